/*
 * Simulates a discrete fourth-order system and shows its state on an AWT canvas. Setters reject
 * NaN and clamp input, disturbance and setpoint to the hardware limits. They store the gains,
 * coefficients and period as given. Each get_Y call advances one sample step, clamps the new
 * output and asks for a repaint. The last four outputs sit in a shift buffer that the step
 * combines as backward differences. Reset zeroes the state and sets the period to 1, but keeps A0
 * and every limit.
 */
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Rectangle;

class AbstractSystem extends Canvas implements AnalogSystem
{
    double m_fD;
    double m_fU;
    double m_fW;
    double m_fY;

    double m_fSu;
    double m_fSd;

    double m_fA0;
    double m_fA1;
    double m_fA2;

    double m_fA3;
    double m_fA4;

    double m_fdT;
    
    double m_aLast[];
    
    // ----------------------------------------------------------------
    // Hardwarova omezeni
    // ----------------------------------------------------------------
    
    double m_fDMax;
    double m_fDMin;

    double m_fWMax;
    double m_fWMin;

    double m_fUMax;
    double m_fUMin;

    double m_fYMax;
    double m_fYMin;

    // ----------------------------------------------------------------

    private void UpdateSystem()
    {
        // Shodit
        for (int i = 3; i > 0; i--)
        {
            // The loop runs from the top index down, so each older value is copied before it is
            // overwritten, and slot 3 is dropped.
            m_aLast[i] = m_aLast[i-1];
        }

        // The output from the previous step becomes the newest history entry before the new output
        // is computed.
        m_aLast[0] = m_fY;

        double cast1, cast2, cast3, cast4, citatel, jmenovatel;

        // The nested parts build the numerator dT⁴(D·Sd + U·Su) + dT³·A1·y1 + dT²·A2·(2y1−y2) +
        // dT·A3·(3y1−3y2+y3) + A4·(4y1−6y2+4y3−y4). For example, with only A0 = 1, dT 1, Su 1 and
        // U 2, this gives 2/1, so Y is 2.
        cast1 = m_fdT * (m_fD * m_fSd + m_fSu * m_fU);

        cast2 = m_fdT * (m_fA1 * m_aLast[0] + cast1);

        cast3 = m_fdT * (m_fA2 * (2 * m_aLast[0] - m_aLast[1]) + cast2);

        cast4 = m_fdT * (m_fA3 * (3 * m_aLast[0] - 3 * m_aLast[1] +  m_aLast[2]) + cast3);

        citatel = cast4 + m_fA4 * (4 * m_aLast[0] - 6 * m_aLast[1] + 4 * m_aLast[2] - m_aLast[3]);

        // Denominator is dT⁴A0 + dT³A1 + dT²A2 + dT·A3 + A4, e.g. dT 0.1 with only A0 = 1 gives 0.0001.
        jmenovatel = m_fA4 + m_fdT * (m_fA3 + m_fdT * (m_fA2 + m_fdT * (m_fA1 + m_fdT * m_fA0)));

        // A zero numerator gives 0 without dividing, even when the denominator is also zero. A NaN
        // numerator or denominator also forces 0, so NaN never enters the history.
        if (citatel == 0 || Double.isNaN(citatel)) {
            m_fY = 0.0;
        } else {
            if (jmenovatel == 0 || Double.isNaN(jmenovatel)) {
                m_fY = 0.0;
            } else {
                m_fY = citatel / jmenovatel;
            }
        }

        // The clamp is applied after the division, so the history only ever holds limited outputs.
        ApplyHWLimits();
    }
    
    /**
     * Each call is one simulation step. Calling it twice within one sample advances the system
     * twice.
     */
    public float get_Y()
    {
        UpdateSystem();
        repaint();
        return (float)m_fY;
    }

    /**
     * Returns the bound that was crossed, otherwise the value itself. A NaN value fails both
     * comparisons and passes through unchanged.
     */
    private double limit(double what, double from, double to) {
        return (what < from) ? from : (what > to) ? to : what;
    }

    public void ApplyHWLimits() {
        m_fY = limit(m_fY, m_fYMin, m_fYMax);
    }

    public void setU(float U)
    {
        if (Float.isNaN(U)) return;

        m_fU = limit(U, m_fUMin, m_fUMax);
    }
    
    public void setD(float D)
    {
        if (Float.isNaN(D)) return;

        m_fD = limit(D, m_fDMin, m_fDMax);
    }

    public void setW(float W)
    {
        if (Float.isNaN(W)) return;

        m_fW = limit(W, m_fWMin, m_fWMax);
    }

    public void setSu(float Su)
    {
        if (Float.isNaN(Su)) return;
        m_fSu = Su;
    }
    
    public void setSd(float Sd)
    {
        if (Float.isNaN(Sd)) return;
        m_fSd = Sd;
    }

    public void setA0(float A0)
    {
        if (Float.isNaN(A0)) return;
        m_fA0 = A0;
    }

    public void setA1(float A1)
    {
        if (Float.isNaN(A1)) return;
        m_fA1 = A1;
    }

    public void setA2(float A2)
    {
        if (Float.isNaN(A2)) return;
        m_fA2 = A2;
    }

    public void setA3(float A3)
    {
        if (Float.isNaN(A3)) return;
        m_fA3 = A3;
    }

    public void setA4(float A4)
    {
        if (Float.isNaN(A4)) return;
        m_fA4 = A4;
    }
    
    public void setdT(float dT)
    {
        if (Float.isNaN(dT)) return;
        // A zero period is ignored and the previous one is kept. With zero, the denominator would
        // reduce to A4 alone.
        if (dT == 0) return;
        m_fdT = dT;
    }
    
    public void Reset()
    {
        m_fD = 0;
        m_fU = 0;
        m_fW = 0;
        m_fY = 0;

        m_fSu = 0;
        m_fSd = 0;

        m_fA1 = 0;
        m_fA2 = 0;
        m_fA3 = 0;
        m_fA4 = 0;

        m_fdT = 1.0;
        
        for (int i = 0; i < 4; i++)
        {
            m_aLast[i] = 0;
        }        
    }
                
    AbstractSystem()
    {
        m_fD = 0;
        m_fU = 0;
        m_fW = 0;
        m_fY = 0;

        m_fSu = 0;
        m_fSd = 0;

        m_fA0 = 1;
        m_fA1 = 0;
        m_fA2 = 0;
        m_fA3 = 0;
        m_fA4 = 0;

        // This 0.1 is replaced by 1.0 when Reset runs at the end of the constructor.
        m_fdT = 0.1;
        m_aLast = new double[4];

        // ----------------------------------------------------------------------------
        // Defaultni limity
        // ----------------------------------------------------------------------------

        m_fDMax = Double.MAX_VALUE;
        m_fDMin = -Double.MAX_VALUE;

        m_fWMax = Double.MAX_VALUE;
        m_fWMin = -Double.MAX_VALUE;

        m_fUMax = Double.MAX_VALUE;
        m_fUMin = -Double.MAX_VALUE;

        m_fYMax = Double.MAX_VALUE;
        m_fYMin = -Double.MAX_VALUE;
        
        Reset();
    }
    
    public void paint(Graphics g)
    {
        Rectangle r = bounds();
        
        g.setColor(getForeground());

        g.drawString("Yk   = " + m_fY , 10, 10);
        // Each bar is as wide in pixels as the absolute value it shows.
        g.drawRect(0, 15, (int)Math.abs(m_fY), 20);

        // The stored entries show the previous outputs, newest first.
        g.drawString("Yk-1 = " + m_aLast[0], 10, 40);
        g.drawRect(0, 45, (int)Math.abs(m_aLast[0]), 20);

        g.drawString("Y'k-1 = " + m_aLast[1], 10, 70);
        g.drawRect(0, 75, (int)Math.abs(m_aLast[1]), 20);

        g.drawString("Y''k-1 = " + m_aLast[2], 10, 105);
        g.drawRect(0, 110, (int)Math.abs(m_aLast[2]), 20);
        
        g.drawString("Testovací soustava", 0, r.height - 1);
    }
};
