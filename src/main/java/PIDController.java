/**
 * Combines PI integration with the PD difference. Each getU call both accumulates e·dT and stores
 * e for the next derivative, so it must run once per time step. Reset zeroes Td and the last
 * error, and through PIController also R0, Ti and the sum.
 */
class PIDController extends PIController
{
	float m_fTd;
	float m_fLastE;

	PIDController()
	{
		super();
		m_fTd = 0;
		m_fLastE = 0;
	}
	
	public void Reset()
	{
		super.Reset();
		m_fTd = 0;
		m_fLastE = 0;
	}

	public void setTd(float Td)
	{
		m_fTd = Td;
	}

	public float getU()
	{
		float fe = m_fW - m_fY;
		m_fSuma += fe * m_fdT;
		float fCurVal =  m_fR0 * (fe + 1/m_fTi*m_fSuma + m_fTd * ((fe - m_fLastE)/m_fdT));
		m_fLastE = fe;
		return fCurVal;
	}
};
