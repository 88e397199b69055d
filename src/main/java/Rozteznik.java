import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * y and w are angular speeds in rad/s, limited to 0..15. u spans ±100.
 */
class Rozteznik extends AbstractSystem
{
	Image m_imgBackground = null;
	double pi; //cislo PI
	double gg; //jednotkove zrychleni
	/**
	 * fip and fis carry over between paint calls.
	 */
	double fip; //uhel na zacatku rozteznika
	double fis;
	double psi;
	double psipoz;
	int H;  //vzdalenost osy
	int R;  //delka ramena
	int d1p; //puvodni prumer valce
	int d2p; //puvodni prumer valce
	int axX;
	int axY;

	public Rozteznik(Image imgBackground,Image imgMicek1,Image imgMicek2)
	{
		super();

		pi = 3.1415926535;
		gg = 9.81;
		fip = -pi/2;
		fis = -pi/2;
		H = 140;
		R = 100;
		d1p = 30;
		d2p = 30;
		axX = 150;
		axY = 180;

		m_imgBackground = imgBackground;
		m_fDMax=15;
		m_fDMin=0;
		m_fWMax=15;
		m_fWMin=0;
		m_fUMax=100;
		m_fUMin=-100;
		m_fYMax=15;
		m_fYMin=0;
	}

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

		double nY = m_fY; //uhlova rychlost
		double nW = m_fW; //uhlova rychlost
		// The rotation angle advances on each paint call, so the animation speed depends on how
		// often paint runs.
		double dfi = nY * m_fdT;
		double fi = fip + dfi;
		fip = fi;
		fis = fis + dfi;
		// Only fis wraps at 2π; fip keeps growing.
		if (fis > 360.0*pi/180) fis = fis - 360.0*pi/180;

		// d1 + d2 always equals 60. The smaller of the two decides the drawing order below.
		int d1 = (int)Math.round(d1p+5*Math.cos(fi)); //korektor - aby bylo videt rotaci valce
		int d2 = (int)Math.round(d2p-5*Math.cos(fi));  //korektor - aby bylo videt rotaci valce

		// acos needs ω ≥ √(9.81/0.3) ≈ 5.72, hence the 6 threshold. ω = 6 gives about 24.7°, close
		// to the fixed 25°.
		if (nY < 6)
		    psi = 25.0*pi/180;
		else
		    psi = Math.acos(gg / 0.3 /(nY)/(nY)); //aby na zacatku nebylo sin 0

		if (nW < 6)
		    psipoz = 25.0*pi/180;
		else
		    psipoz = Math.acos(gg/0.3/(nW)/(nW)); //aby na zacatku nebylo sin 0
		// The cap applies above about 19.4 rad/s and keeps H − yK positive for gama. psipoz is not
		// capped.
		if (psi > 85.0*pi/180) psi = 85.0*pi/180;

		double r = Math.abs(R*Math.sin(psi)); //polomer kruznice po ktere se pohybuje hlava kulicky
		int rr = (int)Math.abs(R*Math.sin(psipoz)); //polomer kruznice po ktere se pohybuje hlava kulicky
		int rrskut = (int)Math.abs(R*Math.sin(psi));  //SKUTECNA POLOHA KULICKY na rameni rozteznika
		double r2 = -6+(R/2*Math.sin(psi)); //polomer kruznice po ktere se pohybuje hlava 2. kulicky
		int rpoz = (int)Math.round(Math.abs(R*Math.sin(psipoz)));

		// Positions are measured from the axis point. Screen y is axY minus the height.
		int xK = (int)Math.round(r*Math.sin(fi)); //POLOHA KULICKY na ose x
		int yK = H - (int)Math.round(R*Math.cos(psi)); //POLOHA KULICKY na ose y
		int yKpoz = H - (int)Math.abs(Math.round(R*Math.cos(psipoz))); //POLOHA KULICKY na ose y
		int xR1 = (int)Math.round(12*Math.sin(fi)); //POLOHA ruka1 na ose x
		int xR2 = xK - (int)Math.round(r2*Math.sin(fi)); //POLOHA ruka2 na ose x
		int yR2 = yK  + (int)Math.round((R/2)*Math.cos(psi));  //POLOHA ruka2 na ose y
		double gama = Math.atan((double)xK/(H-yK));
		// A 4 px offset across the arm gives it a width of about 8 px.
		int xR = (int)Math.round(4 * Math.cos(gama));
		int yR = (int)Math.round(4 * Math.sin(gama));
		// POZADI
		  g.setColor(Color.red);
		  g.drawArc(axX-rr-(d2p+6)/2,axY-yKpoz-(d2p+6)/2,d2p+6,d2p+6,0,360);
		  g.drawArc(axX+rr-(d2p+6)/2,axY-yKpoz-(d2p+6)/2,d2p+6,d2p+6,0,360);
		  g.setColor(new Color(102,153,153));
		  int xPoints1[] = {axX+xR1-xR,axX+xK-xR,axX+xK+xR,axX+xR1+xR};
		  int yPoints1[] = {axY-H+yR,axY-yK+yR,axY-yK-yR,axY-H-yR};
		  int xPoints12[] = {axX-xR1+xR,axX-xK+xR,axX-xK-xR,axX-xR1-xR};
		  g.fillPolygon(xPoints1,yPoints1,4);
		  g.fillPolygon(xPoints12,yPoints1,4);
		  int xPoints2[] = {axX+xR2-xR,axX+xR1-xR,axX+xR1+xR,axX+xR2+xR};
		  int yPoints2[] = {axY-yR2-yR,axY-yK-yR,axY-yK+yR,axY-yR2+yR};
		  int xPoints22[] = {axX-xR2+xR,axX-xR1+xR,axX-xR1-xR,axX-xR2-xR};
		  g.fillPolygon(xPoints2,yPoints2,4);
		  g.fillPolygon(xPoints22,yPoints2,4);
		  g.fillRect(axX-8-(int)Math.abs(Math.round(8 * Math.sin(fi))),axY-H-7,16+(int)Math.abs(Math.round(16 * Math.sin(fi))),14);
		  // The smaller ball is drawn first, behind the arms. The larger one is drawn after them,
		  // on top.
		  if (d2 < d1)
		  {
			  g.setColor(Color.blue);
			  g.fillArc(axX+xK-d2/2,axY-yK-d2/2,d2,d2,0,360); // druha kulicka
		  }
		  else
		  {
			  g.setColor(Color.gray);
			  g.fillArc(axX-xK-d1/2,axY-yK-d1/2,d1,d1,0,360); //plna kulicka
		  }
		  g.setColor(new Color(102,153,153));
		  g.fillRect(axX-5,axY-H-10,10,H);
		  g.fillRect(axX-8-(int)Math.abs(Math.round(8 * Math.sin(fi))),axY-yK-7,16+(int)Math.abs(Math.round(16 * Math.sin(fi))),14);
		  // The joint dots are drawn only when the arms are spread enough to show them.
		  if (Math.abs(Math.sin(fi)) > 0.4){
		    g.setColor(Color.black);
		    g.fillRect(axX+xR2-1,axY-yR2-1,2,2);
		    g.fillRect(axX-xR2-1,axY-yR2-1,2,2);
		    g.fillRect(axX+xR1-1,axY-H-1,2,2);
		    g.fillRect(axX-xR1-1,axY-H-1,2,2);
		    g.fillRect(axX+xR1-1,axY-yK-1,2,2);
		    g.fillRect(axX-xR1-1,axY-yK-1,2,2);
		  }
		  if (d2 < d1) {
			  g.setColor(Color.gray);
			  g.fillArc(axX-xK-d1/2,axY-yK-d1/2,d1,d1,0,360); //plna kulicka
		  }
		  else {
			  g.setColor(Color.blue);
			  g.fillArc(axX+xK-d2/2,axY-yK-d2/2,d2,d2,0,360); // druha kulicka
		  }
		// NAPISY, PODLE KTERYCH SE REGULUJE
		g.setColor(Color.red);
		// Values are shown to one decimal, e.g. 24.68° is shown as 24.7°.
		g.drawString("\u03A8w: " + Math.round(psipoz*180.0/pi*10.0)/10.0+"\u00B0",axX+rr-(d1p+16)/2,axY-yKpoz+(d1p+30)/2);
		g.drawString("w: " + Math.round(nW * 10.0)/10.0 + " rad/s",5,195);
		g.setColor(Color.blue);
		g.drawString("\u03A8: " + Math.round(psi*180.0/pi*10.0)/10.0+"\u00B0",axX-(int)r-(d1p+56)/2,axY-yK-(d1p+10)/2); // PSI
		g.drawString("\u03C9: " + Math.round(nY * 10.0)/10.0 + " rad/s",5,210); // OMEGA
	}
};
