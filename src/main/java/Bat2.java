/*
 * Shows a submerged vehicle as a canvas built on the simulated system. It narrows the limits so
 * depth and setpoint stay within 0 to 110 and the inputs within ±100. It paints the background,
 * the vehicle image moved down by the current depth, and a red frame at the setpoint depth.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

class Bat2 extends AbstractSystem
{
    Image m_imgBackground;
    Image m_imgBatyskaf;

    public Bat2(Image imgBackground, Image imgBatyskaf)
    {
        m_imgBackground = null;
        m_imgBatyskaf = null;

        m_imgBackground = imgBackground;
        m_imgBatyskaf = imgBatyskaf;

        // ------- Limity pro HW -------------------------

        m_fDMax = 100;
        m_fDMin = -100;

        m_fWMax = 110;
        m_fWMin = 0;

        m_fUMax = 100;
        m_fUMin = -100;

        m_fYMax = 110;
        m_fYMin = 0;
    }

    public void update(Graphics g)
    {
        if (m_imgBackground == null)
        {
            // Without a background, the default update clears the area before painting.
            super.update(g);
        }
        else
        {
            // With a background, the area is not cleared first, because the background image is
            // drawn over it.
            paint(g);
        }
    }

    public void paint(Graphics g)
    {
        if (m_imgBackground != null)
        {
            g.drawImage(m_imgBackground, 0, 0, getBackground(), null);
        }
        g.setFont(new Font("Arial", Font.BOLD, 12));

        int nX, nY;
        // vypocet pozice
        nX = 203;
        nY = 50;
        // The image top is 50 px plus the depth, e.g. depth 30 places it at 80.
        nY += (int)m_fY;

        if (m_imgBatyskaf != null)
        {
            g.drawImage(m_imgBatyskaf, nX, nY, getBackground(), null);
        }

        g.setColor(Color.GRAY);
        // Rounds to one decimal, e.g. 12.345 becomes 123 and then 12.3.
        g.drawString("h  : " + Math.round(10.0 * m_fY) / 10.0, 22, 62);

        // The same offset rule places the frame at the setpoint depth.
        nY = 50 + (int)m_fW;
        g.drawString("w : " + Math.round(10.0 * m_fW) / 10.0, 22, 46);

        g.setColor(Color.red);
        if (m_imgBatyskaf != null)
        {
            g.drawRect(nX, nY, m_imgBatyskaf.getWidth(null), m_imgBatyskaf.getHeight(null));
        }
    }
};
