/*
 * Simulates conveyor 4, conveyor 5 and a rotating turntable as an applet tied to a Logika window
 * through three sensor inputs and three actuator outputs. Up to twenty packages are held in the
 * pozice array. Mouse presses insert or remove packages. A background thread ticks every 100 ms:
 * it moves packages while MO, M4 or M5 is 1, then sets CO1, C4 and C5 from where the packages are.
 * In simulation mode the outputs are only read, and setModeSim follows each sensor change; in demo
 * mode the thread also scripts the button presses and drives the outputs itself.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JApplet;

import logika.IOItem;
import logika.Logika;

public class Dopravnik1 extends JApplet
{
	private static final long serialVersionUID = 1L;
	public Vector<IOItem> inputs;
	public Vector<IOItem> outputs;
	public Logika logikaWindow;

	int []pozice = new int[20];// 0: empty; 1-19: on conveyor 4; 20-43: on conveyor 5; 100 and above: on the turntable
	/**
	 * Turntable angle in steps of 3.14/18 radians (about 10 degrees), from 0 to 35; it wraps to 0
	 * on reaching 36.
	 */
	int poziceStolu;
	/**
	 * Offset of the moving stripe drawn on conveyor 4; it advances by 5 each tick while M4 is 1,
	 * wraps to 1 above 115 and is drawn only below 111.
	 */
	int pozDopr4;
	/**
	 * Same stripe offset for conveyor 5, drawn only below 110.
	 */
	int pozDopr5;
	/**
	 * Insertion animation step: 0 is idle, 1 to 6 advance by one per tick, and at 7 the thread
	 * places the package through setBalik(2).
	 */
	int vlozit;
	/**
	 * Pressed look of the insert and remove buttons, used only for drawing and cleared on every
	 * mouse release.
	 */
	boolean tlacitko1;
	boolean tlacitko2;
	MainThread main;
	
//===================================================================================================================	
	
	@Override
	public void init()
	{
		//== Inputs
		inputs = new Vector<IOItem>();
		
		// The order fixes the indices the thread reads: 0 is CO1, 1 is C4, 2 is C5.
		IOItem newItem = new IOItem("CO1", 0); inputs.addElement(newItem);
		IOItem newItem2 = new IOItem("C4", 0); inputs.addElement(newItem2);
		IOItem newItem3 = new IOItem("C5", 0); inputs.addElement(newItem3);
		
		//== Ouputs
		outputs = new Vector<IOItem>();
		
		// Likewise 0 is MO (turns the table), 1 is M4, 2 is M5.
		IOItem newItem11 = new IOItem("MO", 0); outputs.addElement(newItem11);
		IOItem newItem12 = new IOItem("M4", 0); outputs.addElement(newItem12);
		IOItem newItem13 = new IOItem("M5", 0); outputs.addElement(newItem13);

		//-- Create main Window
		logikaWindow = new Logika(inputs, outputs);

		addMouseListener(new Mouse());
		addMouseMotionListener(new Mouse2());
		
		main = new MainThread();
		main.start();
		
		repaint();
		for(int i=0; i<20; i++)
		{
			pozice[i]=0;
		}
		poziceStolu=0;
		pozDopr4=10;
		pozDopr5=60;
		vlozit=0;
		
		tlacitko2=false;
		tlacitko1=false;
	
	}

	// The page is left: the simulation thread ends.
	@Override
	public void destroy()
	{
		main.interrupt();
	}
//===================================================================================================================
	public void paint(Graphics pgr)
	{
		logikaWindow.paint(pgr); // Paints main Window
		paintThis(pgr); // Paint other parts	
	}
//===================================================================================================================	

	public void doMouse(int pmtype, int pmbt, int pmx, int pmy)
	{
		// Events with y below Logika.Y_SIZE are forwarded to the logic window; the button tests
		// below run whether or not that happens.
		if(pmy < Logika.Y_SIZE) logikaWindow.LogikaMouse(pmtype, pmbt, pmx, pmy);
		if(logikaWindow.mode == Logika.MODE_SIM)
		{
			// Buttons react only in simulation mode
			if(pmtype == 1 && pmx > 150 && pmx < 215 && pmy > 385  && pmy < 420 )
			{
				// A press (type 1) on the insert button only arms the animation; the package
				// appears once vlozit reaches 7.
				setBalik(1);
				tlacitko1=true;
			}
			if(pmtype == 1 && pmx > 48 && pmx < 115 && pmy > 392  && pmy < 454 )
			{
				takeBalik();
				tlacitko2=true;
			}
		}
	}
//========================================================================

	public boolean volnyStart()
	{
		// Result is true only when at least one slot is empty and no package is on either conveyor
		// (values 1 to 98); table packages do not block. Example: slots {105, 0, ...} give true,
		// {5, 0, ...} give false.
		boolean ok = false;
		for(int i=0; i<20; i++)
		{
			if(pozice[i] == 0) ok=true;
		}
		for(int i=0; i<20; i++)
		{
			if(pozice[i] != 0 && pozice[i] < 99) ok=false;
		}
		return ok;
	}
	
	public void setBalik(int step)
	{
		// Both steps need a free start, so a new package can only enter after the previous one has
		// reached the turntable.
		boolean jevolnystart=volnyStart();
		if(logikaWindow.mode!=Logika.MODE_EDIT && jevolnystart)
		{
			if (step == 2)
			{
				boolean hotovo=false;
				// Fills the first empty slot with 1, the top of conveyor 4.
				for(int i=0;i<20 && !hotovo;i++)
				{
					if(pozice[i]==0)
					{
						pozice[i]=1;
						hotovo=true;
					}
				}
				vlozit=0;
			}
			// Step 1 is ignored while an animation is already running.
			if (step == 1 && vlozit==0)
			{
				vlozit=1;			
			}
		}
	}

	/**
	 * Removal order is the first table package (100 and above), then anything above 19, then any
	 * package at all. Only one is removed per call.
	 */
	public void takeBalik()
	{
		if(logikaWindow.mode!=Logika.MODE_EDIT)
		{
			boolean hotovo=false;
			int i;
			for(i=0; i<20 && !hotovo; i++)
			{
				if(pozice[i]>=100)
				{
					pozice[i]=0;
					hotovo=true;
				}
			}
			for(i=0; !hotovo && i<20; i++)
			{
				// With no table package found, values above 19 are those on conveyor 5; the last
				// pass takes whatever is left on conveyor 4.
				if(!hotovo && pozice[i]>19)
				{
					pozice[i]=0;
					hotovo=true;
				}
			}
			for(i=0; !hotovo && i<20; i++)
			{
				if(!hotovo && pozice[i]>0)
				{
					pozice[i]=0;
					hotovo=true;
				}
			}
		}
	}
//=================================================================

	public void drawBalik(Graphics pgr, int posBalik)
	{	
		Image img3 = getImage(getDocumentBase(), "otocstul3.gif");    

		int xPosBalik = 0;
		int yPosBalik = 0;
		// Negative values are the insertion animation: vlozit-7 runs from -7 to -1, sliding the
		// package from x 216 to 246 at y 430.
		if (posBalik < 0)
		{
			xPosBalik = posBalik*5;
			pgr.drawImage(img3, 251+xPosBalik, 430, null);
		}
		if (posBalik<99 && posBalik>=0)
		{
			// Values 0 to 16 run straight down conveyor 4 at 5 pixels per step, 17 to 19 bend left
			// along the curve, and 20 to 43 run left along conveyor 5, so 43 ends 132 pixels left
			// of the start, at y 514.
			if(posBalik<17)
			{
				xPosBalik=0;
				yPosBalik=0+posBalik*5;
			}
			if(posBalik>16 && posBalik<20)
			{
				xPosBalik=-((posBalik-16)*4);
				yPosBalik=80+(posBalik-16)*3;
			}
			if(posBalik>19 && posBalik<44)
			{
				xPosBalik=-12-(posBalik-19)*5;
				yPosBalik=89;
			}
			pgr.drawImage(img3, 252+xPosBalik, 425+yPosBalik, null);
		}
		if (posBalik>99)
		{
			// Table packages store their angle relative to the table, so adding poziceStolu turns
			// them with it around the centre (88, 521) at radius 35. Example: a package stored as
			// 127 with poziceStolu 9 is at step 36, the rightmost point (123, 521).
			int pozice2 = posBalik - 100 + poziceStolu;
			double xPos = Math.cos(pozice2*3.14/18);
			double yPos = Math.sin(pozice2*3.14/18);
			int x = 88 + (int) Math.round(xPos*35);
			int y = 521 + (int) Math.round(yPos*35);
			pgr.drawImage(img3, x-10, y-10, null);
		}
	}	

//=================================================================

	public void paintThis(Graphics pgr)
	{
		Color pozadi = new Color(220,220,255);
		Color prepazka = new Color(0,0,100);
		pgr.setColor(pozadi);
		pgr.fillRect(10, 375, 300, 225);
		pgr.setColor(Color.black);
		
		Image img1 = getImage(getDocumentBase(), "otocstul1.gif");    
		pgr.drawImage(img1, 10, 375, null);
		
		Image img2 = getImage(getDocumentBase(), "otocstul2.gif");
		// i takes 0, 9, 18 and 27, drawing four sockets a quarter turn apart that rotate with
		// poziceStolu.
		for(int i=0; i<30; i=i+9)
		{
			double xPos = Math.cos((poziceStolu+i)*3.14/18);
			double yPos = Math.sin((poziceStolu+i)*3.14/18);
			int x = 90 + (int) Math.round(xPos*35);
			int y = 523 + (int) Math.round(yPos*35);
			pgr.drawImage(img2, x-15, y-15, null);
		}
	
		pgr.setColor(Color.darkGray);
		if (pozDopr4<111)pgr.drawLine(251,427+pozDopr4,276,427+pozDopr4);
		if (pozDopr5<110)pgr.drawLine(250-pozDopr5,513,250-pozDopr5,538);
		pgr.setColor(Color.black);

		pgr.setColor(prepazka);
		pgr.drawLine(254,538,277,522);
		pgr.drawLine(254,539,278,520);
		pgr.setColor(Color.black);
		
		// Empty slots are skipped; drawBalik picks the place from the value alone.
		for(int i=0; i<20; i++)
		{
			if (pozice[i]>0)drawBalik(pgr,pozice[i]);
		}

		pgr.setColor(Color.blue);
		logikaWindow.paintButton(pgr,1,1,150,385,215,420,tlacitko1);
		pgr.setColor(Color.black);
		
		pgr.setColor(Color.blue);
		logikaWindow.paintButton(pgr,1,1,48,392,115,454,tlacitko2);
		pgr.setColor(Color.black);
		
		Image img10 = getImage(getDocumentBase(), "vlozit2.gif");    
		// The pusher moves 5 pixels right per animation step, in step with the package drawn by
		// drawBalik(vlozit-7); when idle, that package is drawn waiting at -7.
		pgr.drawImage(img10, 140+vlozit*5, 434, null);
		Image img11 = getImage(getDocumentBase(), "vlozit3.gif");    
		pgr.drawImage(img11, 140, 434, null);
		drawBalik( pgr,vlozit-7);

		//Vstupy a výstupy
		pgr.setColor(Color.white);
		pgr.fillRect(410,415,20,170);
		pgr.setColor(Color.black);

		// One lamp per IOItem, 15 pixels apart, filled green when its value is 1; the labels below
		// give the same names in the same order.
		for (int i = 0; i < 3; i++) {
			IOItem ioitem = inputs.get(i);

			pgr.drawOval(415, 421 + i*15, 8, 8);
			if (ioitem.value == 1) {
				pgr.setColor(Color.green);
				pgr.fillOval(416, 422 + i*15, 7, 7);
				pgr.setColor(Color.black);
			}
		}
		for (int i = 0; i < 3; i++) {
			IOItem ioitem = outputs.get(i);

			pgr.drawOval(415, 491 + i*15, 8, 8);
			if (ioitem.value == 1) {
				pgr.setColor(Color.green);
				pgr.fillOval(416, 492 + i*15, 7, 7);
				pgr.setColor(Color.black);
			}
		}
		pgr.drawString("Vstupy:", 400, 415);
		pgr.drawString("CO1 (0 - pozice u dopravníku volná)", 430, 430);
		pgr.drawString("C4 (1 - váleček na dopravníku 4)", 430, 445);
		pgr.drawString("C5 (1 - váleček na dopravníku 5)", 430, 460);
		pgr.drawString("Výstupy:", 400, 485);
		pgr.drawString("MO (1 - otáčet stůl)", 430, 500);
		pgr.drawString("M4 (1 - dopravník 4 v provozu)", 430, 515);
		pgr.drawString("M5 (1 - dopravník 5 v provozu)", 430, 530);		
	}

//===================================================================================================================
	public class Mouse implements MouseListener
	{
		/**
		 * mtyp tells doMouse, and through it Logika, the event kind: 1 press, 2 click, 3 release;
		 * Mouse2 uses 6 for a drag.
		 */
		int mtyp, mbt, mx, my;

		public void mousePressed(MouseEvent e)
		{
			mtyp = 1; mbt = e.getButton();
			mx = e.getX(); my = e.getY();
			doMouse(mtyp, mbt, mx, my);
			repaint();
		}
		public void mouseClicked(MouseEvent e)
		{
			mtyp = 2; mbt = e.getButton();
			mx = e.getX(); my = e.getY();
			doMouse(mtyp, mbt, mx, my);
			repaint();
		}
		public void mouseReleased(MouseEvent e)
		{
			mtyp = 3; mbt = e.getButton();
			mx = e.getX(); my = e.getY();
			// A release anywhere un-presses both scene buttons before the event is passed on.
			tlacitko1=false;
			tlacitko2=false;
			doMouse(mtyp, mbt, mx, my);
			repaint();
		}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
	}
//========================================================================

	public class Mouse2 implements MouseMotionListener
	{
		int mtyp, mbt, mx, my;

		public void mouseDragged(MouseEvent e)
		{
			mtyp = 6; mbt = e.getButton();
			mx = e.getX(); my = e.getY();
			doMouse(mtyp, mbt, mx, my);
			repaint();
		}
		public void mouseMoved(MouseEvent e) {}
	}

//=================================================================

	class MainThread extends Thread
	{
		public void run()
		{
			// Each pass is one tick; destroy ends the loop, and an interrupt during the sleep
			// returns at once.
			while (!isInterrupted())
		{
			// In edit mode the loop only yields, so nothing moves.
			if(logikaWindow.mode==Logika.MODE_EDIT) Thread.yield();

			//-- Demo mode
			if(logikaWindow.mode==Logika.MODE_DEMO)
			{
				// demoStep cycles from 1 to 235; the script inserts at steps 5, 55, 105 and 155
				// and removes at 220, 224, 228 and 232, lighting each button on the steps around
				// the action.
				logikaWindow.demoStep++;
				if(logikaWindow.demoStep > 235) logikaWindow.demoStep = 1;
				if(logikaWindow.demoStep==219||logikaWindow.demoStep==223||logikaWindow.demoStep==227||logikaWindow.demoStep==231)tlacitko2=true;
				if(logikaWindow.demoStep==220||logikaWindow.demoStep==224||logikaWindow.demoStep==228||logikaWindow.demoStep==232)takeBalik();
				if(logikaWindow.demoStep==221||logikaWindow.demoStep==225||logikaWindow.demoStep==229||logikaWindow.demoStep==233)tlacitko2=false;
				if(logikaWindow.demoStep==4||logikaWindow.demoStep==54||logikaWindow.demoStep==104||logikaWindow.demoStep==154)tlacitko1=true;
				if(logikaWindow.demoStep==5||logikaWindow.demoStep==55||logikaWindow.demoStep==105||logikaWindow.demoStep==155)
				{
					// Unlike a mouse press, this starts the animation without checking volnyStart;
					// setBalik(2) still checks it at step 7.
					vlozit=1;
				}
				if(logikaWindow.demoStep==7||logikaWindow.demoStep==57||logikaWindow.demoStep==107||logikaWindow.demoStep==157)tlacitko1=false;
				// Placement is tested before the increment, so the package is placed on the tick
				// after vlozit becomes 7.
				if(vlozit==7)
				{
					vlozit=0;
					setBalik(2);
				}
				if(vlozit>0 && vlozit<7)vlozit++;
				
				
				IOItem ioitem10 = outputs.get(0);
				if(ioitem10.value == 1)
				{
					poziceStolu++;
					if(poziceStolu==36)poziceStolu=0;
				}
				for(int i=0; i<20; i++)
				{
					// A package at 43, the end of conveyor 5, goes onto the table as 100 + (36 -
					// poziceStolu), so adding poziceStolu in drawBalik puts it at step 36, where
					// conveyor 5 ends; with poziceStolu 0 the 136 is folded to 100, the same
					// angle.
					if(pozice[i]==43)
					{
						pozice[i]=100+(36-poziceStolu);
						if(pozice[i]==136)
						{
							pozice[i]=100;
						}
					}
				}
				
				IOItem ioitem11 = outputs.get(1);
				if(ioitem11.value == 1)
				{
					pozDopr4=pozDopr4+5;
					if(pozDopr4>115)pozDopr4=1;
					for(int i=0;i<20;i++)
					{
						// In demo mode conveyor 4 has no queueing: every package from 1 to 19
						// advances.
						if(pozice[i]<20&&pozice[i]>0)pozice[i]++;
					}
				}
				
				IOItem ioitem12 = outputs.get(2);
				if(ioitem12.value == 1)
				{
					pozDopr5=pozDopr5+5;
					if(pozDopr5>115)pozDopr5=1;
					for(int i=0;i<20;i++)
					{
						// 19 is included, so a package at the bend is moved by conveyor 5 as well.
						if(pozice[i]>18&&pozice[i]<43)pozice[i]++;
					}
				}

				boolean jena4=false;
				for(int i=0;i<20;i++)
				{
					// C4 is 1 while a package sits at 1 or 2, the top of conveyor 4; in demo mode
					// that also turns M4 on.
					if(pozice[i]<3&&pozice[i]>0)jena4=true;
				}
				IOItem ioitem1 = inputs.get(1);
				if(jena4)
				{
					ioitem1.value=1;
					ioitem11.value=1;
					logikaWindow.setModeSim();
				}
				if(!jena4&&ioitem1.value==1)
				{
					ioitem1.value=0;
					logikaWindow.setModeSim();
				}
				
				boolean jena5=false;
				for(int i=0;i<20;i++)
				{
					// C5 covers 19 to 23, the start of conveyor 5; in demo mode it stops conveyor
					// 4 and starts conveyor 5.
					if(pozice[i]>18&&pozice[i]<24)jena5=true;
				}
				IOItem ioitem2 = inputs.get(2);
				if(jena5)
				{
					ioitem2.value=1;
					ioitem11.value=0;
					ioitem12.value=1;
					logikaWindow.setModeSim();
				}
				if(!jena5&&ioitem2.value==1)
				{
					ioitem2.value=0;
					logikaWindow.setModeSim();
				}
				
				boolean jenao=true;
				// CO1 stays 1 while the table is between socket angles and is only recomputed at
				// 0, 9, 18 and 27.
				if(poziceStolu==0||poziceStolu==9||poziceStolu==18||poziceStolu==27)
				{
					jenao=false;
					for(int i=0;i<20;i++)
					{
						// At a socket angle CO1 is 1 if a table package is within 1 of 136 -
						// poziceStolu, the value a just-loaded package gets, so the socket facing
						// conveyor 5 is taken; 100 stands for 136 at poziceStolu 0. Example: at
						// poziceStolu 9, 127 keeps CO1 at 1; nine steps later the check looks for
						// 118 and CO1 drops to 0.
						if(pozice[i]!=100&&(36-poziceStolu+100)<(pozice[i]+2)&&(36-poziceStolu+100)>(pozice[i]-2))jenao=true;
						if(pozice[i]==100&&(poziceStolu==0||poziceStolu==1||poziceStolu==35))jenao=true;
					}
				}
				IOItem ioitem0 = inputs.get(0);
				if(jenao)
				{
					// In demo mode a taken socket starts the table and stops conveyor 5, and a
					// free one stops the table.
					ioitem0.value=1;
					ioitem10.value=1;
					ioitem12.value=0;
					logikaWindow.setModeSim();
				}
				if(!jenao && ioitem0.value==1)
				{
					ioitem0.value=0;
					ioitem10.value=0;
					logikaWindow.setModeSim();
				}
				
				repaint();
				try { Thread.sleep(100);
				} catch (InterruptedException e){return;}
			}

			//-- Simulation mode
			if(logikaWindow.mode==Logika.MODE_SIM)
			{	
				// Same tick as demo mode, but MO, M4 and M5 are not written here; no buttons are
				// scripted.
				if(vlozit==7)
				{
					vlozit=0;
					setBalik(2);
				}
				if(vlozit>0 && vlozit<7)vlozit++;
				
				
				IOItem ioitem10 = outputs.get(0);
				if(ioitem10.value == 1)
				{
					poziceStolu++;
					if(poziceStolu==36)poziceStolu=0;
				}
				for(int i=0; i<20; i++)
				{
					if(pozice[i]==43)
					{
						// Same transfer onto the table as in demo mode.
						pozice[i]=100+(36-poziceStolu);
						if(pozice[i]==136)
						{
							pozice[i]=100;
						}
					}
				}
				
				IOItem ioitem11 = outputs.get(1);
				if(ioitem11.value == 1)
				{
					pozDopr4=pozDopr4+5;
					if(pozDopr4>115)pozDopr4=1;
					for(int i=0;i<20;i++)
					{
						if(pozice[i]<20&&pozice[i]>0)
						{
							// Is another package waiting at position 20 (end of conveyor 4)?
							int obsazdopr4=0;
							// obsazdopr4 measures the queue of other packages standing at 20, 15,
							// 11 and 7; each level counts only if the one before it was found.
							for (int j=0;j<i;j++)
							{
								if(pozice[j]==20)obsazdopr4=1;
							}
							for (int j=(i+1);j<20;j++)
							{
								if(pozice[j]==20)obsazdopr4=1;
							}
							// ...and another one queued behind it at 15
							for (int j=0;j<i;j++)
							{
								if(pozice[j]==15&&obsazdopr4==1)obsazdopr4=2;
							}
							for (int j=(i+1);j<20;j++)
							{
								if(pozice[j]==15&&obsazdopr4==1)obsazdopr4=2;
							}
							// ...and at 11
							for (int j=0;j<i;j++)
							{
								if(pozice[j]==11&&obsazdopr4==2)obsazdopr4=3;
							}
							for (int j=(i+1);j<20;j++)
							{
								if(pozice[j]==11&&obsazdopr4==2)obsazdopr4=3;
							}
							// ...and at 7
							for (int j=0;j<i;j++)
							{
								if(pozice[j]==7&&obsazdopr4==3)obsazdopr4=4;
							}
							for (int j=(i+1);j<20;j++)
							{
								if(pozice[j]==7&&obsazdopr4==3)obsazdopr4=4;
							}
							// Advance only up to the gap behind the queued packages
							if(obsazdopr4==0)pozice[i]++;
							// Each queued package holds this one back from the next spot. Example:
							// with others at 20 and 15 the level is 2, so this package moves only
							// while below 11; a package already at 15 with one at 20 stays put.
							if(obsazdopr4==1&&pozice[i]<15)pozice[i]++;
							if(obsazdopr4==2&&pozice[i]<11)pozice[i]++;
							if(obsazdopr4==3&&pozice[i]<7)pozice[i]++;
							if(obsazdopr4==4&&pozice[i]<3)pozice[i]++;
						}
					}
				}
				
				IOItem ioitem12 = outputs.get(2);
				if(ioitem12.value == 1)
				{
					pozDopr5=pozDopr5+5;
					if(pozDopr5>115)pozDopr5=1;
					for(int i=0;i<20;i++)
					{
						// A package at 19 can advance in both loops in one tick when both
						// conveyors run.
						if(pozice[i]>18&&pozice[i]<43)pozice[i]++;
					}
				}

				boolean jena4=false;
				for(int i=0;i<20;i++)
				{
					if(pozice[i]<3&&pozice[i]>0)jena4=true;
				}
				IOItem ioitem1 = inputs.get(1);
				// Inputs change, and setModeSim is called, only when a sensor value actually
				// flips.
				if(jena4 && ioitem1.value==0)
				{
					ioitem1.value=1;
					logikaWindow.setModeSim();
				}
				if(!jena4&&ioitem1.value==1)
				{
					ioitem1.value=0;
					logikaWindow.setModeSim();
				}
				
				boolean jena5=false;
				for(int i=0;i<20;i++)
				{
					if(pozice[i]>18&&pozice[i]<24)jena5=true;
				}
				IOItem ioitem2 = inputs.get(2);
				if(jena5 && ioitem2.value==0)
				{
					ioitem2.value=1;
					logikaWindow.setModeSim();
				}
				if(!jena5&&ioitem2.value==1)
				{
					ioitem2.value=0;
					logikaWindow.setModeSim();
				}
				
				boolean jenao=true;
				if(poziceStolu==0||poziceStolu==9||poziceStolu==18||poziceStolu==27)
				{
					jenao=false;
					for(int i=0;i<20;i++)
					{
						// Same CO1 rule as in demo mode.
						if(pozice[i]!=100&&(36-poziceStolu+100)<(pozice[i]+2)&&(36-poziceStolu+100)>(pozice[i]-2))jenao=true;
						if(pozice[i]==100&&(poziceStolu==0||poziceStolu==1||poziceStolu==35))jenao=true;
					}
				}
				IOItem ioitem0 = inputs.get(0);
				if(jenao && ioitem0.value==0)
				{
					ioitem0.value=1;
					logikaWindow.setModeSim();
				}
				if(!jenao && ioitem0.value==1)
				{
					ioitem0.value=0;
					logikaWindow.setModeSim();
				}
				
				repaint();
				try { Thread.sleep(100);
				} catch (InterruptedException e) { return; }
			}
		}
		}
	}
}
//===========================================================================
