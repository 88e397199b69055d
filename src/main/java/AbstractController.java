/**
 * Holds the output Y and setpoint W that callers set and returns the action as W minus Y, e.g. W 5
 * and Y 3 give 2; the period changes nothing.
 */
class AbstractController implements Controller
{
    float m_fY;
    float m_fW;
    float m_fdT;

    AbstractController()
    {
        m_fY = 0;
        m_fW = 0; 
        m_fdT = 1;
    }

    public void Reset()
    {
        m_fY = 0;
        m_fW = 0; 
        m_fdT = 1;        
    }

    public void setY(float Y)
    {
        m_fY = Y;
    }

    public void setW(float W)
    {
        m_fW = W;
    }

    public float getU()
    {
        return m_fW - m_fY;
    }

    public void setdT(float dT)
    {
        m_fdT = dT;
    }

};
