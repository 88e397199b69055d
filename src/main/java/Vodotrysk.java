import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/*
 *  Ukázkový systém - vodotrysk s míčkem.
 *  
 *  V konstruktoru systému se nastaví rozsahy veličin d, w, u a y.
 *  
 */
class Vodotrysk extends AbstractSystem
    {
    Image m_imgBackground = null;
    Image m_imgMicek[] = new Image[2];
    int m_nAnimNo = 0;

    /**
     * The ranges allow d and u to be -100..100 and w and y to be 0..100. paint turns y and w
     * directly into pixels.
     */
    public Vodotrysk(Image imgBackground, Image imgMicek1, Image imgMicek2)
        {
        m_imgBackground = imgBackground;

        m_imgMicek[0] = imgMicek1;
        m_imgMicek[1] = imgMicek2;

        // Nastaveni rozsahu hodnot d, w, u a y

        m_fDMax = 100;
        m_fDMin = -100;
        m_fWMax = 100;
        m_fWMin = 0;
        m_fUMax = 100;
        m_fUMin = -100;
        m_fYMax = 100;
        m_fYMin = 0;
        }

    /**
     * Obsluha prekresleni na platno.
     */
    public void update(Graphics g)
        {
        // With a background image, paint is called directly instead of super.update.
        if (m_imgBackground == null)
            {
            super.update(g);
            }
        else
            {
            paint(g);
            }
        }

    /**
     * Obsluha prekresleni na platno.
     */
    public void paint(Graphics g)
        {
        // Vykresleni pozadi

        if (m_imgBackground != null)
            {
            g.drawImage(m_imgBackground, 0, 0, getBackground(), null);
            }

        // Pozice micku

        int nX = 118;
        int nY = 110;

        // Prekresleni obrazku micku

        m_nAnimNo = m_nAnimNo < 1 ? m_nAnimNo + 1 : 0;
        // Y from 0 to 100 moves the ball from y 110 up to 10.
        nY -= (int) m_fY;

        if (m_imgMicek[m_nAnimNo] != null)
            {
            g.drawImage(m_imgMicek[m_nAnimNo], nX, nY, null);
            }

        // Prekresleni vodniho paprsku

        g.setColor(new Color(80, 180, 200));
        // The jet always ends at y 145. For example, Y=40 puts the ball at 70, so the jet spans
        // 105 to 145.
        g.fillRect(nX + 17, nY + 35, 4, (int) m_fY);

        // Text stavove promenne h

        g.setColor(Color.blue);
        // Keeps one decimal: 12.34 becomes 123, which becomes 12.3.
        g.drawString("h: " + Math.round(m_fY * 10) / 10.0, nX + 50, nY + 35);

        // Prekresleni kolecka - zadane hodnoty W

        nY = 110 - (int) m_fW;

        g.setColor(Color.red);
        g.drawOval(nX + 14, nY + 26, 10, 10);

        // Vypis aktualni hodnoty W

        g.drawString("W: " + Math.round(m_fW * 10) / 10.0, nX - 50, nY + 35);
        }
    }
