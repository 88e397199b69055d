/*
 * Draws a tank panel in which d and u are printed and flagged with red dots. u is split by sign
 * into u1, shown as -u when u is negative, and u2, shown when u is positive. The level y is drawn
 * as a blue fill at two pixels per unit, with a red line at w. The constructor limits y and w to
 * 0..60, d to 0..100 and u to -100..100.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class WaterTank extends AbstractSystem
{
	Image m_imgBackground = null;
	
public WaterTank(Image imgBg)
{
	m_imgBackground = imgBg;
	
	m_fYMax = 60;
	m_fYMin = 0;
	
	m_fWMax = 60;
	m_fWMin = 0;
	
	m_fDMin = 0;
	m_fDMax = 100;
	m_fUMin = -100;
	m_fUMax = 100;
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

	if(m_imgBackground != null) g.drawImage(m_imgBackground, 0, 0, this.getBackground(), null);
	
	//d
	if(m_fD > 0.0){
		g.setColor(Color.red);
		g.fillOval(44, 141, 11, 11);
	}
	g.drawString("d = " + Math.round(m_fD * 10.0)/(10.0), 20, 120);
		
	g.setColor(Color.black);
	
	//u1, u2
	if(m_fU <= 0.0){
		
		g.drawString("u2 = 0", 190, 210);
		
		if(m_fU != 0.0){
			g.setColor(Color.red);
			g.drawString("u1 = " + Math.round(-m_fU * 10.0)/(10.0), 20, 210);
			g.fillOval(44, 175, 11, 11);
			g.setColor(Color.black);
		}else
		{
			g.drawString("u1 = 0", 20, 210);
		}
	}else
	{
		g.drawString("u1 = 0", 20, 210);
		g.setColor(Color.red);
		g.drawString("u2 = " + Math.round(m_fU * 10.0)/(10.0), 190, 210);
		g.fillOval(216, 174, 11, 11);
		g.setColor(Color.black);
	}
	
	//y - výška hladiny
	if(m_fY >= 0.0 && m_fY <= 140.0){
		// y 30 gives 60 px, filling rows 105 to 165 with the value printed above the fill. Outside
		// 0..140 only the whole-number value is printed at the top.
		int ypos = (int)Math.round(m_fY * 2.0);
			
		g.setColor(Color.blue);
		g.fillRect(103, 165-ypos, 76, ypos);
			
		g.drawString("y = " + Math.round(m_fY * 10.0)/(10.0), 110, 160-ypos);
	}else 
	{
		g.setColor(Color.blue);
		g.drawString("y = " + Math.round(m_fY), 103, 20);
	}
	
	//y_w
	if(m_fW >= 0.0 && m_fW <= 140.0){
		// Rounds before doubling, unlike y: w 30.4 gives 60 px while y 30.4 gives 61 px.
		int ypos = (int)(Math.round(m_fW)*2);
		g.setColor(Color.red);
		g.drawLine(103, 165-ypos, 179, 165-ypos);
		g.setColor(Color.black);
	}
	
}

}
