/*
 * Draws a tilting conveyor panel in which tilt alfa and speed vd both come from the single input
 * d. setD records the raw d in rezim_d and calls RozlozD, which splits it into alfa and vd, clamps
 * both and writes their sum back into m_fD. Reset sets the defaults the same way. paint turns alfa
 * into the drawn angle, prints alfa and vd, highlights the rule that matches the sign of rezim_d,
 * and places the red w marker and the blue y marker along the conveyor.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

class Vozik extends AbstractSystem
{
	Image m_imgBackground = null;
	Image m_imgVozik [] = new Image [3];
	int m_nAnimNo = 0;
	double vd_nula = 5.75, vd;
	double alfa_nula = 7.5, alfa;
	double rezim_d;		//(0: -> nic, >0: -> alfa, <0: -> vd)

public Vozik(Image imgBackground, Image imgVozik1, Image imgVozik2, Image imgVozik3)
{
	m_imgBackground = imgBackground;
	m_imgVozik[0] = imgVozik1;
	m_imgVozik[1] = imgVozik2;
	m_imgVozik[2] = imgVozik3;
	
	m_fDMax = 27;
	m_fDMin = -27;
	m_fWMax = 100;
	m_fWMin = -100;
	m_fUMax = 350*2;
	m_fUMin = -350*2;
	m_fYMax = 100;
	m_fYMin = -100;
}

public void Reset()
{
	super.Reset();
	// Sets alfa to 7.5 and vd to 5.75, so m_fD becomes 13.25 after a reset.
	RozlozD("nic");
}

public void setD(float D) {
	rezim_d = D;
	// Runs before RozlozD because RozlozD reads m_fD, not D.
	super.setD(D);
	
	if (D == 0) {
		RozlozD("nic");
	} else
	if (D > 0) {
		RozlozD("alfa");
	} else
	if (D < 0) {
		RozlozD("vd");
	}
}

/**
 * RozlozD takes one part from m_fD by mode and then overwrites m_fD with the sum. With m_fD at 12
 * in mode alfa this gives alfa 12, vd 5.75 and a sum of 17.75. With m_fD at -20 in mode vd, vd
 * becomes 20 and is clamped to 9, alfa is 7.5 and the sum is 16.5.
 */
private void RozlozD(String volba) {
	if (volba == "alfa") {
		alfa = m_fD;
		vd = vd_nula;
	} else
	if (volba == "vd") {
		vd = -m_fD;
		alfa = alfa_nula;
	}
	else if(volba == "nic"){ //pro d = 0;
		vd = vd_nula;
		alfa = alfa_nula;
	}
	// Clamps alfa to 0..18 and vd to 0..9, so the stored sum always lies between 0 and 27.
	alfa = (alfa < 0)?0:( (alfa > 18)?18:alfa);
	vd = (vd < 0)?0:( (vd > 9)?9:vd);
	m_fD = (alfa + vd);
}

public void update(java.awt.Graphics g)
{
	// paint draws the background image itself, so with an image the repaint goes straight to
	// paint; without one the superclass update runs.
	if(m_imgBackground == null) super.update(g); else this.paint(g);
}

public void paint(Graphics g)
{		
	if(m_imgBackground != null)
		g.drawImage(m_imgBackground, 0, 0, this.getBackground(), null);
	
	// Pixel geometry: ld is the conveyor length, hd the gap between its two lines, ls the gray
	// line's length, nula the distance from kloub at which w or y of 0 is drawn, and kloub the
	// pivot.
	double ld = 200;
	double hd = 20;
	double ls = 100;
	double nula = 100;
	Point kloub = new Point(30, 170);
		
	// Counts down by one on each paint and wraps from 0 to 3, giving the cycle 3, 2, 1, 0.
	m_nAnimNo = (m_nAnimNo < 1) ? 3 : m_nAnimNo - 1;
//---------------------------------------------------
	//Výpis výsledku
	g.setColor(new Color(0,150,0));
	
	// Both are rounded to two decimals, so alfa 7.5 shows as 7.5 and vd 5.75 as 5.75.
	g.drawString("úhel náklonu alfa = " + Math.round(alfa*100)/100.0 + "°", 6, 15);
	g.drawString("rychlost dopravníku vd = " + Math.round(vd*100)/100.0 + " m/s", 6, 212);
	
	//Význam d
	g.setColor(Color.black);
	g.drawString("Význam d: ", 6, 35);
	
	// A rule line turns green when the sign of rezim_d matches it. The lines sit at y 62, 50 and
	// 74, so the d = 0 line shows on top.
	if(rezim_d > 0)
		g.setColor(new Color(0,150,0));
	else
		g.setColor(Color.black);
	g.drawString("d > 0 -> alfa = d    ; vd = 5.75", 6, 62);
	
	if(rezim_d == 0)
		g.setColor(new Color(0,150,0));
	else
		g.setColor(Color.black);
	g.drawString("d = 0 -> alfa = 7.5 ; vd = 5.75", 6, 50);
	
	if(rezim_d < 0)
		g.setColor(new Color(0,150,0));
	else
		g.setColor(Color.black);
	g.drawString("d < 0 -> alfa = 7.5 ; vd = d   ", 6, 74);
//---------------------------------------------------
	
	double uhel = alfa*3.141592653589793/180.0;
	
	  
	//Podhoz 
	g.setColor(Color.gray);
	// uhel is alfa turned from degrees to radians (7.5 gives about 0.131). The line starts at
	// (230, 170) and runs 100 px, tilted by uhel from vertical, so at alfa 0 it ends at (230, 70).
	g.drawLine(kloub.x + (int)(ld), kloub.y, kloub.x + (int)(- ls*Math.cos((Math.PI/2) - uhel) + ld), kloub.y + (int)(- ls*Math.sin((Math.PI/2) - uhel)));
	
	//Dopravník
	Graphics2D g2 = (Graphics2D)g;
	g2.setStroke(new BasicStroke(2));
	
	if(m_nAnimNo == 0)
		g2.setColor(Color.black);
  	else
  		g2.setColor(Color.black);
  	
  	// Screen y grows downward, so rises are subtracted. This line is the lower one shifted hd
  	// across the conveyor: at alfa 0 it runs from (30, 150) to (230, 150), and the lower one from
  	// (30, 170) to (230, 170).
  	g2.drawLine(kloub.x + (int)(-hd*Math.sin(uhel)), kloub.y + (int)(-hd*Math.cos(uhel)), 
  					kloub.x + (int)(-hd*Math.sin(uhel) + ld*Math.cos(uhel)), kloub.y + (int)(-hd*Math.cos(uhel) + -ld*Math.sin(uhel)));
	
  	if (m_nAnimNo == 2)
    	g2.setColor(Color.black);
  	else
  		g2.setColor(Color.black);
  		
  	g2.drawLine(kloub.x, kloub.y, kloub.x+(int)(ld*Math.cos(uhel)), kloub.y + (int)(-ld*Math.sin(uhel)));
  	
	
	if (m_nAnimNo == 3)
	    g2.setColor(Color.gray);
	else
		g2.setColor(Color.gray);
	  
	// drawOval takes the top-left corner, so hd/2 is subtracted on both axes to centre the 20 px
	// circle midway between the lines at the pivot end. The image is drawn from that same corner.
	g2.drawOval(kloub.x + (int)(-hd/2*Math.sin(uhel) - hd/2), kloub.y + (int)(-hd/2*Math.cos(uhel) - hd/2), (int)hd, (int)hd);
	g.drawImage(this.m_imgVozik[0], kloub.x + (int)(-hd/2*Math.sin(uhel) - hd/2), kloub.y + (int)(-hd/2*Math.cos(uhel) - hd/2), null);
	g2.setStroke(new BasicStroke(1f));
	g2.drawOval(kloub.x + (int)(-hd/2*Math.sin(uhel) - hd/2), kloub.y + (int)(-hd/2*Math.cos(uhel) - hd/2) - 1, (int)hd, (int)hd);
	g2.setStroke(new BasicStroke(1f));
	
	if (m_nAnimNo == 1)
	    g2.setColor(Color.gray);
	else
		g2.setColor(Color.gray);
	
	g2.drawOval(kloub.x + (int)(-hd/2*Math.sin(uhel) + ld*Math.cos(uhel) - hd/2), kloub.y + (int)(-hd/2*Math.cos(uhel) + -ld*Math.sin(uhel) - hd/2), (int)hd, (int)hd);
	g2.setStroke(new BasicStroke(1f));
	  
	g.drawImage(this.m_imgVozik[0], kloub.x + (int)(-hd/2*Math.sin(uhel) + ld*Math.cos(uhel) - hd/2), kloub.y + (int)(-hd/2*Math.cos(uhel) + -ld*Math.sin(uhel) - hd/2), null);
	
	//w (šipky)
	g2.setColor(Color.red);
	// The red w marker sits nula + m_fW along the conveyor, so w from -100 to 100 spans the full 0
	// to 200 px. It is a 20 px bar with 5 px ticks, 35 px off the lower line. For example, w 0 at
	// alfa 0 gives a bar from x 120 to 140 at y 135.
	g2.drawLine(kloub.x + (int)((nula+m_fW+10)*Math.cos(uhel)+(-hd-15)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fW+10)*Math.sin(uhel)+(-hd-15)*Math.cos(uhel)), kloub.x + (int)((nula+m_fW+10)*Math.cos(uhel)+(-hd-15-5)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fW+10)*Math.sin(uhel)+(-hd-15-5)*Math.cos(uhel)));
	g2.drawLine(kloub.x + (int)((nula+m_fW-10)*Math.cos(uhel)+(-hd-15)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fW-10)*Math.sin(uhel)+(-hd-15)*Math.cos(uhel)), kloub.x + (int)((nula+m_fW-10)*Math.cos(uhel)+(-hd-15-5)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fW-10)*Math.sin(uhel)+(-hd-15-5)*Math.cos(uhel)));
	g2.drawLine(kloub.x + (int)((nula+m_fW+10)*Math.cos(uhel)+(-hd-15)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fW+10)*Math.sin(uhel)+(-hd-15)*Math.cos(uhel)), kloub.x + (int)((nula+m_fW-10)*Math.cos(uhel)+(-hd-15)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fW-10)*Math.sin(uhel)+(-hd-15)*Math.cos(uhel)));

	System.out.println("FUCK");
	// y (šipky)
	g2.setColor(Color.blue);
	// The blue y marker uses the same mapping with m_fY and outlines a shape 23 to 31 px off the
	// lower line. Its top edge stops 5 px short and joins the far side 3 px lower.
	g2.drawLine(kloub.x + (int)((nula+m_fY+10)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY+10)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)), kloub.x + (int)((nula+m_fY-10)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY-10)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)));
	g2.drawLine(kloub.x + (int)((nula+m_fY-10)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY-10)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)), kloub.x + (int)((nula+m_fY-10)*Math.cos(uhel)+(-hd-3-8)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY-10)*Math.sin(uhel)+(-hd-3-8)*Math.cos(uhel)));
	g2.drawLine(kloub.x + (int)((nula+m_fY-10)*Math.cos(uhel)+(-hd-3-8)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY-10)*Math.sin(uhel)+(-hd-3-8)*Math.cos(uhel)), kloub.x + (int)((nula+m_fY+10)*Math.cos(uhel)+(-hd-3-8)*Math.sin(uhel))-5, kloub.y + (int)(-(nula+m_fY+10)*Math.sin(uhel)+(-hd-3-8)*Math.cos(uhel)));
	g2.drawLine(kloub.x + (int)((nula+m_fY+10)*Math.cos(uhel)+(-hd-3-8)*Math.sin(uhel))-5, kloub.y + (int)(-(nula+m_fY+10)*Math.sin(uhel)+(-hd-3-8)*Math.cos(uhel)), kloub.x + (int)((nula+m_fY+10)*Math.cos(uhel)+(-hd-3-8)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY+10)*Math.sin(uhel)+(-hd-3-8)*Math.cos(uhel)) + 3);
	g2.drawLine(kloub.x + (int)((nula+m_fY+10)*Math.cos(uhel)+(-hd-3-8)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY+10)*Math.sin(uhel)+(-hd-3-8)*Math.cos(uhel)) + 3, kloub.x + (int)((nula+m_fY+10)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)), kloub.y + (int)(-(nula+m_fY+10)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)));
	//kulicky
	g2.setColor(Color.orange);
	// Two 6 px orange dots, 5 px either side of the y position, rest on the marker's lower edge
	// and then get black outlines.
	g2.fillOval(kloub.x + (int)((nula+m_fY-5)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)-2), kloub.y + (int)(-(nula+m_fY-5)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)-2), 6, 6);
	g2.fillOval(kloub.x + (int)((nula+m_fY+5)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)-2), kloub.y + (int)(-(nula+m_fY+5)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)-2), 6, 6);
	g2.setColor(Color.black);
	g2.drawOval(kloub.x + (int)((nula+m_fY-5)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)-2), kloub.y + (int)(-(nula+m_fY-5)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)-2), 6, 6);
	g2.drawOval(kloub.x + (int)((nula+m_fY+5)*Math.cos(uhel)+(-hd-3)*Math.sin(uhel)-2), kloub.y + (int)(-(nula+m_fY+5)*Math.sin(uhel)+(-hd-3)*Math.cos(uhel)-2), 6, 6);
}
} // End of class
