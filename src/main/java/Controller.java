/**
 * Each step the caller sets Y and W, then reads U.
 */
interface Controller
{
    // Yk
    public void setY(float Y);

    // Wk
    public void setW(float W);
    
    // Akèní zásah
    // Uk
    public float getU();

    // Reset
    public void Reset();

    // Perioda vzorkování
    // dT
    public void setdT(float dT);
}
