/**
 * Each get_Y call yields the next output sample from the inputs and coefficients set before it.
 */
interface AnalogSystem
{
    // Mùj výstup
    // Yk
    public float get_Y();
    
    // Akèní zásah
    // Uk
    public void setU(float U);

    // Akèní zdisk
    // Dk
    public void setD(float D);

    // Výstup èlovìka - otázka po výšce
    // Wk
    public void setW(float W);

    // Totální reset všech pamìtí
    public void Reset();
    
    public void setSu(float Su);
    public void setSd(float Sd);
    public void setA0(float A0);
    public void setA1(float A1);
    public void setA2(float A2);
    public void setA3(float A3);
    public void setA4(float A4);
    public void setdT(float dT);
};
