/*
 * A Swing applet that animates a car passing a barrier at a terminal and wires the scene to a
 * Logika editor/simulator through four inputs (I0–I3) and three outputs (Q1–Q3). Mouse handlers
 * forward events to the Logika panel and, in simulation mode, press the scene's buttons by setting
 * flags. A background thread reads those flags to advance a shared position counter, derives I0,
 * I1 and I3 from it and repaints every 100 ms. paint draws the Logika panel first, then the scene
 * and the I/O indicator lamps on top.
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

public class Zavora extends JApplet
{
	private static final long serialVersionUID = 1L;

	/**
	 * Created in init from the inputs and outputs vectors, so it reads and writes the same IOItem
	 * objects the scene uses.
	 */
	public Logika logikaWindow;
	/**
	 * Fixed order: index 0 is I0 (car at terminal), 1 is I1 (car under barrier), 2 is I2 (terminal
	 * button), 3 is I3 (barrier raised); the code reads them by index.
	 */
	public Vector<IOItem> inputs;
	/**
	 * Index 0 is Q1 (red LED), 1 is Q2 (green LED), 2 is Q3 (raise barrier).
	 */
	public Vector<IOItem> outputs;
	/**
	 * Animation step from 0 to 43. go1 drives 0 to 12, then go2 drives 12 to 43, after which it
	 * wraps to 0; the car image is drawn position*5 pixels to the right.
	 */
	int position;
	/**
	 * go1 and go2 are volatile so the simulation thread sees the values the mouse handlers write.
	 */
	volatile boolean go1;
	volatile boolean go2;
	/**
	 * Pressed-look flags for the two scene buttons and the terminal button; they are set on press
	 * or by the demo script and cleared on mouse release.
	 */
	boolean tlacitko1;
	boolean tlacitko2;
	boolean tlacitko3;
	/**
	 * Set when the barrier is told to lower (Q3 = 0) while the car is past step 12; it selects the
	 * broken-barrier image until the position wraps to 0.
	 */
	boolean zlomena;
	MainThread main;

    public void init ()
    {
        inputs = new Vector<IOItem>();

        // I0 starts at 1, while position 0 lies outside the 3–22 range in which the thread keeps
        // I0 at 1, so the first tick clears it.
        IOItem I0 = new IOItem("I0" , 1);
        inputs.addElement(I0);

        IOItem I1 = new IOItem("I1" , 0);
        inputs.addElement(I1);

        IOItem I2 = new IOItem("I2" , 0);
        inputs.addElement(I2);

        IOItem I3 = new IOItem("I3" , 0);
        inputs.addElement(I3);

        outputs= new Vector<IOItem>();

        IOItem Q1=new IOItem("Q1",0);
        outputs.addElement(Q1);

        IOItem Q2= new IOItem("Q2",0);
        outputs.addElement(Q2);

        IOItem Q3= new IOItem("Q3",0);
        outputs.addElement(Q3);

        logikaWindow = new Logika(inputs,outputs);

        addMouseListener(new Mouse());
    	addMouseMotionListener(new Mouse2());

        // The thread starts before the fields below are assigned, but those assignments repeat the
        // Java defaults, so the thread starts from the same state either way.
        main=new MainThread();
        main.start();

        repaint();

        position=0;
        go2=false;
        go1=false;
        tlacitko2=false;
        tlacitko1=false;
        zlomena=false;
    }

    // The page is left: the simulation thread ends.
    public void destroy()
    {
        main.interrupt();
    }

    /**
     * Order matters: the scene is drawn after the Logika panel so it is not overdrawn.
     */
    public void paint (Graphics pgr)
    {
        logikaWindow.paint(pgr);
        paintThis(pgr);
    }

    /**
     * pmtype codes come from the listeners: 1 press, 2 click, 3 release, 6 drag.
     */
    public void doMouse(int pmtype,int pmbt,int pmx,int pmy)
    {
    	// Only events above the Logika panel's Y_SIZE boundary reach the editor, while the scene
    	// buttons below are checked independently.
    	if(pmy<Logika.Y_SIZE)logikaWindow.LogikaMouse(pmtype,pmbt,pmx,pmy);

    	// Scene buttons react only to a press (type 1) and only in simulation mode; the rectangles
    	// match the ones paintThis uses for the button graphics.
    	if(logikaWindow.mode==Logika.MODE_SIM)
    	{
	    	if(pmtype==1&&pmx>17&&pmx<102&&pmy>430&&pmy<483)//tlacitko zavory dole
	    	{
	    	 go1=true;
	    	 tlacitko1=true;
	    	}
	    	if(pmtype==1&&pmx>186&&pmx<285&&pmy>436&&pmy<472)//tlacitko zavory nahore
	    	{
	    		 go2=true;
	    		 tlacitko2=true;
	    	}
	    	if(pmtype == 1 && pmx > 135 && pmx < 158 && pmy > 460 && pmy < 484)//tlacitko na terminalu
	    	{
	    		setInput();
	    		tlacitko3=true;
	    	}
    	}
    }

    /**
     * Toggles I2 and then calls setModeSim. Because mouse release resets I2 to 0, a press normally
     * turns it from 0 to 1, so the button acts as a momentary contact.
     */
    public void setInput()
    {
    	IOItem I2 = inputs.get(2);

    	if(I2.value == 0){

	    		I2.value = 1;
    	}
    		else
    		{
    			I2.value = 0;
    		}

    	logikaWindow.setModeSim();
    }

    public void paintThis(Graphics pgr)
    {
    	Color pozadi=new Color(220,220,255);//pozadi horni
    	pgr.setColor(pozadi);
    	pgr.fillRect(10,375,300,225);

    	Color pozadi2=new Color(0,120,0);//pozadi dolni
    	pgr.setColor(pozadi2);
    	pgr.fillRect(10,505,300,90);

    	pgr.setColor(Color.black);
    	Image slupek=getImage(getDocumentBase(),"zavora1.gif");
    	pgr.drawImage(slupek,10,425,null);

    	Image zavora2=getImage(getDocumentBase(),"zavora5.gif");
    	// Car slides right with position: step 12 puts it at x = 70, step 42 at x = 220.
    	pgr.drawImage(zavora2,10+position*5,515,null);

    	 Image stred;
    	boolean I3 = false;

    	 IOItem Q3 = outputs.get(2);
    	 if(Q3.value == 1 && logikaWindow.mode != Logika.MODE_EDIT){
    		 I3 = true;
    	 }

				 // Image choice for the barrier: broken if zlomena is set, otherwise raised when
				 // Q3 is 1 outside edit mode, otherwise lowered.
				 if(!zlomena){if(I3){
					 stred=getImage(getDocumentBase(),"zavora4.gif");

				 }else{
					 stred=getImage(getDocumentBase(),"zavora3.gif");
				 }
				 }else{// zlomena
				stred=getImage(getDocumentBase(),"zavora8.gif");
				 }
			 pgr.drawImage(stred,160,520,null);

		// LEDs and the raised barrier show only outside edit mode, so editing never displays stale
		// output values.
		boolean Q1on = false;

    	 IOItem Q1 = outputs.get(0);
    	 if(Q1.value == 1 && logikaWindow.mode != Logika.MODE_EDIT){
    		 Q1on = true;
    	 }

    	 boolean Q2on = false;

        	 IOItem Q2 = outputs.get(1);
        	 if(Q2.value == 1 && logikaWindow.mode != Logika.MODE_EDIT){
        		 Q2on = true;
        	 }
        if(Q1on){
        	Image dioda1=getImage(getDocumentBase(),"zavora6.gif");
       	 	pgr.drawImage(dioda1,147,439,null);
        }
        if(Q2on){
    	 	Image dioda2=getImage(getDocumentBase(),"zavora7.gif");
   	 		pgr.drawImage(dioda2,125,437,null);
        }

    	logikaWindow.paintButton(pgr,1,1,17,430,102,483,tlacitko1);//tlacitko zavory dole
    	logikaWindow.paintButton(pgr,1,1,186,436,285,472,tlacitko2);//tlacitko zavory nahore

    	pgr.setColor(Color.white);
    	pgr.fillRect(410,415,20,170);
    	pgr.setColor(Color.black);

    	    // Input lamps sit 15 px apart from y = 421; a lamp is filled green when its value is
    	    // 1.
    	    for(int i=0;i<4;i++){
        		IOItem iio=inputs.get(i);
        	    pgr.drawOval(415,421+i*15,8,8);
        	    if(iio.value==1){
        	    	pgr.setColor(Color.green);
        	    	pgr.fillOval(416,422+i*15,7,7);
        	    	pgr.setColor(Color.black);
        	    	}
        	    }

        	    // Output lamps use the same layout, starting at y = 506.
        	    for(int i=0;i<3;i++){
        		IOItem iio=outputs.get(i);
        	    pgr.drawOval(415,506+i*15,8,8);
        	    if(iio.value==1){
        	    	pgr.setColor(Color.green);
        	    	pgr.fillOval(416,507+i*15,7,7);
        	    	pgr.setColor(Color.black);
        	    	}
        	    }

        	    pgr.drawString("Vstupy:",400,415);
        	    pgr.drawString("I0 (1 - vozidlo u termin\u00e1lu)",430,430);
        	    pgr.drawString("I1 (1 - vozidlo pod z\u00e1vorou)",430,445);
        	    pgr.drawString("I2 (1 - tla\u010d\u00edtko na termin\u00e1lu stisknuto)",430,460);
        	    pgr.drawString("I3 (1 - z\u00e1vora zvednuta)",430,475);
        	    pgr.drawString("V\u00fdstupy:",400,500);
        	    pgr.drawString("Q1 (1 - \u010derven\u00e1 dioda sv\u00edt\u00ed)",430,515);
        	    pgr.drawString("Q2 (1 - zelen\u00e1 dioda sv\u00edt\u00ed)",430,530);
        	    pgr.drawString("Q3 (1 - z\u00e1voru zvednout)",430,545);


    }
    /**
     * Forwards press, click and release to doMouse with type codes 1, 2 and 3, and repaints after
     * each.
     */
    public class Mouse implements MouseListener
    {
        int mtyp,mbt,mx,my;

        public void mousePressed(MouseEvent e)
        {
            mtyp=1;
            mbt=e.getButton();
            mx=e.getX();
            my=e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
        }

        public void mouseClicked(MouseEvent e)
        {
            mtyp=2;
            mbt=e.getButton();
            mx=e.getX();
            my=e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
        }

        public void mouseReleased(MouseEvent e)
        {
            mtyp=3;
            mbt=e.getButton();
            mx=e.getX();
            my=e.getY();
            // Releasing anywhere restores all three buttons and drops I2 before doMouse runs, so
            // the Logika panel also receives the release with I2 already 0.
            tlacitko1=false;
            tlacitko2=false;
            tlacitko3=false;

            	IOItem I2 = inputs.get(2);

            	if(I2.value == 1){
        	    		I2.value = 0;
        	    		logikaWindow.setModeSim();
            	}

            doMouse(mtyp,mbt,mx,my);
            repaint();
        }

        public void mouseEntered(MouseEvent e)
        {
        }

        public void mouseExited(MouseEvent e){}
    }
    /**
     * Forwards drags as type 6 so the Logika panel can follow drags.
     */
    public class Mouse2 implements MouseMotionListener
    {
        int mtyp,mbt,mx,my;
        	public void mouseDragged(MouseEvent e)//tazeni mysi
            {
                mtyp=6;
                mbt=e.getButton();
                mx=e.getX();
                my=e.getY();
                doMouse(mtyp,mbt,mx,my);
                repaint();
            }
            public void mouseMoved(MouseEvent e){}//pohyb mysi
    }
    /**
     * The loop runs until interrupted. It does nothing in edit mode, plays a scripted scenario in
     * demo mode and follows the button flags in simulation mode; each active tick sleeps 100 ms,
     * and an interrupt during the sleep ends the thread.
     */
    class MainThread extends Thread
    {
        public void run()
        {
            while(!isInterrupted())
            {
                // In edit mode neither branch below runs, so the loop only yields and checks
                // again.
                if(logikaWindow.mode==Logika.MODE_EDIT) Thread.yield();

                if(logikaWindow.mode==Logika.MODE_DEMO)//DEMO
                {
                    // demoStep cycles 1 to 65, so one demo run lasts about 6.5 s at 100 ms per
                    // step.
                    logikaWindow.demoStep++;
                    if(logikaWindow.demoStep>65)logikaWindow.demoStep=1;

                    IOItem I2 = inputs.get(2);
                    IOItem Q3 = outputs.get(2);
                    IOItem Q2 = outputs.get(1);
                    IOItem Q1 = outputs.get(0);

                    // Script: the red LED is on, the first button is pressed at step 4 and starts
                    // the car at 5. At 20 the terminal button and green LED go on, at 22 the
                    // barrier is raised and red goes off, at 34–35 the second button moves the car
                    // on, and at 55 the outputs return to red only.
                    if(logikaWindow.demoStep<5){
                    		Q1.value=1;
                    }

                    if(logikaWindow.demoStep==4){
                    	tlacitko1=true;
                    }

                    if(logikaWindow.demoStep==5){
                      	go1=true;
                    }

                    if(logikaWindow.demoStep==7){
                      	tlacitko1=false;
                    }

                    if(logikaWindow.demoStep==20){
                     	I2.value = 1;
                     	Q2.value = 1;
                    }

                    if(logikaWindow.demoStep==22){
                     	Q3.value = 1;
                     	Q1.value = 0;
                    }

                    if(logikaWindow.demoStep==25){
                     	I2.value = 0;
                    }

                    if(logikaWindow.demoStep==34){
                    	tlacitko2=true;

                    }

                    if(logikaWindow.demoStep==35){
                       	go2=true;
                     }

                    if(logikaWindow.demoStep==37){
                      	tlacitko2=false;
                    }

                    if(logikaWindow.demoStep==55){
                      	Q3.value = 0;
                      	Q2.value = 0;
                      	Q1.value = 1;
                    }

                    // If go2 is already set when go1 moves the position from 11 to 12, the go2
                    // test in the same tick moves it to 13, so the stop at 12 is skipped and the
                    // car keeps going.
                    if(go1&&position<12){//zmena z puvodni zavory na super vec
                    	position++;
                    }
                    if(go2&&position>11){//zvedani zavory
                    	position++;
                    }
                    if(position==43){//konec obrazku
                    	position=0;
                    	go1=false;
                    	go2=false;
                    	zlomena=false;
                    }
                    // The car waits at step 12 in front of the barrier until go2 is set by the
                    // second button.
                    if(position==12){//je zvednuta
                    	go1=false;
                    	go2=false;
                    }

                    // I3 mirrors Q3, so "barrier raised" follows the raise command without delay.
                    IOItem I3 = inputs.get(3);
                    I3.value = Q3.value;
                    logikaWindow.setModeSim();

                    // The car is at the terminal for steps 3–22 (I0 = 1) and under the barrier for
                    // steps 13–31 (I1 = 1). Each input is written, and setModeSim called, only
                    // when it changes.
                    IOItem I0 = inputs.get(0);
                    if(position>2&&position<23&&I0.value==0){
                    	I0.value=1;//auto najete
                    	logikaWindow.setModeSim();
                    }
                    if((position<3||position>22)&&I0.value==1){
                    	I0.value=0;//auto odjelo
                    	logikaWindow.setModeSim();
                    }

                    IOItem I1 = inputs.get(1);
                    if(position>12&&position<32&&I1.value==0){
                    	I1.value=1;//auto najete
                    	logikaWindow.setModeSim();
                    }
                    if((position<13||position>31)&&I1.value==1){
                    	I1.value=0;//auto odjelo
                    	logikaWindow.setModeSim();
                    }

                    repaint();
                    try{Thread.sleep(100);}catch(InterruptedException e){
                    	 return;
                    }
                }
                if(logikaWindow.mode==Logika.MODE_SIM)//SIMULACE
                {
                	IOItem Q3 = outputs.get(2);
                	// Lowering the barrier while the car is past step 12 breaks it; the flag stays
                	// set until the position wraps from 43 to 0.
                	if(Q3.value==0&&position>12){//chce závora spadnout
                		zlomena=true;
                	}
                    if(go1&&position<12){//zmena z puvodni zavory na super vec
                    	position++;
                    }
                    if(go2&&position>11){//zvedani zavory
                    	position++;
                    }
                    if(position==43){//konec obrazku
                    	position=0;
                    	go1=false;
                    	go2=false;
                    	zlomena=false;
                    }
                    if(position==12){//je zvednuta
                    	go1=false;
                    	go2=false;
                    }

                    // Same sensor derivation as the demo branch, but Q3 here comes from the Logika
                    // simulation instead of the script.
                    IOItem I3 = inputs.get(3);
                    Q3 = outputs.get(2);
                    I3.value = Q3.value;
                    logikaWindow.setModeSim();

                    IOItem I0 = inputs.get(0);
                    if(position>2&&position<23&&I0.value==0){
                    	I0.value=1;//auto najete
                    	logikaWindow.setModeSim();
                    }
                    if((position<3||position>22)&&I0.value==1){
                    	I0.value=0;//auto odjelo
                    	logikaWindow.setModeSim();
                    }

                    IOItem I1 = inputs.get(1);
                    if(position>12&&position<32&&I1.value==0){
                    	I1.value=1;//auto najete
                    	logikaWindow.setModeSim();
                    }
                    if((position<13||position>31)&&I1.value==1){
                    	I1.value=0;//auto odjelo
                    	logikaWindow.setModeSim();
                    }


                    repaint();
                    try{Thread.sleep(100);}catch(InterruptedException e){
                    	 return;
                    }
                }
            }
        }
    }
}
