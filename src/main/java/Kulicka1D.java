/*
 * Simulates and draws a ball on a beam. The beam is tilted by the input u, the ball sits at
 * position y along it, a red marker shows w, and a black block supports the beam. The constructor
 * sets the ranges: w and y to ±100, u to ±5, and d to 0.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

class Kulicka1D extends AbstractSystem
{
	Image m_imgBackground = null;

	public Kulicka1D(Image imgBackground)
	{
		super();
		m_imgBackground = imgBackground;
		m_fDMax=0;
		m_fDMin=0;
		m_fWMax=100;
		m_fWMin=-100;
		m_fUMax=5;
		m_fUMin=-5;
		m_fYMax=100;
		m_fYMin=-100;
	}

	private double deriv1(double y1,double y2)
	{
		return (y1 - y2)/m_fdT;
	}

	private double deriv2(double y1,double y2,double y3)
	{
		return (deriv1(y1,y2)-deriv1(y2,y3))/m_fdT;
	}

	/**
	 * Takes the finite second difference of the last three values in m_aLast and clamps it to [-1,
	 * 1]. For example, with dT 0.1 and values 1.0, 0.9, 0.7, the differences are 1 and 2, giving
	 * (1−2)/0.1 = −10, which is clamped to −1.
	 */
	private double deriv2()
	{
		double tmp = deriv2(m_aLast[0],m_aLast[1],m_aLast[2]);
		if (tmp > 1) tmp = 1;
		if (tmp < -1) tmp = -1;
		return tmp;
	}


	/**
	 * With a background image the area is not cleared first; paint redraws the image over it.
	 */
	public void update(Graphics g)
	{
		if (m_imgBackground == null)
			super.update(g);
		else
			paint(g);
	}

	public void paint(Graphics g)
	{
		if (m_imgBackground != null)
			g.drawImage(m_imgBackground, 0, 0, this.getBackground(), null);
		Point stred = new Point(137,107);
		double delka = 100;
		double fi;
		// m_fSu cancels out, so fi = u/5·π/4 with the range ±5; for example, u = −2.5 gives −π/8.
		fi = m_fU * (m_fSu)/(((m_fUMax-m_fUMin))*m_fSu/2)*(Math.PI/4); //vzid k beh 45 stupnu
		g.setColor(Color.black);
		g.drawLine(stred.x+(int)(-delka * Math.cos(fi)),stred.y+(int)(-delka * Math.sin(fi)),stred.x+(int)(delka * Math.cos(fi)),stred.y+(int)(delka * Math.sin(fi)));
		// The −5 offset at right angles to the beam lifts the ball's centre off the line.
		g.drawOval(stred.x-5+(int)(m_fY * Math.cos(fi)-(-5) * Math.sin(fi)),stred.y-5+(int)(m_fY * Math.sin(fi) + (-5) * Math.cos(fi)),10,10);
		g.setColor(Color.red);
		g.drawLine(stred.x+(int)(m_fW * Math.cos(fi)-(-5) * Math.sin(fi)),stred.y-5+(int)(m_fW * Math.sin(fi) + (-5) * Math.cos(fi)),
					stred.x+(int)(m_fW * Math.cos(fi)-(-10) * Math.sin(fi)),stred.y-5+(int)(m_fW * Math.sin(fi) + (-10) * Math.cos(fi)));
		int BaseHeight = 50;
		int BaseX = -42;
		g.setColor(Color.black);
		// The block's top follows the beam's height at x −42 from the centre, and its bottom stays
		// at 50 below the centre.
		g.fillRect(stred.x+BaseX,stred.y+(int)(BaseX * Math.tan(fi)), 5, BaseHeight-(int)(BaseX * Math.tan(fi)));
	}
};
