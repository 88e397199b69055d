/*
 * Simulates a tank level for a logic program edited and run in Logika: inputs S0, S1, P and
 * outputs V, Č are IOItem lists that init hands to Logika and that the mouse handlers, the painter
 * and a background thread all read and change by index. Mouse events above Logika.Y_SIZE go to
 * Logika, and a press on the round button in simulation mode toggles P. MainThread moves the level
 * every 100 ms from the outputs, sets the level sensors, and repaints. paint draws Logika first
 * and then the tank scene, the button and the signal lamps below it.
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

public class Hladina extends JApplet    {

	
	private static final long serialVersionUID = 1L;
    /**
     * Index order is fixed by init and used everywhere: 0 is S0, 1 is S1, 2 is P; outputs are 0
     * for V and 1 for Č.
     */
    public Vector<IOItem> inputs;
    public Vector<IOItem> outputs;
    public Logika logikaWindow;
    /**
     * Tank level in one-pixel steps, kept between 0 and 93 by the thread; init starts it at 50.
     */
    int height; 
    /**
     * Cycles 0, 1, 2 while Č is 1 and picks one of three platform images in paintThis.
     */
    int posDopravniku;
    MainThread main;
    
    public void init(){
        inputs = new Vector<IOItem>();
        
        IOItem newItem = new IOItem("S0",1);
        inputs.addElement(newItem);
        newItem = new IOItem("S1",0);
        inputs.addElement(newItem);
        newItem = new IOItem("P",0);
        inputs.addElement(newItem);
        
        outputs = new Vector<IOItem>();
        newItem = new IOItem("V",0);
        outputs.addElement(newItem);
        newItem = new IOItem("Č",1);
        outputs.addElement(newItem);
                
        logikaWindow = new Logika(inputs,outputs);
        addMouseListener (new Mouse()); 
        addMouseMotionListener (new Mouse2()); 

        main = new MainThread();
        main.start();       

        repaint();
        
        height = 50;
        posDopravniku = 0;
        
    }
    // The page is left: the simulation thread ends.
    public void destroy(){
        main.interrupt();
    }
    public void paint(Graphics pgr){
        logikaWindow.paint(pgr);
        paintThis(pgr);
    }

    public class Mouse implements MouseListener{
        int mtyp,mbt,mx,my;
        /**
         * Event codes passed to doMouse: 1 press, 2 click, 3 release, 6 drag.
         */
        public void mousePressed(MouseEvent e){
            mtyp=1;
            mbt=e.getButton(); mx=e.getX(); my=e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
        }
        public void mouseClicked(MouseEvent e){
            mtyp=2;
            mbt=e.getButton(); mx=e.getX(); my=e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
        }
        public void mouseReleased(MouseEvent e){
            mtyp=3;
            mbt=e.getButton(); mx=e.getX(); my=e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
        }
        public void mouseEntered(MouseEvent e){}
        public void mouseExited(MouseEvent e){}
    }
    public class Mouse2 implements MouseMotionListener {
        int mtyp,mbt,mx,my;
        public void mouseDragged(MouseEvent e){
            mtyp=6;
            mbt=e.getButton(); mx=e.getX(); my=e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
        }
        public void mouseMoved(MouseEvent e){}
    }
    public void doMouse(int pmtype,int pmbt,int pmx,int pmy) {
        if (pmy<Logika.Y_SIZE) logikaWindow.LogikaMouse(pmtype, pmbt, pmx, pmy);
        // The square tested here is the 20x20 button drawn by paintThis at 250,415, so only a
        // press on it in simulation mode toggles P.
        if (pmtype==1 && logikaWindow.mode==Logika.MODE_SIM && pmx>250 && pmx<270 && pmy>415 && pmy<435) setInputP();
    }
    
    public void setInputP(){
    	IOItem ioitem = inputs.get(2);
        // Any value other than 0 becomes 0, so P stays 0 or 1.
        if (ioitem.value==0) {
        	ioitem.value=1;
		} else {
			ioitem.value=0;
		} 
        // Called after each input change, as the thread also does whenever it changes a sensor.
        logikaWindow.setModeSim();
    }
    
    public void paintThis(Graphics pgr){
    	
    	Color pozadi=new Color(245,245,190);
        pgr.setColor(pozadi);
        pgr.fillRect(10,375,300,230);
        pgr.setColor(Color.black);   
    	
    	Image img1 = getImage(getDocumentBase(),"hladina1.png");
        pgr.drawImage(img1,10,375, null);
        Image img5;
        // posDopravniku 2 selects plosina7, 1 selects plosina6, 0 selects plosina5.
        if(posDopravniku==2) img5 = getImage(getDocumentBase(),"plosina7.gif");
        else if(posDopravniku==1) img5 = getImage(getDocumentBase(),"plosina6.gif");
        else img5 = getImage(getDocumentBase(),"plosina5.gif");
        pgr.drawImage(img5,180,495, null);
        
        
        Image img21 = getImage(getDocumentBase(),"hladina21.png");
        Image img22 = getImage(getDocumentBase(),"hladina22.png");
        Image img23 = getImage(getDocumentBase(),"hladina23.png");
        // The level is built from tiles of 10, 5 and 1 pixels; for height 57, height0 is 5 tiles
        // of img23, height1 is (57-50)/5 = 1 tile of img22 and height2 is 57-50-5 = 2 lines of
        // img21. Integer division already truncates, so floor changes nothing.
        int height0 = (int) Math.floor(height/10);
        int height1 = (int) Math.floor((height-height0*10)/5);
        int height2 = height-height0*10-height1*5;
        for(int i=0; i<height0; i++) pgr.drawImage(img23,62,484-i*10, null);
        if(height1>0) pgr.drawImage(img22,62,489-height0*10, null); 
        for(int i=0; i<height2; i++) pgr.drawImage(img21,62,493-height0*10-height1*5-i, null);
        
        pgr.fillOval(250,415,20,20);
        pgr.setColor(Color.cyan);
        pgr.fillOval(252,417,16,16);
        Color color1 = new Color(50,200,255);
        pgr.setColor(color1);
        IOItem ioitem2 = inputs.get(2);
        // The button shows a vertical bar when P is 1 and a horizontal bar when it is 0.
        if (ioitem2.value==1) {
        	pgr.fillRect(258,417,4,16);
        	pgr.setColor(Color.blue);
        	pgr.fillOval(258,418,4,4);
        } else {
       		pgr.fillRect(252,423,16,4);
       		pgr.setColor(Color.blue);
        	pgr.fillOval(253,423,4,4);
        }
        pgr.setColor(Color.black);
        pgr.drawString("VYPUSTIT", 235, 410);

        IOItem ioitem10 = outputs.get(0);
        if (ioitem10.value==0) {
        	Image img2 = getImage(getDocumentBase(),"hladina2.gif");
            pgr.drawImage(img2,100,563, null);
        }
        //-------------------------------------------------
        pgr.setColor(Color.white);
        pgr.fillRect(410,415,20,170);
        pgr.setColor(Color.black);
        // The loop bounds 3 and 2 match the list sizes set in init; a larger bound would make get
        // throw.
        for(                   // Vstupu
    		int i=0;
    		i<3;            //Nemenit !!!
    		i++    
    	){
    	IOItem ioitem = inputs.get(i);
        pgr.drawOval(415,421+i*15,8,8);
        if(ioitem.value==1) {pgr.setColor(Color.green); pgr.fillOval(416,422+i*15,7,7); pgr.setColor(Color.black);}
        }
        for(                   // Vystupu
	    	int i=0;
	    	i<2;            //Nemenit !!!
	    	i++    
	    ){
	    	IOItem ioitem = outputs.get(i);
	        pgr.drawOval(415,491+i*15,8,8);
	        if(ioitem.value==1) {pgr.setColor(Color.green);pgr.fillOval(416,492+i*15,7,7);pgr.setColor(Color.black);}
	    }
        pgr.drawString("Vstupy::",400,415);
        pgr.drawString("S0 (1 - dolní hladina dosažena (h>=Hd))",430,430);
        pgr.drawString("S1 (1 - horní hladina dosažena (h>=Hh))",430,445);
        pgr.drawString("P (1 - tlačítko vypouštění zapnuto)",430,460);

        pgr.drawString("Výstupy:",400,485);
        pgr.drawString("V (1 - vypouštěcí ventil otevřen)",430,500);
        pgr.drawString("Č (1 - čerpadlo zapnuto)",430,515);
        
    }
   
    class MainThread extends Thread{
		public void run() {
			// Runs until destroy interrupts it; sleep and the 100 ms tick happen only in the demo
			// and simulation branches, and an interrupt during sleep ends the thread.
			while(!isInterrupted()){
				if(logikaWindow.mode==Logika.MODE_EDIT) Thread.yield();
				if(logikaWindow.mode==Logika.MODE_DEMO){
					// Both ioitem0 and ioitem are output 1 (Č): each tick Č = 1 raises the level
					// by one and V = 1 lowers it by one before clamping.
					IOItem ioitem0 = outputs.get(1);
					if(ioitem0.value==1){
						posDopravniku++;
						if (posDopravniku==3) posDopravniku=0;
					}
					IOItem ioitem = outputs.get(1);
					if(ioitem.value==1) 	height++;
			        IOItem ioitem1 = outputs.get(0);
			        if(ioitem1.value==1) 	height--;
			        if(height>93) height=93;
			        if(height<0) height=0;
			        IOItem ioitem2 = inputs.get(0);
			        // The demo mode overrides the outputs itself: below 16 it clears S0 and sets
			        // Č=1, V=0; above 67 it sets S1 and Č=0, V=1. Starting at 50 the level rises
			        // to 68, falls to 15, and keeps swinging between them, with setModeSim called
			        // on every tick.
			        if(height>15){
			        	ioitem2.value=1;
			        	logikaWindow.setModeSim();
			        }
			        if(height<16){
			        	ioitem2.value=0;
			        	ioitem0.value=1;
			        	ioitem1.value=0;
			        	logikaWindow.setModeSim();
			        }
		        	IOItem ioitem3 = inputs.get(1);
					if(height>67){
					 	ioitem3.value=1;
					 	ioitem0.value=0;
					 	ioitem1.value=1;
					 	logikaWindow.setModeSim();
					}
					if(height<68){
					 	ioitem3.value=0;
					 	logikaWindow.setModeSim();
					}
					repaint();
					try {
						sleep(100);
					} catch (InterruptedException e) {
						return;
					} 
				}
				if(logikaWindow.mode==Logika.MODE_SIM){
					IOItem ioitem0 = outputs.get(1);
					if(ioitem0.value==1){
						posDopravniku++;
						if (posDopravniku==3) posDopravniku=0;
					}
					IOItem ioitem = outputs.get(1);
					if(ioitem.value==1) 	height++;
			        IOItem ioitem1 = outputs.get(0);
			        if(ioitem1.value==1) 	height--;
			        if(height>93) height=93;
			        if(height<0) height=0;
			        IOItem ioitem2 = inputs.get(0);
			        // In simulation mode the sensors only follow the level, S0 at 16 and S1 at 68,
			        // and setModeSim runs only when a sensor flips; V and Č are left to Logika.
			        if(height>15 && ioitem2.value==0){
			        	ioitem2.value=1;
			        	logikaWindow.setModeSim();
			        }
			        if(height<16 && ioitem2.value==1){
			        	ioitem2.value=0;
			        	logikaWindow.setModeSim();
			        }
		        	IOItem ioitem3 = inputs.get(1);
					if(height>67 && ioitem3.value==0){
					 	ioitem3.value=1;
					 	logikaWindow.setModeSim();
					}
					if(height<68 && ioitem3.value==1){
					 	ioitem3.value=0;
					 	logikaWindow.setModeSim();
					}
					repaint();
					try {
						sleep(100);
					} catch (InterruptedException e) {
						return;
					} 
				}
			}
		}
	}
	
}
