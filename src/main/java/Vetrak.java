/*
 * Draws a ball whose height follows the process value m_fY and a magenta circle for the setpoint
 * m_fW, both scaled onto 100 pixels using the ranges set in the constructor. Each paint steps to
 * the next of three ball images, so repeated repaints animate it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class Vetrak extends AbstractSystem
{
    Image m_imgBackground = null;
    Image[] m_imgMicek = new Image[3];
    int m_nAnimNo = 0;

    public Vetrak(Image imgBackground, Image imgMicek1, Image imgMicek2, Image imgMicek3) 
    {
        super();
        m_imgBackground = imgBackground;
        m_imgMicek[0] = imgMicek1;
        m_imgMicek[1] = imgMicek2;
        m_imgMicek[2] = imgMicek3;

        // room for disturbancies
        m_fDMax = 20;   m_fDMin = -20;
        // room for controller
        m_fWMax = 20;   m_fWMin = 0;
        // room for actuator
        m_fUMax = 0.7;  m_fUMin = 0;
        // room for process
        m_fYMax = 20;  m_fYMin = 0;
    }

    public void update(Graphics g)
    {
		// With a background image, paint is called directly, and that image is drawn first at 0,0.
		if(m_imgBackground==null)
			super.update(g);
		else
			paint(g);
	}

    public void paint(Graphics g)
    {
        if(m_imgBackground != null)
        {
			 g.drawImage(m_imgBackground, 0, 0, getBackground(), null);
        }

        // micek
        int nX = 120;
        int nY = 106;
        
        // Cycles the index 2, 1, 0, 2, ...; starting from 0, the first paint uses image 2.
        m_nAnimNo=m_nAnimNo<1?2:m_nAnimNo-1;

        // Example: with m_fY = 10 on the range 0..20, the offset is 100*10/20 = 50, so the ball is
        // drawn at y = 106 - 50 = 56.
        nY -= Math.round(100*(m_fY-m_fYMin)/(m_fYMax-m_fYMin));
        if(m_imgMicek[m_nAnimNo]!=null)
        g.drawImage(m_imgMicek[m_nAnimNo], nX, nY, null);
        
        // text hladina
        g.setColor(Color.blue);
        // Rounds to one decimal, for example 12.34 becomes 123/10.0 = 12.3.
        g.drawString("h: "+Math.round(m_fY*10)/10.0, nX+40, nY+9);

        // hodnota W
        nX = 130;
        // Example: with m_fW = 10 on the range 0..20, y = 106 - 50 + 5 = 61.
        nY = 106-(int)(100*(m_fW-m_fWMin)/(m_fWMax-m_fWMin))+5;
        g.setColor(Color.magenta);
        g.drawOval(nX, nY, 10, 10);
        g.drawString("W: "+Math.round(m_fW*10)/10.0, nX-60, nY+9);
    }
}
