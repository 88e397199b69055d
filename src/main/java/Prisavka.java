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

public class Prisavka extends JApplet {
	

	private static final long serialVersionUID = 1L;

	public Vector<IOItem> inputs;
	public Vector<IOItem> outputs;
	public Logika logikaWindow;
    
	int position; // 1 (nahore) .. 6 (dole)
	/**
	 * Package codes: 1..9 held by the cup (equal to position, so it moves with it), 11..14 fallen
	 * on the platform and 111..114 fallen onto another package, both advancing while the belt
	 * runs, 51..65 conveyed off, cleared at 66 or, two steps at a time, just past it.
	 */
	int[] baliky = new int[10]; // 0 = zadny balik, jinak pozice baliku (viz drawBalik)
	int posDopravniku;
	int vlozit; // odpocitavani kroku pri vkladani zbozi
	boolean tlacitko1, tlacitko2;
	MainThread main;
	
	public void init(){

		// Inputs and outputs are read everywhere by index. Keep this order: SD1=0, SC0=1, SC1=2,
		// TL=3, SD2=4, and PS2=0, PC0=1, PC1=2, MDP=3.
		inputs = new Vector<IOItem>();
		IOItem newItem = new IOItem("SD1",0);
        inputs.addElement(newItem);
        newItem = new IOItem("SC0",0);
        inputs.addElement(newItem);
        newItem = new IOItem("SC1",0);
        inputs.addElement(newItem);
        newItem = new IOItem("TL",0);
        inputs.addElement(newItem);
        newItem = new IOItem("SD2",0);
        inputs.addElement(newItem);
        // vystupy
		outputs = new Vector<IOItem>();
		newItem = new IOItem("PS2",0);
        outputs.addElement(newItem);
        newItem = new IOItem("PC0",0);
        outputs.addElement(newItem);
        newItem = new IOItem("PC1",0);
        outputs.addElement(newItem);
        newItem = new IOItem("MDP",0);
        outputs.addElement(newItem);
		
		logikaWindow = new Logika(inputs, outputs); 

		addMouseListener(new Mouse());  
        addMouseMotionListener(new Mouse2());  

    	// hlavni vlakno
    	main = new MainThread();
    	main.start();
		
		repaint();
		
		
		
		// pocatecni nastaveni:
		position = 1; // nahore
		posDopravniku = 0;
		vlozit = 0;
		tlacitko1 = tlacitko2 = false;
		for (int i = 0; i < 10; i++) baliky[i] = 0; // nejsou
		
	}   
	
    // The page is left: the simulation thread ends.
    public void destroy()
    {
    	main.interrupt();
    }

    public void paint(Graphics pgr) 
    {
    	logikaWindow.paint(pgr);
    	paintThis(pgr);
    }

    
    public void doMouse(int pmtype, int pmbt, int pmx, int pmy)
    {
        // urci, zda jde o true click na nejake tlacitko a nahraje prislusna data
        if (pmy < Logika.Y_SIZE) logikaWindow.LogikaMouse(pmtype, pmbt, pmx, pmy); // obsluha mysi v casti okna se simulacni logikou
        // "manualni" obsluha ostatnich tlacitek:
        if (logikaWindow.mode == Logika.MODE_SIM) { // vypocet zapnut, tlac. aktivni
	        if (pmtype == 1) { // stisk tlacitka mysi
	        	// These rectangles must match the paintButton calls in paintThis.
	        	if (pmx > 215 && pmx < 240 && pmy > 408 && pmy < 427) {
	        		
	        		setInputTL();
	        		tlacitko2 = true;
	        	}
	        	if (pmx > 25 && pmx < 90 && pmy > 430 && pmy < 462) {
	        		
	        		setBalik(1);
	        		tlacitko1 = true;
	        	}
	        }
        }
        
    }
    
    /**
     * The holder is free only with the cup at the top (position 1) and no package at code 1 or
     * 111..118. The loop runs from 9 down, so the lowest empty index wins. Example: baliky =
     * {1,0,0,...} gives 1 only when code 1 is absent, otherwise 11.
     */
    public int isFree()
    // vraci index volne pozice v zasobniku
    // vraci 11, pokud zadna neni
    {
    	int volno = 11;
    	boolean obsazeno = false;
    	if (position == 1) {
    		for (int i = 9; i >= 0; i--) {
    			if (baliky[i] == 1 || (baliky[i] > 110 && baliky[i] < 119)) obsazeno = true;
    		}
    		if (!obsazeno) {
    			for (int i = 9; i >= 0; i--) {
	    			if (baliky[i] == 0) volno = i;
    			}
    		}
    	}
    	return volno;
    }
   
    public void setInputTL() // prepne stav vstupu TLACITKO
    {
    	IOItem ioitem = inputs.get(3); // TL
    	if (ioitem.value == 0) ioitem.value = 1; else ioitem.value = 0;
    	logikaWindow.setModeSim();
    }
    
    public void setBalik(int step)
    // krok 1 - vloz balik, krok 2 - vloz balik do palety
    {
    	if (logikaWindow.mode != Logika.MODE_EDIT) {
	    	int volno = isFree(); // volna pozice v zasobniku / cislo o velikosti 11
	    	if (step == 1) {
	    		// A new insert starts only when the holder is free and no insert is already
	    		// running.
	    		if (volno < 10) {
	    			if (vlozit == 0) vlozit = 1; // spust vkladani baliku
	    		}
	    	}
	    	if (step == 2) {
	    		IOItem ioitem = outputs.get(0); // PS2
	    		// zapis balik na paletu
			    if (ioitem.value != 1) {
			    	boolean jeplno = false;
			    	for (int i = 0; i < 10; i++) { // projdu zasobnik
			    		if (baliky[i] > 10 && baliky[i] < 15) jeplno = true; // jesutze jeden je uz spadly
			    	}
			    	// With vacuum off the package drops straight onto the platform, landing on the
			    	// earlier one (111) if one is still at 11..14.
			    	if (jeplno) baliky[volno] = 111; else baliky[volno] = 11;
			    }
			    else baliky[volno] = 1; // po zapnuti podtlaku se balik da do zaseobniku
	    	}
    	}
    }
    
    public void drawBalik(Graphics pgr, int posBalik)
	// balik se vykresli na prislusne misto, zalezi na hodnote posBalik
    // zaporne - vkladany balik ve valecku
    // 0..9 - v zasobniku
    // 11..49 - spadl, je na plosine
    // 51..99 - dopravuje se
    // >100 - spadl na jiny balik
	{
		int xPosBalik = 0;
		int yPosBalik = 0;
		// Negative codes follow the roller path: 11 px right and 3 px down per step.
		if (posBalik < 0) {
			xPosBalik = 10+11*posBalik;
			yPosBalik = 15+3*posBalik;
		}
		if (posBalik >= 0 && posBalik < 10) {
			xPosBalik = 0;
			yPosBalik = 0+posBalik*5;
		}
		
		// Example: code 11 draws at (97, 508). Code 60 gives x = 10*6+115 = 175, y = 10*3+34 = 64,
		// drawn at (272, 532).
		if (posBalik > 10 && posBalik < 50) {
			xPosBalik = (posBalik-11)*5;
			yPosBalik = 40;
		}
		if (posBalik > 50 && posBalik < 100) {
			xPosBalik = (posBalik-50)*6+115;
			yPosBalik = (posBalik-50)*3+34;
		}
		if (posBalik > 100) {
			xPosBalik = (posBalik-111)*5;
			yPosBalik = 20;
		}

		Image img4;
		// Codes 50..100 use the conveyed package image, all others the platform one.
		if (posBalik >= 50 && posBalik <= 100) {
			img4 = getImage(getDocumentBase(), "plosina8.gif");
		}
		else img4 = getImage(getDocumentBase(), "plosina4.gif");
		pgr.drawImage(img4, 97+xPosBalik, 468+yPosBalik, null);
		
	}

    
    
    public void paintThis(Graphics pgr) 
    {
		// plocha vypoctu
		Color pozadi = new Color(220,220,255);
		pgr.setColor(pozadi);
		pgr.fillRect(10, 375, 300, 225);
		
		pgr.setColor(Color.black);
	    Image img2 = getImage(getDocumentBase(), "prisavka2.gif");
	    // Each position step moves the cup 5 px down, the same step that drawBalik uses for held
	    // packages 1..9.
	    pgr.drawImage(img2, 100, 385+position*5, null);
	    
	    Image img1 = getImage(getDocumentBase(), "prisavka1.gif");
	    pgr.drawImage(img1, 10, 375, null);
	    
	    
	    Image img5;
	    // posDopravniku cycles 0, 1, 2 while the belt runs, selecting one of three belt images to
	    // animate it.
	    if (posDopravniku == 2) img5 = getImage(getDocumentBase(), "plosina7.gif");
	    else if (posDopravniku == 1) img5 = getImage(getDocumentBase(), "plosina6.gif");
	    else img5 = getImage(getDocumentBase(), "plosina5.gif");
	    pgr.drawImage(img5, 82, 528, null);
	    pgr.drawImage(img5, 215, 528, null);
	    
	    // nakresli baliky
	    for (int i = 0; i < 10; i++) {
	    	// Packages are drawn after the platform so they appear on top of it.
	    	if (baliky[i] > 0) drawBalik(pgr, baliky[i]);
	    }
	    
	    // tlacitka, potvrzovaci prepinace
	    pgr.setColor(Color.blue);
        logikaWindow.paintButton(pgr, 1, 1, 25, 430, 90, 462, tlacitko1); // NAHRANI DO PALETY, PRIDAVANI NOVYCH BALIKU
        logikaWindow.paintButton(pgr, 1, 1, 215, 408, 240, 427, tlacitko2); // TLACITKO NA DOPRAVNIKU
        pgr.setColor(Color.black);
        // vkladany balik
	    Image img10 = getImage(getDocumentBase(), "prisavka3.gif");
	    // vlozit 0..5 draws the package in the roller at codes -6..-1. Example: vlozit 0 gives
	    // code -6, offset x = 10-66 = -56, y = 15-18 = -3, so the package is drawn at (41, 465).
	    if (vlozit < 6) {
	    	drawBalik(pgr, vlozit-6); // balik ve valecku
	    	pgr.drawImage(img10, vlozit*11-80, 465+vlozit*3, null);
	    }
	    if (vlozit > 5 && vlozit < 11) {
	    	drawBalik(pgr, -1); // balik vysunuty
	    	pgr.drawImage(img10, -25, 480, null);
	    }
	    if (vlozit > 10 && vlozit < 16) {
	    	drawBalik(pgr, 9-vlozit);
	    	pgr.drawImage(img10, (15-vlozit)*11-80, 465+(15-vlozit)*3, null);
	    }
	    if (vlozit > 15 && vlozit < 21) {
	    	pgr.drawImage(img10, (20-vlozit)*11-80, 465+(20-vlozit)*3, null);
	    }
	    // The white strips are painted after the roller so they hide whatever it draws outside the
	    // simulation area.
	    pgr.setColor(Color.white);
	    pgr.fillRect(0, 475, 10, 70);
		pgr.fillRect(310, 515, 40, 70);

		
	    // vstupy a vystupy
	    pgr.fillRect(410, 415, 20, 170);
	    pgr.setColor(Color.black);
	    for (int i = 0; i < 5; i++) {
	    	IOItem ioitem = inputs.get(i);
	    	pgr.drawOval(415, 421+i*15, 8, 8);
	    	if (ioitem.value == 1) {
	            pgr.setColor(Color.green);    		    		
	            pgr.fillOval(416, 422+i*15, 7, 7);
	            pgr.setColor(Color.black);
	    	}
	    }
	    for (int i = 0; i < 4; i++) {
	    	IOItem ioitem = outputs.get(i);
	    	pgr.drawOval(415, 521+i*15, 8, 8);
	    	if (ioitem.value == 1) {
	            pgr.setColor(Color.green);    		    		
	            pgr.fillOval(416, 522+i*15, 7, 7);
	            pgr.setColor(Color.black);
	    	}
	    }
	    pgr.drawString("Vstupy:", 400, 415);
	    pgr.drawString("SD1 (1 - váleček na začátku dopravníku)", 430, 430);
	    pgr.drawString("SC0 (1 - horní poloha pneumotoru s přísavkou)", 430, 445);
	    pgr.drawString("SC1 (1 - dolní poloha pneumotoru s přísavkou)", 430, 460);
	    pgr.drawString("TL (1 - tlačítko stisknuto)", 430, 475);
	    pgr.drawString("SD2 (1 - váleček opustil dopravník)", 430, 490);
	    pgr.drawString("Výstupy:", 400, 515);
	    pgr.drawString("PS2 (1 - podtlak na přísavce)", 430, 530);
	    pgr.drawString("PC0 (1 - přísavka nahoru)", 430, 545);
	    pgr.drawString("PC1 (1 - přísavka dolu)", 430, 560);
	    pgr.drawString("MDP (1 - dopravník jede)", 430, 575);
	    
    }
    
    public class Mouse implements MouseListener {
    	  
        int mtyp, mbt, mx, my;
          
        public Mouse() {
  
        }
  
        public void mousePressed(MouseEvent e) {
           mtyp = 1;
           mbt = e.getButton();
           mx = e.getX();
           my = e.getY();
           doMouse(mtyp, mbt, mx, my);            
           repaint();
        }
          
        public void mouseClicked(MouseEvent e) {
           mtyp = 2;
           mbt = e.getButton();
           mx = e.getX();
           my = e.getY();
           doMouse(mtyp, mbt, mx, my);
           repaint();
        }
          
        public void mouseEntered(MouseEvent e) {
              
        }
          
        public void mouseExited(MouseEvent e) {
             
        }
          
        public void mouseReleased(MouseEvent e) {
        	mtyp = 3;
            mbt = e.getButton();
            mx = e.getX();
            my = e.getY();
            // TL behaves as a momentary button. The press toggles it to 1 and any release forces
            // it back to 0, before the event is passed on.
            tlacitko1 = tlacitko2 = false;
	        IOItem ioitem = inputs.get(3); // TL
	    	if (ioitem.value == 1) {
	    		ioitem.value = 0; logikaWindow.setModeSim();
	    	}
            doMouse(mtyp, mbt, mx, my);
            repaint();
        }
    }
      
    public class Mouse2 implements MouseMotionListener {
  
	    int mtyp, mbt, mx, my;
	      
	    public Mouse2() {
	    }
      
	    public void mouseDragged(MouseEvent e) {
	        mtyp = 6;
	        mbt = e.getButton();
	        mx = e.getX();
	        my = e.getY();
	        doMouse(mtyp, mbt, mx, my);
	        repaint();
	    }
	  
	    public void mouseMoved(MouseEvent e){
	    }
    }

    class MainThread extends Thread { // hlavni processingThread aplikace
	    
		public MainThread(){
			super();
		}
		
		public void run(){
			while (!isInterrupted()) {
				// Mode 0 only yields and loops without sleeping. The 100 ms tick exists only in
				// modes 1 and 2.
				if (logikaWindow.mode == Logika.MODE_EDIT) Thread.yield(); // neni zapnuto prep. simu - ceka
				if (logikaWindow.mode == Logika.MODE_DEMO) { // demo
					// The demo runs steps 1..60 at 100 ms each: vacuum on and insert at 5,
					// cylinder down with TL at 20, TL off at 22, vacuum off and belt on at 26,
					// cylinder up at 27, belt off at 52.
					logikaWindow.demoStep++;
					if (logikaWindow.demoStep == 4) tlacitko1 = true;
					if (logikaWindow.demoStep == 7) tlacitko1 = false;
					if (logikaWindow.demoStep == 19) tlacitko2 = true;
					if (logikaWindow.demoStep == 22) tlacitko2 = false;
					// Step 61 is replaced by 1, so step 0 never repeats.
					if (logikaWindow.demoStep > 60) logikaWindow.demoStep = 1;
					IOItem ioitem; 
					ioitem = outputs.get(0);
					IOItem ioitemPS2 = ioitem; // PS2
					ioitem = outputs.get(1);
					IOItem ioitemPC0 = ioitem; // PC0
					ioitem = outputs.get(2);
					IOItem ioitemPC1 = ioitem; // PC1
					ioitem = outputs.get(3);
					IOItem ioitemMDP = ioitem; // MDP
					
					// DEMOSEKVENCE
					// zapnuti podtlaku
					if (logikaWindow.demoStep == 5) { ioitemPS2.value = 1; logikaWindow.setModeSim(); }
					if (logikaWindow.demoStep == 5) setBalik(1);
					// priblizeni pneumotoru
					if (logikaWindow.demoStep == 20) { setInputTL(); ioitemPC0.value = 0; ioitemPC1.value = 1; logikaWindow.setModeSim(); }
					// priblizeni pneumotoru - konec
					if (logikaWindow.demoStep == 22) setInputTL();
					// vypnuti podtlaku
					if (logikaWindow.demoStep == 26) { ioitemPS2.value = 0; ioitemMDP.value = 1; logikaWindow.setModeSim(); } // zapnuti dopravniku
					// vraceni pneumotoru nahoru
					if (logikaWindow.demoStep == 27) { ioitemPC0.value = 1; ioitemPC1.value = 0; logikaWindow.setModeSim(); }
					// vypnuti dopravniku
					if (logikaWindow.demoStep == 52) { ioitemMDP.value = 0; logikaWindow.setModeSim(); }
					
					boolean napasu;
					
					// The insert has reached step 6 with vacuum on and the holder free, so the package
					// goes to the holder and the counter jumps to 16 to play the empty return (16..20 are
					// drawn, then it counts on and resets at 40). Otherwise it keeps
					// counting: 6..10 the package waits pushed out, 11..15 it is pulled back, and
					// at 15 it resets.
					if (vlozit == 6 && ioitemPS2.value == 1 && isFree() < 10) {
						vlozit = 16; // stale vlozit balik - v cyklu
						setBalik(2);
					}
					if (vlozit == 15 || vlozit == 40) vlozit = 0; // konec ukonceni
					if (vlozit > 0) vlozit++; // odpocitavani kroku
					
					// BALIKY
					if (ioitemPS2.value == 0) {
						// baliky v zasobniku po vypnuti podtlaku spadnou na plosinu
						for (int i = 0; i < 10; i++) {
							if (baliky[i] > 0 && baliky[i] < 10) {
								boolean jeplno = false;
						    	for (int j = 0; j < 10; j++) { // projdu zasobnik
						    		if (baliky[j] > 10 && baliky[j] < 15) jeplno = true; // jesutze jeden je uz spadly
						    	}
						    	if (jeplno) baliky[i] = 111; else baliky[i] = 11;
							}
						}
					}
					
					if (ioitemPC0.value == 1 && position > 1) {
						position--; // posun smerem nahoru
						for (int i = 0; i < 10; i++) // posunu i baliky v zasobniku
							if (baliky[i] > 0 && baliky[i] < 10) baliky[i]--;
					}
					if (ioitemPC1.value == 1) {
						boolean jevolno = true;
						boolean prvniplny = false;
			    		for (int j = 0; j < 10; j++) { // projdu zasobnik
			    			if (baliky[j] > 10 && baliky[j] < 15) prvniplny = true; // jeste jeden je uz spadly
			    		}
						for (int j = 0; j < 10; j++) { // projdu zasobnik
			    			if ((baliky[j] > 110 && baliky[j] < 115) || (prvniplny && (baliky[j] > 0 && baliky[j] < 10))) jevolno = false; // jsutze jeden je uz spadly
			    		}
			    		// The cup may always go down to position 4. Positions 5 and 6 are allowed
			    		// only when no package lies on another one and no package is held while
			    		// one is already on the platform.
			    		if (position < 4 || (position < 6 && jevolno)) {
			    			position++; // posun smerem dolu
				    		for (int i = 0; i < 10; i++) // posunu i baliky v zasobniku
				    			if (baliky[i] > 0 && baliky[i] < 10) baliky[i]++;
			    		}
					}
					if (ioitemMDP.value == 1) {
						// Wrap the belt frame back to 0 after frame 2.
						posDopravniku++;
						if (posDopravniku == 3) posDopravniku = 0;
						// While the belt runs every code above 10 advances. A package from 11 or
						// 111 needs 25 ticks to reach 36 or 136 and then jumps to 51. Codes above
						// 50 also get the extra step below, so they move two per tick while MDP is
						// on.
						for (int i = 0; i < 10; i++) { // balik na plosine posunu dal
							if (baliky[i] > 10) baliky[i]++;
							if (baliky[i] == 136 || baliky[i] == 36) baliky[i] = 51; // balik vyhozen mimo plosinu
						}
					}

					for (int i = 0; i < 10; i++) { // balik na plosine posunu dal
						if (baliky[i] > 50 && baliky[i] < 100) baliky[i]++;
						if (baliky[i] >= 66 && baliky[i] < 100) baliky[i] = 0; // balik spadl na pricnik
					}
	
					
					IOItem io;
					// SD1
					io = inputs.get(0); // SD1
					// je nejaky balik v pasu?
					napasu = false;
					// SD1 is on while any package is at 11..14. Like every sensor below, it calls
					// setModeSim only when the value actually changes.
					for (int i = 0; i < 10; i++) { // projdu zasobnik
						if (baliky[i] > 10 && baliky[i] < 15) {
							napasu = true; // jesutze jeden je uz spadly
						}
					}
					if (napasu && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (!napasu && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}

					// SD2
					io = inputs.get(4); // SD2
					// je nejaky balik konci pasu?
					boolean konecpasu = false;
					for (int i = 0; i < 10; i++) { // projdu zasobnik
						// SD2 is on for the first four codes after leaving the platform, 51..54.
						if (baliky[i] > 50 && baliky[i] < 55) {
							konecpasu = true;
						}
					}
					if (konecpasu && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (!konecpasu && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}

					// SC0
					io = inputs.get(1); // SC0
					if (position == 1 && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (position > 1 && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}
					
					// SC1
					io = inputs.get(2); // SC1
					if (position == 6 && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (position < 6 && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}
					
					
					repaint();
				    try {
				    	sleep(100); // pauza
				    } catch(InterruptedException e) {
				      return;
				    }
				}

				// Mode 1 repeats the demo physics but takes the outputs from the logic instead of
				// the script.
				if (logikaWindow.mode == Logika.MODE_SIM) { // vypocet
					// OBDOBNY KÓD - PODLE DEMO SEKVENCE
					IOItem ioitem; 
					ioitem = outputs.get(0);
					IOItem ioitemPS2 = ioitem; // PS2
					ioitem = outputs.get(1);
					IOItem ioitemPC0 = ioitem; // PC0
					ioitem = outputs.get(2);
					IOItem ioitemPC1 = ioitem; // PC1
					ioitem = outputs.get(3);
					IOItem ioitemMDP = ioitem; // MDP
					
					boolean napasu;
					
					if (vlozit == 6 && ioitemPS2.value == 1 && isFree() < 10) {
						vlozit = 16; // stale vlozit balik - v cyklu
						setBalik(2);
					}
					if (vlozit == 15 || vlozit == 40) vlozit = 0; // konec ukonceni
					if (vlozit > 0) vlozit++; // odpocitavani kroku
					
					// BALIKY
					if (ioitemPS2.value == 0) {
						// baliky v zasobniku po vypnuti podtlaku spadnou na plosinu
						for (int i = 0; i < 10; i++) {
							if (baliky[i] > 0 && baliky[i] < 10) {
								boolean jeplno = false;
						    	for (int j = 0; j < 10; j++) { // projdu zasobnik
						    		if (baliky[j] > 10 && baliky[j] < 15) jeplno = true; // jesutze jeden je uz spadly
						    	}
						    	if (jeplno) baliky[i] = 111; else baliky[i] = 11;
							}
						}
					}
					
					ioitem = outputs.get(1);
					ioitemPC0 = ioitem; // PC0
					if (ioitemPC0.value == 1 && position > 1) {
						position--; // posun smerem nahoru
						for (int i = 0; i < 10; i++) // posunu i baliky v zasobniku
							if (baliky[i] > 0 && baliky[i] < 10) baliky[i]--;
					}
					
					ioitem = outputs.get(2);
					ioitemPC1 = ioitem; // PC1
					if (ioitemPC1.value == 1) {
						boolean jevolno = true;
						boolean prvniplny = false;
			    		for (int j = 0; j < 10; j++) { // projdu zasobnik
			    			if (baliky[j] > 10 && baliky[j] < 15) prvniplny = true; // jeste jeden je uz spadly
			    		}
						for (int j = 0; j < 10; j++) { // projdu zasobnik
			    			if ((baliky[j] > 110 && baliky[j] < 115) || (prvniplny && (baliky[j] > 0 && baliky[j] < 10))) jevolno = false; // jsutze jeden je uz spadly
			    		}
			    		if (position < 4 || (position < 6 && jevolno)) {
			    			position++; // posun smerem dolu
				    		for (int i = 0; i < 10; i++) // posunu i baliky v zasobniku
				    			if (baliky[i] > 0 && baliky[i] < 10) baliky[i]++;
			    		}
					}
					
					ioitem = outputs.get(3);
					ioitemMDP = ioitem; // MDP
					if (ioitemMDP.value == 1) {
						posDopravniku++;
						if (posDopravniku == 3) posDopravniku = 0;
						for (int i = 0; i < 10; i++) { // balik na plosine posunu dal
							if (baliky[i] > 10) baliky[i]++;
							// Same rule as the demo: 36 or 136 leaves the platform as 51.
							if (baliky[i] == 136 || baliky[i] == 36) baliky[i] = 51; // balik vyhozen mimo plosinu
						}
					}

					for (int i = 0; i < 10; i++) { // balik na plosine posunu dal
						if (baliky[i] > 50 && baliky[i] < 100) baliky[i]++;
						if (baliky[i] >= 66 && baliky[i] < 100) baliky[i] = 0; // balik spadl na pricnik
					}
	
					
					IOItem io;
					// SD1
					io = inputs.get(0); // SD1
					// je nejaky balik v pasu?
					napasu = false;
					for (int i = 0; i < 10; i++) { // projdu zasobnik
						if (baliky[i] > 10 && baliky[i] < 15) {
							napasu = true; // jesutze jeden je uz spadly
						}
					}
					if (napasu && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (!napasu && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}

					// SD2
					io = inputs.get(4); // SD2
					// je nejaky balik konci pasu?
					boolean konecpasu = false;
					for (int i = 0; i < 10; i++) { // projdu zasobnik
						if (baliky[i] > 50 && baliky[i] < 55) {
							konecpasu = true;
						}
					}
					if (konecpasu && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (!konecpasu && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}

					// SC0
					io = inputs.get(1); // SC0
					if (position == 1 && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (position > 1 && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}
					
					// SC1
					io = inputs.get(2); // SC1
					if (position == 6 && io.value == 0) {
						io.value = 1;
						logikaWindow.setModeSim();
					}
					if (position < 6 && io.value == 1) {
						io.value = 0;
						logikaWindow.setModeSim();
					}
					
					repaint();
				    try {
				    	sleep(100); // pauza
				    } catch(InterruptedException e) {
				      return;
				    }
				}

			}

		}
	}
    
}
