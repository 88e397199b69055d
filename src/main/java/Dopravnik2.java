/*
 * Simulates a lift platform with two pneumatic cylinders and a conveyor, driven by the logic
 * edited in a Logika window. init builds six input and three output IOItems in a fixed order and
 * builds Logika from those vectors. MainThread then advances the positions every 100 ms from the
 * output values, writes the matching sensor inputs back and calls setModeSim after each change.
 * Mouse events go to doMouse, which forwards clicks above Logika.Y_SIZE to the editor and handles
 * the two on-screen buttons. The position fields and button flags are written by both the event
 * thread and the simulation thread.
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

public class Dopravnik2 extends JApplet
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Order is TL, SL, SE0, SE1, SD0, SD1; the simulation and paintThis reach each input by index,
     * so reordering the additions changes which sensor is written.
     */
    public Vector<IOItem> inputs;
    public Vector<IOItem> outputs;
    public Logika logikaWindow;
    /**
     * Positions count 5-pixel steps: yPos is the lift height from 1 (bottom) to 25 (top), xPos is
     * the pusher stroke from 0 to 11, xPosBalik 0 means no package, and posDopravniku cycles 0..2
     * as the conveyor animation frame.
     */
    int yPos, xPos, xPosBalik, yPosBalik, posDopravniku;
    /**
     * Pressed state of the package button and the TL button, passed to paintButton so they draw as
     * held.
     */
    boolean tlacitko1, tlacitko2;
    MainThread main;
    
	public void init() 
	{
		inputs = new Vector<>();
		IOItem tl = new IOItem("TL",0);
        inputs.addElement(tl);
		IOItem sl = new IOItem("SL",0);
        inputs.addElement(sl);
		IOItem se0 = new IOItem("SE0",0);
        inputs.addElement(se0);
		IOItem se1 = new IOItem("SE1",0);
        inputs.addElement(se1);
		IOItem sd0 = new IOItem("SD0",0);
        inputs.addElement(sd0);
		IOItem sd1 = new IOItem("SD1",0);
        inputs.addElement(sd1);
        
        
		outputs = new Vector<>();
		IOItem pe0 = new IOItem("PE0",0);
        outputs.addElement(pe0);
		IOItem pe1 = new IOItem("PE1",0);
        outputs.addElement(pe1);
		IOItem pd = new IOItem("PD",0);
        outputs.addElement(pd);

		// Both vectors must be filled before this call, because Logika is built from them.
		logikaWindow=new Logika(inputs, outputs);
	    addMouseListener(new Mouse());
	    addMouseMotionListener(new Mouse2());
   		main=new MainThread();
		main.start();
	    repaint();
	    yPos=1;
	    xPos=0;
	    xPosBalik=0;
	    yPosBalik=0;
	    posDopravniku=0;
	    tlacitko2=false;
	    tlacitko1=false;
	}    
    
    // The page is left: the simulation thread ends.
    public void destroy() {
    	main.interrupt();
    }

    public void paint(Graphics pgr) {
    	logikaWindow.paint(pgr);
    	paintThis(pgr);
    }
    
    public void doMouse( int pmtype, int pmbt, int pmx, int pmy )
    {
    	// In MODE_SIM the buttons react only to presses (type 1); for example, a press at
    	// (250,555) falls inside the TL rectangle.
    	if (pmy<Logika.Y_SIZE) logikaWindow.LogikaMouse(pmtype, pmbt, pmx, pmy);
    	if (logikaWindow.mode==Logika.MODE_SIM)
    	{
    		if ((pmtype==1) && (pmx>244) && (pmx<271) && (pmy>549) && (pmy<568)) 
    		{
    			setInputTL();
    			tlacitko2=true;
    		}
    		// A package can be dropped only when none exists, the lift is at the bottom and the
    		// pusher is nearly retracted (xPos 0 or 1).
    		if ((pmtype==1) && (pmx>220) && (pmx<300) && (pmy>491) && (pmy<528) && (xPosBalik==0) && (yPos==1) && (xPos<2)) 
    		{
    			setBalik();
    			tlacitko1=true;
    		}
    	}
    }

    public void setInputTL()
    {
        IOItem ioitem=inputs.get(0);
        // Toggles TL; the release handler sets it back to 0, so a press followed by a release acts
        // as a momentary push button.
        if (ioitem.value==0) ioitem.value=1;
        else ioitem.value=0;
        logikaWindow.setModeSim();
    }

    public void setBalik()
    {
        // The checks are repeated here because the demo script calls this without going through
        // doMouse.
        if ((logikaWindow.mode!=Logika.MODE_EDIT) && (xPosBalik==0) && (yPos==1))
        {
        	xPosBalik=1;
        	yPosBalik=1;
        }
    }
    
    public void paintThis( Graphics pgr )
    {
    	int i;
    	
    	Color pozadi=new Color( 220,220,255 );
    	pgr.setColor( pozadi );
    	pgr.fillRect(10, 375, 300, 225);
    	
       	pgr.setColor( Color.black );
    	Image img1 = getImage( getDocumentBase(), "plosina1.gif" );
    	pgr.drawImage( img1, 10, 375, null );  
       	Image img2 = getImage( getDocumentBase(), "plosina3.gif" );
    	// Height maps to screen y as (25-yPos)*5, so yPos 25 draws at offset 0 and yPos 1 at 120
    	// pixels lower.
    	pgr.drawImage( img2, 40+xPos*5, 420+(25-yPos)*5, null );  
       	Image img3 = getImage( getDocumentBase(), "plosina2.gif" );
    	pgr.drawImage( img3, 30, 400+(25-yPos)*5, null ); 
    	Image img4,img5;
    	
    	if (posDopravniku==2) img5 = getImage( getDocumentBase(), "plosina7.gif" );
    	else 
	    	if (posDopravniku==1) img5 = getImage( getDocumentBase(), "plosina6.gif" );
	    	else img5 = getImage( getDocumentBase(), "plosina5.gif" );
    	pgr.drawImage( img5, 172, 439, null ); 
    	
    	if (xPosBalik>0)
    	{
	    	img4 = getImage( getDocumentBase(), "plosina4.gif" );
	    	// The package x is 121+xPosBalik*5, so step 1 draws at 126 and step 29 at 266.
	    	pgr.drawImage( img4, 121+xPosBalik*5, 419+(25-yPosBalik)*5, null );
    	}
    	logikaWindow.paintButton( pgr, 1, 1, 220, 491, 300, 528, tlacitko1 ); // Balik
    	logikaWindow.paintButton( pgr, 1, 1, 244, 549, 270, 567, tlacitko2 ); // TL
    	
    	pgr.setColor( Color.white );
    	// The lamp column is cleared first, so a lamp whose value went back to 0 loses its old
    	// green fill.
    	pgr.fillRect(410,415,20,170); // vycisteni
    	pgr.setColor( Color.black );

		// One lamp per input, 15 pixels apart; green is filled only for value 1.
		for (i=0; i<6; i++)
		{
			IOItem ioitem=inputs.get(i);
			pgr.drawOval(415,421+i*15,8,8);
			if (ioitem.value==1)
			{
				pgr.setColor( Color.green );
				pgr.fillOval(416,422+i*15,7,7);
				pgr.setColor( Color.black );
			}
		}
		for (i=0; i<3; i++)
		{
			IOItem ioitem=outputs.get(i);
			pgr.drawOval(415,536+i*15,8,8);
			if (ioitem.value==1)
			{
				pgr.setColor( Color.green );
				pgr.fillOval(416,537+i*15,7,7);
				pgr.setColor( Color.black );
			}
		}
		pgr.drawString("Vstupy:",400,415);
		pgr.drawString("TL (1 - tlačítko OK stisknuto)",430,430);
		pgr.drawString("SL (1 - balík na plošině)",430,445);
		pgr.drawString("SE0 (1 - dolní poloha pneumotoru 1 dosažena)",430,460);
		pgr.drawString("SE1 (1 - horní poloha pneumotoru 1 dosažena)",430,475);
		pgr.drawString("SD0 (1 - pneumotor 2 zasunut)",430,490);
		pgr.drawString("SD1 (1 - pneumotor 2 vysunut)",430,505);
		pgr.drawString("Výstupy:",400,530);
		pgr.drawString("PE0 (1 - pneumotor 1 vysouvat)",430,545);
		pgr.drawString("PE1 (1 - pneumotor 1 zasouvat)",430,560);
		pgr.drawString("PD (1 - pneumotor 2 vysunout)",430,575);
    }
    
    public class Mouse implements MouseListener
    {
    	/**
    	 * Event type codes passed to doMouse: 1 press, 2 click, 3 release, 6 drag.
    	 */
    	int mtyp, mbt, mx, my;
    	
    	public void mousePressed( MouseEvent e )
    	{
    	    mtyp=1;mbt=e.getButton();mx=e.getX();my=e.getY();
    		doMouse(mtyp, mbt, mx, my);
    		repaint();
    	}
    	
    	public void mouseClicked( MouseEvent e )
    	{
    	    mtyp=2;mbt=e.getButton();mx=e.getX();my=e.getY();
    		doMouse(mtyp, mbt, mx, my);
    		repaint();
    	}
    	
    	public void mouseReleased( MouseEvent e )
    	{
    	    mtyp=3;mbt=e.getButton();mx=e.getX();my=e.getY();
    	    // Any release clears both button flags and drops TL to 0, calling setModeSim only if
    	    // TL actually changed.
    	    tlacitko1=false;
    	    tlacitko2=false;
    		IOItem item=inputs.get(0);
    		if (item.value==1)
    		{
    			item.value=0;
    	        logikaWindow.setModeSim();
    		}
    		doMouse(mtyp, mbt, mx, my);
    		repaint();
    	}

    	public void mouseEntered( MouseEvent e )
    	{
    	}
    	
    	public void mouseExited( MouseEvent e )
    	{
    	}
    	
    }
    
    public class Mouse2 implements MouseMotionListener
    {
   
    	int mtyp, mbt, mx, my;

    	public void mouseDragged( MouseEvent e )
    	{
    	    mtyp=6;mbt=e.getButton();mx=e.getX();my=e.getY();
    		doMouse(mtyp, mbt, mx, my);
    		repaint();
    	}

    	public void mouseMoved( MouseEvent e )
    	{
    	}

    }

    class MainThread extends Thread 
	{
		public void run() 
		{
			while (!isInterrupted())
			{
				// In edit mode the loop only yields and does not sleep, so the thread keeps
				// spinning until the mode changes.
				if (logikaWindow.mode==Logika.MODE_EDIT) Thread.yield();
				if (logikaWindow.mode==Logika.MODE_DEMO) // demo
				{
					// demoStep drives a script: TL is pressed at step 2 and released at step 5,
					// and the package button is shown at 6, drops a package at 7 and is released
					// at 8.
					logikaWindow.demoStep++;
					// protočení dopravníku posun okénka
					posDopravniku++;
					if (logikaWindow.demoStep==6)
					{
						tlacitko1=true;
					}
					if (logikaWindow.demoStep==7)
					{
						setBalik();
					}
					if (logikaWindow.demoStep==8)
					{
						tlacitko1=false;
					}
					if (logikaWindow.demoStep==2)
					{
						setInputTL();
						tlacitko2=true;
					}
					if (logikaWindow.demoStep==5)
					{
						tlacitko2=false;
			    		IOItem item=inputs.get(0);
		        		item.value=0;
            			logikaWindow.setModeSim();
					}
					if (posDopravniku==3)
					{
						posDopravniku=0;
					}
					IOItem pe0 = outputs.get(0);
					// The lift rises while PE0 is 1, except when a package that has moved past
					// step 3 sits between heights 17 and 24; a package still below the top rides
					// up with it.
					if ((pe0.value==1) && (yPos<25) && ((xPosBalik<4) || (yPosBalik<17) || (yPosBalik==25)))
					{
						yPos++;
						if ((xPosBalik>0) && (yPosBalik<25) ) yPosBalik++;
					}
					IOItem pe1 = outputs.get(1);
					if ((pe1.value==1) && (yPos>1))
					{ 
						yPos--;
						// The package sinks with the lift only while it is still on the platform
						// (xPosBalik below 7).
						if ((xPosBalik>0) && (xPosBalik<7)) yPosBalik--;
					}
					IOItem pd = outputs.get(2);
					if ((pd.value==1) && (xPos<11) && ((yPosBalik<18) || (yPosBalik==25) || (xPosBalik<3)) ) 
					{
						xPos++;
						// The pusher moves the package once it is more than one step ahead of it;
						// for example, xPos 3 and xPosBalik 1 give a difference of 2, so the
						// package moves to 2.
						if ((xPosBalik>0) && (((xPos-xPosBalik)>1) || (xPosBalik>7) )) xPosBalik++;
					}
					// Past step 7 at full height the package is on the conveyor and advances one
					// step per tick without the pusher.
					if ((xPosBalik>7) && (yPosBalik==25)) xPosBalik++;
					if ((pd.value==0) && (xPos>0)) xPos--;
					// The package disappears after step 29, or when it has been pushed off below
					// height 18.
					if ((xPosBalik>29) || ((xPosBalik>8) && (yPosBalik<18))) 
					{
						xPosBalik=0;
						yPosBalik=0;
					}
					IOItem sl = inputs.get(1);
					if ((xPosBalik>0) && (xPosBalik<8) ) 
					{
						sl.value=1;
						// While a package is on the platform the demo forces PE0 to 1 itself, so
						// the lift starts without any logic output.
						pe0.value=1;
            			logikaWindow.setModeSim();
					}
					if ((xPosBalik>7) && (sl.value==1)) 
					{
						sl.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem se0 = inputs.get(2);
					if ((yPos<2) && (se0.value==0))
					{
						se0.value=1;
						// After the pusher has returned (demoStep above 100), reaching the bottom
						// stops PE1 and sets demoStep to -5, so the script presses TL again seven
						// ticks later.
						if (logikaWindow.demoStep>100)
						{
							pe1.value=0;
							logikaWindow.demoStep=-5;
						}
            			logikaWindow.setModeSim();
					}
					if ((yPos>1) && (se0.value==1)) 
					{
						se0.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem se1 = inputs.get(3);
					if ((yPos>24))
					{
						se1.value=1;
						pe0.value=0;
						// At the top the demo stops raising and, during the first half of the
						// cycle, starts the pusher.
						if (logikaWindow.demoStep<100) pd.value=1;
            			logikaWindow.setModeSim();
					}
					if ((yPos<25) && (se1.value==1)) 
					{
						se1.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem sd0 = inputs.get(4);
					if ((xPos<2) && (sd0.value==0))
					{
						sd0.value=1;
						if (logikaWindow.demoStep>100) pe1.value=1;
            			logikaWindow.setModeSim();
					}
					if ((xPos>1) && (sd0.value==1)) 
					{
						sd0.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem sd1 = inputs.get(5);
					if ((xPos>10))
					{
						sd1.value=1;
						pd.value=0;
						// A full pusher stroke marks the cycle as finished; demoStep passes 100 on
						// the next tick, so the retracted pusher then sets PE1 at the SD0 check.
						logikaWindow.demoStep=100;
            			logikaWindow.setModeSim();
					}
					if ((xPos<11) && (sd1.value==1)) 
					{
						sd1.value=0;
            			logikaWindow.setModeSim();
					}
					repaint();
					try
					{
						// Ticks run about ten times a second; an interrupt from destroy during the
						// sleep ends the thread.
						sleep(100);
					}
					catch(InterruptedException e)
					{
						return;
					}
				}				
				// Uses the same movement rules as the demo, but outputs come only from the logic,
				// and each sensor is written only when it changes, so setModeSim runs once per
				// transition.
				if (logikaWindow.mode==Logika.MODE_SIM)
				{
					// protočení dopravníku posun okénka
					posDopravniku++;
					if (posDopravniku==3)
					{
						posDopravniku=0;
					}
					IOItem pe0 = outputs.get(0);
					if ((pe0.value==1) && (yPos<25) && ((xPosBalik<4) || (yPosBalik<17) || (yPosBalik==25)))
					{
						yPos++;
						if ((xPosBalik>0) && (yPosBalik<25)) yPosBalik++;
					}
					IOItem pe1 = outputs.get(1);
					if ((pe1.value==1) && (yPos>1))
					{ 
						yPos--;
						if ((xPosBalik>0) && (xPosBalik<7)) yPosBalik--;
					}
					IOItem pd = outputs.get(2);
					if ((pd.value==1) && (xPos<11) && ((yPosBalik<18) || (yPosBalik==25) || (xPosBalik<3))) 
					{
						xPos++;
						if ((xPosBalik>0) && (((xPos-xPosBalik)>1) || (xPosBalik>7) )) xPosBalik++;
					}
					if ((xPosBalik>7) && (yPosBalik==25)) xPosBalik++;
					if ((pd.value==0) && (xPos>0)) xPos--;
					IOItem sl = inputs.get(1);
					// Unlike the demo, a package pushed off below height 18 is removed from step 8
					// on, and SL is cleared at the same time.
					if ((xPosBalik>29) || ((xPosBalik>7) && (yPosBalik<18))) 
					{
						xPosBalik=0;
						yPosBalik=0;
						sl.value=0;
            			logikaWindow.setModeSim();
					}
					if ((xPosBalik>0) && (xPosBalik<8) && (sl.value==0)) 
					{
						sl.value=1;
            			logikaWindow.setModeSim();
					}
					if ((xPosBalik>7) && (sl.value==1)) 
					{
						sl.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem se0 = inputs.get(2);
					if ((yPos<2) && (se0.value==0))
					{
						se0.value=1;
            			logikaWindow.setModeSim();
					}
					if ((yPos>1) && (se0.value==1)) 
					{
						se0.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem se1 = inputs.get(3);
					if ((yPos>24) && (se1.value==0))
					{
						se1.value=1;
            			logikaWindow.setModeSim();
					}
					if ((yPos<25) && (se1.value==1)) 
					{
						se1.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem sd0 = inputs.get(4);
					if ((xPos<2) && (sd0.value==0))
					{
						sd0.value=1;
            			logikaWindow.setModeSim();
					}
					if ((xPos>1) && (sd0.value==1)) 
					{
						sd0.value=0;
            			logikaWindow.setModeSim();
					}
					IOItem sd1 = inputs.get(5);
					if ((xPos>10) && (sd1.value==0))
					{
						sd1.value=1;
            			logikaWindow.setModeSim();
					}
					if ((xPos<11) && (sd1.value==1)) 
					{
						sd1.value=0;
            			logikaWindow.setModeSim();
					}
					repaint();
					try
					{
						sleep(100);
					}
					catch(InterruptedException e)
					{
						return;
					}
				}
			}
		}
	}
}
