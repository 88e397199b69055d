/*
 * Draws a panel with fixed P text, u, d and y rounded to one decimal, a blue bar as many pixels
 * tall as y, and a red line at w. The constructor limits y and w to 0..100.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class Vzdusnik extends AbstractSystem
{
	Image m_imgBackground = null;

public Vzdusnik(Image imgBg)
{
	m_imgBackground = imgBg;
	
	m_fYMax = 100;
	m_fYMin = 0;
	
	m_fWMax = 100;
	m_fWMin = 0;
}

public void update(Graphics g)
{
	if (m_imgBackground != null)
        this.paint(g);
    else
       super.update(g);	
}

public void paint(Graphics g)
{	
	g.setColor(Color.black);

	if(m_imgBackground != null)
		g.drawImage(m_imgBackground, 0, 0, this.getBackground(), null);
		
	g.drawString("P = 30 kPa", 200, 40);
	g.setColor(new Color(255,0,255));
	g.drawString("u = " + Math.round(m_fU * 10.0)/(10.0), 100, 150);
	
	g.setColor(new Color(0,150,0));
	g.drawString("d = " + Math.round(m_fD * 10.0)/(10.0), 220, 180);
	
	g.setColor(Color.blue);
	g.drawString("y = " + Math.round(m_fY * 10.0)/(10.0), 90, 25);
	// Bar length
	if(m_fY >= 0.0 && m_fY <= 140.0){
		int ypos = (int)Math.round(m_fY);
		
		// The bar rises from row 183: y 42.6 rounds to 43, so the bar spans rows 140 to 183.
		// Values of y outside 0..140 draw no bar.
		g.fillRect(148, 183-ypos, 13, ypos);
	}
	
	// y_w
	if(m_fW >= 0.0 && m_fW <= 140.0){
		int ypos = (int)Math.round(m_fW);
		g.setColor(Color.red);
		g.drawLine(148, 183-ypos, 161, 183-ypos);
		g.setColor(Color.black);
	}
}
} // End of class
