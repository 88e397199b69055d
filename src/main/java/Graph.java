/*
 * Plots two float series as scrolling line graphs on an AWT canvas and lets the user pause and
 * scroll back through stored history. set_input appends one sample of each series to a shared
 * 300-row buffer, shifting the buffer when the 100-sample live window fills and widening the
 * vertical scale. paint draws either the live window or, while paused, the 100 rows starting at
 * m_nPauseStart. Mouse drags turn a thumbwheel that moves m_nPauseStart, and SynchronizeOthers
 * pushes that position to linked graphs. The volatile m_bLock flag keeps sample writes and
 * painting from overlapping.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class Graph extends Canvas {
	private static final long serialVersionUID = -4218595417112249437L;
	final int m_nDisplayStart = 200;
	int m_nPauseStart = m_nDisplayStart;
	/**
	 * Rows 200 to 299 hold the live window, with column 0 for the first series and column 1 for
	 * the second; after a shift, rows 0 to 219 keep older samples for browsing while paused.
	 */
	float m_aHodnoty[][] = new float[300][2];
	/**
	 * Value drawn at the top edge; the plot spans -m_fMax to m_fMax, with zero at mid-height.
	 */
	float m_fMax = 1.1f;
	Image m_Img;
	/**
	 * Cached static layer (supplied image, legend, axis ticks), rebuilt on the first paint after
	 * it is set to null.
	 */
	Image m_Background;
	Image m_BackImage;
	/**
	 * paint skips the frame while this is set; set_input and setPause spin until it clears.
	 */
	volatile boolean m_bLock;
	String m_strVarName1;
	String m_strVarName2;
	Color m_LineClr[] = new Color[2];

	/**
	 * Creates graphical representation of given input value
	 * @param VarName1 Variable name of upstanding value
	 * @param VarName2 Variable name of regressive value
	 * @param imgBackground Background image, which is directly drawn
	 * @param clr1 Color of upstanding value
	 * @param clr2 Color of regressive value
	 */
	public Graph(String VarName1, String VarName2, Image imgBackground,
			Color clr1, Color clr2) {
		int i, j;
		m_bLock = false;
		for (j = 0; j < 2; j++)
			for (i = 0; i < 300; i++)
				m_aHodnoty[i][j] = 0;
		m_strVarName1 = VarName1;
		m_strVarName2 = VarName2;
		m_BackImage = imgBackground;
		m_LineClr[0] = clr1;
		m_LineClr[1] = clr2;
		// Field initializers run before this body, so the array declared further down already
		// exists here.
		for (i=0; i<MAX_SYNCHRONIZED_GRAPHS; i++)
			m_aSynchGraphs[i] =null;
		repaint();
	}

	/**
	 * Sets new scale - maximum value is 1.1*round(x/3+1)*3
	 * @param fVal Expected maximum value
	 */
	public void setScale(double fVal) {
		float fTmp;
		fTmp = (float) Math.abs(fVal);
		// Example: 4.5 gives (int)1.5 = 1, then 3*2 = 6, so m_fMax = 6.6; an input of 0 gives 3.3.
		m_fMax = (float)(1.1*Math.round(3*(((int) (fTmp / 3)) + 1)));
	}

	/**
	 * Draws a thumbwheel in an 80x10 box at the bottom right: 20 ticks spaced by cosine over half
	 * a turn, shifted by the angle's remainder modulo pi/20 so they seem to roll as the angle
	 * changes.
	 */
	private void drawRotator(Graphics g, double angle) {
		Rectangle r = bounds();
		int x = r.width - 90;
		int y = r.height - 15;
		int w = 80;
		int h = 10;
		g.setColor(Color.gray);
		g.drawRect(x - 2, y - 2, w + 4, h + 4);
		g.setColor(Color.lightGray);
		g.fillRect(x - 1, y - 1, w + 2, h + 2);
		// drawing sizer
		g.setColor(Color.darkGray);
		double radius = w / 2;
		double startx = x + radius;
		double starty = y;
		double stopy = y + h;
		double dfi = Math.IEEEremainder(angle, Math.PI / 20);
		for (double fi = 0; fi < Math.PI; fi += Math.PI / 20) {
			double fx = (startx + radius * Math.cos(fi + dfi));
				g.drawLine((int)(fx), (int)(starty), (int)(fx),
					(int)(stopy));
		}

	}

	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Double-buffers into m_Img; in live mode the new frame appears at the start of the next
	 * paint, while paused it appears at the end of this one.
	 */
	public void paint(Graphics g) {
		int i, j;
		synchronized (this) {
			if (m_bLock)
				return;
			m_bLock = true;
		}
		if (m_Img != null)
			g.drawImage(m_Img, 0, 0, new Color(0, 0, 0), null);
		Rectangle r = bounds();
		if (m_Background == null) {
			m_Background = createImage(r.width, r.height);
			Graphics gfx = m_Background.getGraphics();
			if (m_BackImage != null)
				gfx.drawImage(m_BackImage, 0, 0, new Color(0, 0, 0), null);
			gfx.setColor(getBackground());
			gfx.drawRect(0, 0, r.width, r.height);
			gfx.setColor(m_LineClr[0]);
			gfx.fillRect(r.width / 2, r.height - 20, 10, 10);
			gfx.setColor(m_LineClr[1]);
			gfx.fillRect(r.width / 2, r.height - 10, 10, 10);
			gfx.setColor(Color.white);
			gfx.drawString(m_strVarName1, r.width / 2 + 20, r.height - 10);
			gfx.drawString(m_strVarName2, r.width / 2 + 20, r.height - 1);
			// draw scale
			for (i = 0; i < 10; i++) {
				// Ten ticks sit on the zero line; the fixed labels 0 to 90 are baked in only in
				// live mode, because paused labels change with the offset.
				gfx.drawLine((int) (r.width / 10.) * i + 3, r.height / 2
						- 3, (int) (r.width / 10.) * i + 3, r.height / 2
						+ 3);
				if (!m_Paused)
					gfx.drawString(String.valueOf(i * 10),
							(int) (r.width / 10.) * i, r.height / 2 + 15);
			}
			gfx.drawString("T [vzorky]", r.width - 50, r.height / 2 - 10);
			for (i = 0; i < 6; i++) {
				// The tick height h/22 + i*h/6.6 is where each label value lands under h -
				// h/2*(v/m_fMax+1).
				gfx.drawLine(0, (int) (r.height / 6.6 * i + r.height / 22.0), 6,
						(int) (r.height / 6.6 * i + r.height / 22.0));
			}
		}
		m_Img = createImage(r.width, r.height);
		Graphics myG = m_Img.getGraphics();
		if (m_Background != null)
			myG.drawImage(m_Background, 0, 0, new Color(0, 0, 0), null);
		myG.setColor(new Color(255, 255, 255));
		for (i = 0; i < 6; i++) {
			// Labels are m_fMax/1.1 times 1, 2/3, 1/3, 0, -1/3 and -2/3, rounded to one decimal;
			// m_fMax 6.6 gives 6.0, 4.0, 2.0, 0.0, -2.0, -4.0.
			myG.drawString(String.valueOf( Math.round(10*(m_fMax/1.1-2*m_fMax/6.6*i))/(float)10), 10,
					r.height / 6 * i + 10);
		}

		if (m_Paused) {
			// The labels count rows from the live window's start, so a start of 150 gives -50 to
			// 40.
			int nOffset = m_nPauseStart - m_nDisplayStart;
			for (i = 0; i < 10; i++) {
				myG.drawString(String.valueOf(i * 10 + nOffset), (int) (r.width / 10.) * i, r.height / 2 + 15);
			}
		}
		// draw graphs
		if (m_Paused) {
			float newMax = 0;
			for (j = 0; j < 2; j++) {
				myG.setColor(m_LineClr[j]);
				// The largest magnitude in the browsed rows sets the scale for the next frame, not
				// this one.
				for (i = 1; i < 100; i++) {
					myG.drawLine((int) (r.width / 100. * (i - 1)),
							(int) (r.height - r.height / 2
							* (m_aHodnoty[m_nPauseStart + i - 1][j] / m_fMax + 1)),
							(int) (r.width / 100. * i),
							(int) (r.height - r.height / 2
							* (m_aHodnoty[m_nPauseStart + i][j] / m_fMax + 1)));
					if (Math.abs(m_aHodnoty[m_nPauseStart+i][j])>newMax)
						newMax = Math.abs(m_aHodnoty[m_nPauseStart+i][j]);
				}
			}
			// set scale
			setScale(newMax);
			// Draw horizontal scale
			drawRotator(myG, m_HSizerAngle);
			// display
			if (m_Img!=null)
				g.drawImage(m_Img, 0, 0, new Color(0, 0, 0), null);

		}
		else
			for (j = 0; j < 2; j++) {
				myG.setColor(m_LineClr[j]);
				// The trace grows from the left until 100 samples fill the width.
				for (i = 1; i < m_nNumPointsStored; i++) {
					myG.drawLine((int) (r.width / 100. * (i - 1)),
							(int) (r.height - r.height / 2
							* (m_aHodnoty[m_nDisplayStart+i - 1][j] / m_fMax + 1)),
							(int) (r.width / 100. * i),
							(int) (r.height - r.height / 2
							* (m_aHodnoty[m_nDisplayStart+i][j] / m_fMax + 1)));
				}
			}
		m_bLock = false;

	}

	int m_nNumPointsStored = 0;

	/**
	 * Writes row 200 + count - 1, so the first call fills row 200.
	 */
	public synchronized void set_input(float input1, float input2) {
		while (m_bLock)
			;
		m_bLock = true;
		m_nNumPointsStored++;
		// On the 101st sample, rows 80 to 299 move down to 0 to 219, keeping the last 20 live
		// samples on screen at rows 200 to 219.
		if (m_nNumPointsStored>100) {
			// shift data left
			float newMax = 0;
			for (int j=0; j<2; j++)
				for (int i=0; i<m_nDisplayStart+20; i++) {
					m_aHodnoty[i][j] = m_aHodnoty[i+100-20][j];
					// Only the kept live rows 201 to 219 feed the new scale.
					if (i>m_nDisplayStart && Math.abs(m_aHodnoty[i][j])>newMax)
						newMax = Math.abs(m_aHodnoty[i][j]);
				}
			setScale(newMax);
			// The sample written below goes to index 220, after the newest kept one at 219.
			m_nNumPointsStored = 21;
		}
		// Example: 7 gives 3*((int)(7/3)+1) = 9, so m_fMax = 9.9.
		if (Math.abs(input1)>m_fMax)
			setScale(input1);
		if (Math.abs(input2)>m_fMax)
			setScale(input2);
		m_aHodnoty[m_nDisplayStart+m_nNumPointsStored-1][0] = input1;
		m_aHodnoty[m_nDisplayStart+m_nNumPointsStored-1][1] = input2;

		m_bLock = false;
	}

	boolean m_Paused = false;
	/**
	 * Thumbwheel angle in radians; times 40 it gives m_nPauseStart.
	 */
	double m_HSizerAngle = 0;
	double m_OldHSizerAngle = 0;
	final int DMNONE = 0;
	final int DMHSIZER = 4;
	int m_DragMode = DMNONE;
	int m_DragX = 0;

	public synchronized void setPause(boolean State) {
		if (State) {
			// The paused window ends at the newest sample: its last row, start + 99, equals 199 +
			// count, so 50 samples give a start of 150.
			m_nPauseStart = m_nDisplayStart-(100-m_nNumPointsStored);
			m_HSizerAngle = m_nPauseStart/40.0;
			m_Paused = true;
			// The background is rebuilt without the fixed x labels, and rebuilt with them again on
			// resume.
			m_Background = null;
			while (m_bLock)
				;
			repaint();
		}
		else {
			m_Paused = false;
			m_Background = null;
		}
	}

	@Override
	public boolean mouseDown(Event evt, int x, int y) {
		if (!super.mouseDown(evt, x, y)) {
			// A press anywhere that the superclass does not handle starts a drag.
			m_DragMode = DMHSIZER;
			m_OldHSizerAngle = m_HSizerAngle;
			m_DragX = x;
		}
		return true;
	}

	@Override
	public boolean mouseDrag(Event evt, int x, int y) {
		if (!super.mouseDrag(evt, x, y)) {
			switch (m_DragMode) {
			case DMHSIZER: {
				double r = 40;
				// Dragging left turns the wheel forward, and atan caps one drag at about 62 rows.
				// Example: angle 3.0 (row 120) dragged 40 px left becomes 3.785, which is row 151.
				m_HSizerAngle = m_OldHSizerAngle
				+ Math.atan((m_DragX - x) / r);
				int myPos = (int)(m_HSizerAngle*r);
				// The start is clamped to 0 or to the newest window, and the angle is reset to
				// match.
				if (myPos>0 && myPos<m_nDisplayStart-(100-m_nNumPointsStored))
					m_nPauseStart = myPos;
				else if (myPos<0) {
					m_HSizerAngle = 0;
					m_nPauseStart = 0;
				}
				else if(myPos>m_nDisplayStart-(100-m_nNumPointsStored)) {
					m_HSizerAngle = (m_nDisplayStart-(100-m_nNumPointsStored))/r;
					m_nPauseStart = m_nDisplayStart-(100-m_nNumPointsStored);
				}
				SynchronizeOthers();
				repaint();
				break;

			}
			}
		}
		return true;
	}

	@Override
	public boolean mouseUp(Event evt, int x, int y) {
		switch (m_DragMode) {
		}
		m_DragMode = DMNONE;
		repaint();
		return super.mouseUp(evt, x, y);
	}
	final int MAX_SYNCHRONIZED_GRAPHS = 5;
	Graph m_aSynchGraphs[] = new Graph[MAX_SYNCHRONIZED_GRAPHS];
	/**
	 * Returns 0, or -1 when all five slots are full; links are one-way, and the same graph may be
	 * added twice.
	 */
	public int AddSynchronizedGraph(Graph oGraph) {
		for (int i=0; i<MAX_SYNCHRONIZED_GRAPHS; i++)
			if (m_aSynchGraphs[i] == null) {
				m_aSynchGraphs[i] = oGraph;
				return 0;
			}
		return -1;
	}
	public void SynchronizeMe(int nValue) {
		// The start is clamped to this graph's own stored range and never passed on, so mutually
		// linked graphs cannot loop; the thumbwheel angle stays unchanged.
		int nMax = m_nDisplayStart-(100-m_nNumPointsStored);
		if (nValue<0)
			nValue = 0;
		if (nValue>nMax)
			nValue = nMax;
		m_nPauseStart = nValue;
		repaint();
	}
	public void SynchronizeOthers() {
		for (int i=0; i<MAX_SYNCHRONIZED_GRAPHS; i++)
			if (m_aSynchGraphs[i] != null)
				m_aSynchGraphs[i].SynchronizeMe(m_nPauseStart);
	}
}
