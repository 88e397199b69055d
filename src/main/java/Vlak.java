/*
 * Animates a train on a closed oval track inside a JApplet whose inputs and outputs are wired to a
 * Logika panel. init builds the input vector (SP, S1, S2) and the output vector (P, Z), passes
 * both to Logika and starts MainThread. The thread, the mouse handlers and paintThis then share
 * these IOItem objects, addressed by fixed index, and the position counter. In demo or simulation
 * mode each 100 ms tick moves the train one step according to P, sets S1 or S2 while the train is
 * inside a sensor window, calls setModeSim and repaints. paint draws the Logika panel and then the
 * scene.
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

public class Vlak extends JApplet 
    {
    private static final long serialVersionUID = 1L;
    public Logika logikaWindow;
    /**
     * Fixed indices: 0 is SP, 1 is S1, 2 is S2; doMouse, paintThis and MainThread all use these
     * numbers, so the insertion order in init must stay as it is.
     */
    public Vector<IOItem> inputs;
    /**
     * Index 0 is P (1 makes position increase, clockwise per the legend), index 1 is Z (selects
     * the signal image).
     */
    public Vector<IOItem> outputs;

    /**
     * Train step along the loop: 0-40 top straight, 40-80 right curve, 80-120 bottom straight,
     * 120-160 left curve; written by MainThread and read by paintThis.
     */
    int position;  
    MainThread main;
    
    public void init()
        {
        inputs = new Vector<IOItem>();
        // SP and P both start at 1, so the train first runs with position increasing.
        IOItem oneIOItem = new IOItem("SP",1);
        inputs.addElement(oneIOItem);
                
        oneIOItem = new IOItem("S1",0);
        inputs.addElement(oneIOItem);
                
        oneIOItem = new IOItem("S2",0);
        inputs.addElement(oneIOItem);
        
        outputs = new Vector<IOItem>();
        oneIOItem = new IOItem("P",1);
        outputs.addElement(oneIOItem);      
        oneIOItem = new IOItem("Z",0);
        outputs.addElement(oneIOItem);      
        
        logikaWindow = new Logika(inputs, outputs);
        
        addMouseListener(new Mouse());
        addMouseMotionListener(new Mouse2());
                
        main = new MainThread();
        main.start();
        
        repaint();
        
        position=0;
        }

    // The page is left: the simulation thread ends.
    public void destroy()
        {
        // The thread ends either through its isInterrupted check or through the
        // InterruptedException caught around its sleep.
        main.interrupt();
        }

    public void paint(Graphics pgr)
        {
        // The Logika panel is drawn first and the scene second, so the scene is painted over it
        // where they overlap.
        logikaWindow.paint(pgr);
        paintThis(pgr);
        }
        
    // mouse control
    public class Mouse implements MouseListener
        {
        /**
         * Event kind codes passed to doMouse: 1 press, 2 click, 3 release; Mouse2 uses 6 for drag.
         */
        int mtyp,mbt,mx,my;
            
        public void mousePressed(MouseEvent e)
            {
            mtyp = 1;
            mbt = e.getButton();
            mx = e.getX();
            my = e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
            }
        public void mouseClicked(MouseEvent e)
            {
            mtyp = 2;
            mbt = e.getButton();
            mx = e.getX();
            my = e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
            }
        public void mouseReleased(MouseEvent e)
            {
            mtyp = 3;
            mbt = e.getButton();
            mx = e.getX();
            my = e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
            }
        public void mouseEntered(MouseEvent e){}
        public void mouseExited(MouseEvent e){}
        }
    
    public class Mouse2 implements MouseMotionListener 
        {
        int mtyp,mbt,mx,my;
        public void mouseDragged(MouseEvent e) 
            {
            mtyp = 6;
            mbt = e.getButton();
            mx = e.getX();
            my = e.getY();
            doMouse(mtyp,mbt,mx,my);
            repaint();
            }
        public void mouseMoved(MouseEvent e) {}
        }

    public void doMouse(int pmtype,int pmbt,int pmx,int pmy)
        {
        // Only points above Logika.Y_SIZE go to the Logika panel; the switch rectangles are tested
        // separately.
        if (pmy<Logika.Y_SIZE)
            {
            logikaWindow.LogikaMouse(pmtype,pmbt,pmx,pmy);
            }
        // Around the drawn switch, the left rectangle (x 166-189) sets SP to 0 and the right one
        // (x 211-234) sets it to 1. Press, click, release and drag all arrive here, so one click
        // writes the same value several times.
        if (logikaWindow.mode == Logika.MODE_SIM)
            {
            if (pmx>165 && pmx<190 && pmy>395 && pmy<415) setInputPP(0);
            if (pmx>210 && pmx<235 && pmy>395 && pmy<415) setInputPP(1);
            }
        }

    public void setInputPP(int pvalue)
        {
        IOItem ioitem = inputs.get(0);
        ioitem.value = pvalue;
        // As with every input write in this class, the change is followed by setModeSim.
        logikaWindow.setModeSim();            
        }

    public void paintThis(Graphics pgr)
        {
        // train tracks and train
        Color pozadi = new Color(0,120,0);  
        pgr.setColor(pozadi);
        // Green scene background from x 10 to 375 and y 375 to 595.
        pgr.fillRect(10, 375, 365, 220);   
        
        pgr.setColor(Color.black);
        
        // Each image is fetched with getImage, relative to the document base, on every paint.
        Image trackImage = getImage(getDocumentBase(),"koleje1.gif");
        pgr.drawImage(trackImage,44,428,null);
                        
        IOItem zOutput = outputs.get(1);
        boolean zOn = false;
        // Signal shows koleje3 when Z is 1 and koleje4 otherwise; the switch below uses koleje5
        // when SP is 0 and koleje6 otherwise.
        if (zOutput.value==1) zOn = true;
        Image signalImage;
        if (zOn) signalImage = getImage(getDocumentBase(),"koleje3.gif");
        else signalImage = getImage(getDocumentBase(),"koleje4.gif");
        pgr.drawImage(signalImage,20,448,null);
        
        IOItem spInput = inputs.get(0);
        boolean spIsZero = false;
        if (spInput.value==0) spIsZero = true;
        Image switchImage;
        if (spIsZero) switchImage = getImage(getDocumentBase(),"koleje5.gif");
        else switchImage = getImage(getDocumentBase(),"koleje6.gif");
        pgr.drawImage(switchImage,160,393,null);
        
        Image trainStraight = getImage(getDocumentBase(),"koleje7.gif");
        Image trainCurveA = getImage(getDocumentBase(),"koleje8.gif");
        Image trainCurveB = getImage(getDocumentBase(),"koleje9.gif");
        Image trainCurveC = getImage(getDocumentBase(),"koleje10.gif");
        
        // Top straight moves 5 pixels per step: position 20 draws at x 172, and position 40
        // reaches x 272, where the right curve begins.
        if (position<41) pgr.drawImage(trainStraight, 72+position*5, 420, null);
        if (position>39 && position<58)
            {
            // Each curve step turns 0.0785 rad, so 20 steps cover about 1.57 rad, a quarter circle
            // of radius 50. At position 40 the angle is -1.57, offset about (0, -50), the top of
            // the right curve around (291, 478).
            int xposition = (int) Math.round(50*Math.cos(-1.57+0.0785*(position-40)));
            int yposition = (int) Math.round(50*Math.sin(-1.57+0.0785*(position-40)));
            pgr.drawImage(trainCurveB, 291+xposition, 478+yposition, null);
            }
        // Steps 58-62 keep the same angle formula but use another image and a centre shifted by
        // (2, -2).
        if (position>57 && position<63)
            {
            int xposition = (int) Math.round(50*Math.cos(-1.57+0.0785*(position-40)));
            int yposition = (int) Math.round(50*Math.sin(-1.57+0.0785*(position-40)));
            pgr.drawImage(trainCurveC, 293+xposition, 476+yposition, null);
            }
        if (position>62 && position<81)
            {
            // The angle restarts at 0 for position 60, so position 80 gives about 1.57, offset (0,
            // 50), the bottom of the curve at y 528.
            int xposition = (int) Math.round(50*Math.cos(0.0785*(position-60)));
            int yposition = (int) Math.round(50*Math.sin(0.0785*(position-60)));
            pgr.drawImage(trainCurveA, 290+xposition, 478+yposition, null);
            }
        if (position>79 && position<121)
            {
            // The bottom straight runs back in x: position 80 draws at 272, position 120 at 72.
            pgr.drawImage(trainStraight, 272-(position-80)*5, 525, null);
            }
        if (position>119 && position<138)
            {
            // The left curve repeats the right-curve pattern around (89, 475) with start angles
            // 1.57 and 3.14, leading from the bottom straight back up toward the top one.
            int xposition = (int) Math.round(50*Math.cos(1.57+0.0785*(position-120)));
            int yposition = (int) Math.round(50*Math.sin(1.57+0.0785*(position-120)));
            pgr.drawImage(trainCurveB, 89+xposition, 475+yposition, null);
            }
        if (position>137 && position<143)
            {
            int xposition = (int) Math.round(50*Math.cos(1.57+0.0785*(position-120)));
            int yposition = (int) Math.round(50*Math.sin(1.57+0.0785*(position-120)));
            pgr.drawImage(trainCurveC, 90+xposition, 473+yposition, null);
            }
        if (position>142 && position<161)
            {
            int xposition = (int) Math.round(50*Math.cos(3.14+0.0785*(position-140)));
            int yposition = (int) Math.round(50*Math.sin(3.14+0.0785*(position-140)));
            pgr.drawImage(trainCurveA, 89+xposition, 475+yposition, null);
            }
                
        // inputs and outputs 
        pgr.setColor(Color.white);
        pgr.fillRect(410, 415, 20, 170);
        pgr.setColor(Color.black);

        IOItem itemIO;
        // Lamps: inputs at y 421, 436 and 451, outputs at y 491 and 506, each an outline filled
        // green when its value is 1, in rows beside the legend text.
        for(int i=0; i<3; i++)
            {
            itemIO = inputs.get(i);
            pgr.drawOval(415, 421+i*15, 8, 8);
            if (itemIO.value==1) 
                {
                pgr.setColor(Color.green);
                pgr.fillOval(416,422+i*15,7,7);
                pgr.setColor(Color.black);
                }
            }
        for(int i=0; i<2; i++)
            {
            itemIO = outputs.get(i);
            pgr.drawOval(415, 491+i*15, 8, 8);
            if (itemIO.value==1) 
                {
                pgr.setColor(Color.green);
                pgr.fillOval(416,492+i*15,7,7);
                pgr.setColor(Color.black);
                }
            }
        
        // legend
        pgr.drawString("Vstupy:",400,415);
        // Czech legend: SP 1 means clockwise motion is set, S1 and S2 1 mean the train is passing
        // that sensor, P 1 means the train moves clockwise, Z 1 means the barriers are lowered.
        pgr.drawString("SP (1 - pohyb nastaven po směru hodinových ručiček)",430,430);
        pgr.drawString("S1 (1 - vlak projíždí kolem senzoru S1)",430,445);
        pgr.drawString("S2 (1 - vlak projíždí kolem senzoru S2)",430,460);
        
        pgr.drawString("Výstupy:",400,485);
        pgr.drawString("P (1 - pohyb vlaku po směru hodinových ručiček)",430,500);
        pgr.drawString("Z (1 - závory spuštěny)",430,515);
        }
    
    // thread for demonstration and simulation
    class MainThread extends Thread
        {
        public void run()
            {            
            // In edit mode the loop only yields, so position does not change.
            while(!isInterrupted()) 
                {
                // update panel according to the mode
                if (logikaWindow.mode == Logika.MODE_EDIT) Thread.yield();
                
                // run demonstration
                if (logikaWindow.mode == Logika.MODE_DEMO)
                    {
                    IOItem pOutput = outputs.get(0);
                    IOItem spInput = inputs.get(0);
                    IOItem zOutput = outputs.get(1);
                    // P 1 steps forward and P 0 steps back; any other value leaves position
                    // unchanged.
                    if (pOutput.value==1) position++; 
                    if (pOutput.value==0) position--;
                    // Wrap: 159+1 gives 160, reset to 0; 0-1 gives -1, set to 160, which paintThis
                    // draws at the end of the left curve, and the next backward step reaches 159.
                    if (position>159) position=0; 
                    if (position<0) position=160;
                    IOItem s1Input = inputs.get(1);
                    // S1 window is steps 128-134. In demo mode the thread sets Z itself: entering
                    // S1 with P 1 lowers the barriers (Z 1), with P 0 raises them.
                    if (position>127 && position<135) 
                        {
                        s1Input.value=1;
                        if (pOutput.value==1) zOutput.value=1;
                        if (pOutput.value==0) zOutput.value=0;
                        logikaWindow.setModeSim();
                        }
                    // This test is the complement of the window, so setModeSim runs on every demo
                    // tick whether or not the train is at S1.
                    if (position<128 || position>134) 
                        {
                        s1Input.value=0;                     
                        logikaWindow.setModeSim();
                        }
                    IOItem s2Input = inputs.get(2);
                    // S2 window is steps 146-151 with the Z rule mirrored, so in either direction
                    // the barriers are down from the first sensor reached until the second.
                    if (position>145 && position<152) 
                        {
                        s2Input.value=1;
                        if (pOutput.value==1) zOutput.value=0;
                        if (pOutput.value==0) zOutput.value=1;
                        logikaWindow.setModeSim();
                        }
                    if (position<146 || position>151) 
                        {
                        s2Input.value=0;
                        logikaWindow.setModeSim();
                        }
                    // demo
                    logikaWindow.demoStep++;
                    // demoStep counts ticks: after 350 ticks (about 35 s at 100 ms) P and SP are
                    // forced to 0 on every tick, reversing the train; after 700 both return to 1
                    // and the count restarts at 1.
                    if (logikaWindow.demoStep>350) 
                        {
                        pOutput.value = 0; spInput.value = 0;
                        logikaWindow.setModeSim();
                        }
                    if (logikaWindow.demoStep>700) 
                        {
                        pOutput.value = 1; spInput.value = 1;
                        logikaWindow.demoStep = 1;                        
                        logikaWindow.setModeSim();
                        }
                    repaint();
                    // sleep clears the interrupted flag when it throws, so this return is what
                    // stops the thread when the interrupt comes during the sleep.
                    try { Thread.sleep(100); } 
                    catch (InterruptedException e) { return; }
                    }
                
                // run simulation
                if (logikaWindow.mode == Logika.MODE_SIM)
                    {
                    // P is only read in this branch, so the direction follows whatever value
                    // outputs holds.
                    IOItem pOutput = outputs.get(0);
                    if (pOutput.value==1) position++; 
                    if (pOutput.value==0) position--;
                    if (position>159) position=0; 
                    if (position<0) position=160;
                    IOItem s1Input = inputs.get(1);
                    // Sensors are written only when their state changes, so setModeSim runs once
                    // per edge instead of every tick; Z is not touched in simulation.
                    if (position>127 && position<135 && s1Input.value==0) 
                        {
                        s1Input.value=1;
                        logikaWindow.setModeSim();
                        }
                    if ((position<128 || position>134) && s1Input.value==1) 
                        {
                        s1Input.value=0;                     
                        logikaWindow.setModeSim();
                        }
                    IOItem s2Input = inputs.get(2);
                    if (position>145 && position<152 && s2Input.value==0) 
                        {
                        s2Input.value=1;
                        logikaWindow.setModeSim();
                        }
                    if ((position<146 || position>151) && s2Input.value==1) 
                        {
                        s2Input.value=0;
                        logikaWindow.setModeSim();
                        }
                    repaint();
                    try { Thread.sleep(100); } 
                    catch (InterruptedException e) { return; }
                    }                
                } 
            }
        }
    }
