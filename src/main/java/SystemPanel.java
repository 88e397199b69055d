/*
 * Builds a two-card panel: one card shows the animated model picked by the parent Screen's
 * m_Modell string, the other a form for the equation parameters. The constructor creates both
 * cards, then CreateControls must run to load that model's GIF images from the applet's document
 * base, build the matching AnalogSystem and lay out the fields. ResetControls comes after it and
 * writes the default values into both the fields and the model. SwitchDesks flips between the two
 * cards and records which one is shown in m_bParamsVisible.
 */
import java.applet.Applet;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;

class SystemPanel extends Panel {
    Panel P_Soustava;           // Panel __ soustava
    Panel P_Params;             // Panel __ nastaveni
    /**
     * The model component built in CreateControls; it is cast to Component when added, so every
     * model class chosen there must also be an AWT Component.
     */
    AnalogSystem IDC_SOUSTAVA;
    MyInputLine    IDC_EDIT_A1;           // Text fild
    MyInputLine    IDC_EDIT_A3;           // Text fild
    MyInputLine    IDC_EDIT_Su;           // Text fild
    MyInputLine    IDC_EDIT_A2;           // Text fild
    MyInputLine    IDC_EDIT_A4;           // Text fild
    MyInputLine    IDC_EDIT_Sd;           // Text fild
    MyInputLine    IDC_EDIT_dT;           // Text fild
    Checkbox  IDC_CHECK_Astatic;     // Check box
    Label   IDC_LABEL_Equation;    // Label

    // hodnoty vnitrnich parametru
    public Double DEF_A1 = new Double(1.0);
    /**
     * Defaults copied into the fields and the model by ResetControls; a value set to NaN is not
     * passed to the model.
     */
    public Double DEF_A2 = new Double(0.0);
    public Double DEF_A3 = new Double(0.0);
    public Double DEF_A4 = new Double(0.0);
    public Double DEF_Su = new Double(1.0);
    public Double DEF_Sd = new Double(1.0);
    public Double DEF_dT = new Double(1.0);
    public boolean DEF_Astatic = false;
    public String DEF_Modell = "";
    /**
     * Shown when DEF_Astatic is false, matching a0 = 1 (the y(t) term is present).
     */
    public String DEF_Equation_1 = "a4.y''''(t)+a3.y'''(t)+a2.y''(t)+a1.y'(t)+y(t)=Sd.d(t)+Su.u(t)";
    /**
     * Shown for an astatic system, matching a0 = 0, so the y(t) term is dropped.
     */
    public String DEF_Equation_2 = "a4.y''''(t)+a3.y'''(t)+a2.y''(t)+a1.y'(t)=Sd.d(t)+Su.u(t)";

    DialogLayout L_Params;
    Applet m_Parent;
    /**
     * Starts false because CardLayout first shows the first card added, "Soustava".
     */
    public boolean m_bParamsVisible = false;
    
    SystemPanel(Applet parent, int dlu_w, int dlu_h) 
    {
        m_Parent = parent;
		// With CardLayout only one panel is visible at a time; the names given in add below are
		// the keys SwitchDesks uses.
		setLayout(new CardLayout());
		L_Params = new DialogLayout(parent, dlu_w, dlu_h);
        // vytvori panely
        P_Soustava = new Panel();
        P_Params = new Panel();
        P_Params.setLayout(L_Params);
        add("Soustava", P_Soustava);
        add("Params", P_Params);
    }

	public void CreateControls() 
	{
        // All images start null and each branch below loads only the ones its model uses, so the
        // rest reach the model constructors as null.
        Image imgBackground = null;
        Image img1 = null;
        Image img2 = null;
        Image img3 = null;
        Image img4 = null;
        Image img5 = null;
        Image img6 = null;
        // The parent must be a Screen, otherwise this cast throws ClassCastException.
        DEF_Modell = ((Screen)m_Parent).m_Modell;

        MediaTracker tracker = new MediaTracker(m_Parent);
        try
        {
            // Model names are matched ignoring case; any name not listed falls through to pc.gif
            // here and to DefaultSystem below.
            if(DEF_Modell.equalsIgnoreCase("Tronic"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "tronic.gif");
                tracker.addImage(imgBackground, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Bat2"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "bat2-1.gif");
                tracker.addImage(imgBackground, 1);
                img1 = m_Parent.getImage(m_Parent.getDocumentBase(), "bat2-2.gif");
                tracker.addImage(img1, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Vodotrysk"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "vodotrysk1.gif");
                tracker.addImage(imgBackground, 0);
                img1 = m_Parent.getImage(m_Parent.getDocumentBase(), "vodotrysk2.gif");
                tracker.addImage(img1, 0);
                img2 = m_Parent.getImage(m_Parent.getDocumentBase(), "vodotrysk3.gif");
                tracker.addImage(img2, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Kulicka1D"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "kulicka.gif");
                tracker.addImage(imgBackground, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Vzdusnik"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "vzdusnik.gif");
                tracker.addImage(imgBackground, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Elipsa"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "elipsa.gif");
                tracker.addImage(imgBackground, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Vozik"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "vozik.gif");
                tracker.addImage(imgBackground, 0);
                img1 = m_Parent.getImage(m_Parent.getDocumentBase(), "vozik1.gif");
                tracker.addImage(img1, 0);
                img2 = m_Parent.getImage(m_Parent.getDocumentBase(), "vozik2.gif");
                tracker.addImage(img2, 0);
                img3 = m_Parent.getImage(m_Parent.getDocumentBase(), "vozik3.gif");
                tracker.addImage(img3, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Vetrak"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "vetrak1.gif");
                tracker.addImage(imgBackground, 0);
                img1 = m_Parent.getImage(m_Parent.getDocumentBase(), "vetrak2.gif");
                tracker.addImage(img1, 0);
                img2 = m_Parent.getImage(m_Parent.getDocumentBase(), "vetrak3.gif");
                tracker.addImage(img2, 0);
                img3 = m_Parent.getImage(m_Parent.getDocumentBase(), "vetrak4.gif");
                tracker.addImage(img3, 0);
            }
            else if(DEF_Modell.equalsIgnoreCase("Rozteznik"))
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "rozteznik.gif");
                tracker.addImage(imgBackground, 0);
            }
            else
            {
                imgBackground = m_Parent.getImage(m_Parent.getDocumentBase(), "pc.gif");
                tracker.addImage(imgBackground, 0);
            }
        }
        catch(Exception e)
        { 
            System.out.println("System background images are missing !!!");
        }
        // waitForAll blocks until every image added under any id has finished loading or failed;
        // if interrupted, construction carries on with whatever has loaded.
        try{tracker.waitForAll();}
        catch(InterruptedException e)
        {System.out.println("Interupted while loading images !!!"); };


		Component c;
       

		// A 1x1 grid stretches the single model component over the whole card.
		P_Soustava.setLayout(new GridLayout(1,1));    
            
		// system ---
        if(DEF_Modell.equalsIgnoreCase("Vetrak"))
        {
			IDC_SOUSTAVA = new Vetrak(imgBackground, img1, img2, img3);
		}
        else if(DEF_Modell.equalsIgnoreCase("Vodotrysk"))
        {
			IDC_SOUSTAVA = new Vodotrysk(imgBackground,img1,img2);
		}
        else if(DEF_Modell.equalsIgnoreCase("Bat2"))
        {
			IDC_SOUSTAVA = new Bat2(imgBackground, img1);
		}
        else if(DEF_Modell.equalsIgnoreCase("Kulicka1D"))
        {
			IDC_SOUSTAVA = new Kulicka1D(imgBackground);
		}
        else if(DEF_Modell.equalsIgnoreCase("Vzdusnik"))
        {
			IDC_SOUSTAVA = new Vzdusnik(imgBackground);
		}
        else if(DEF_Modell.equalsIgnoreCase("Tronic"))
        {
			IDC_SOUSTAVA = new WaterTank(imgBackground);
		}
        else if(DEF_Modell.equalsIgnoreCase("Elipsa"))
        {
			IDC_SOUSTAVA = new Elipsa(imgBackground);
		}
        else if(DEF_Modell.equalsIgnoreCase("Vozik"))
        {
			IDC_SOUSTAVA = new Vozik(imgBackground, img1, img2, img3);
		}
        else if(DEF_Modell.equalsIgnoreCase("Rozteznik"))
        {
			IDC_SOUSTAVA = new Rozteznik(imgBackground, img1, img2);
		}
        else
        {
			IDC_SOUSTAVA = new DefaultSystem(imgBackground);
		}

		P_Soustava.add((Component)IDC_SOUSTAVA);

		// panel - vlastnosti soustavy--- 
		IDC_EDIT_A1 = new MyInputLine("");
		P_Params.add(IDC_EDIT_A1);
		// The edit fields form two columns: a1, a3 and Su on the left at 60, then a2, a4, Sd and
		// dT on the right at 196, each 64 by 24.
		L_Params.setShape(IDC_EDIT_A1, 60, 56, 64, 24);
		IDC_EDIT_A3 = new MyInputLine("");
		P_Params.add(IDC_EDIT_A3);
		L_Params.setShape(IDC_EDIT_A3, 60, 96, 64, 24);

		IDC_EDIT_Su = new MyInputLine("");
		P_Params.add(IDC_EDIT_Su);
		L_Params.setShape(IDC_EDIT_Su, 60,132, 64, 24);
		IDC_EDIT_A2 = new MyInputLine("");
		P_Params.add(IDC_EDIT_A2);
		L_Params.setShape(IDC_EDIT_A2, 196, 56, 64, 24);
		IDC_EDIT_A4 = new MyInputLine("");
		P_Params.add(IDC_EDIT_A4);
		L_Params.setShape(IDC_EDIT_A4, 196, 96, 64, 24);

        IDC_EDIT_Sd = new MyInputLine("");
		P_Params.add(IDC_EDIT_Sd);
		L_Params.setShape(IDC_EDIT_Sd, 196, 132, 64, 24);
		IDC_EDIT_dT = new MyInputLine("");
		P_Params.add(IDC_EDIT_dT);
		L_Params.setShape(IDC_EDIT_dT, 196, 178, 64, 24);

		IDC_CHECK_Astatic = new Checkbox("Astatic system");
		P_Params.add(IDC_CHECK_Astatic);
        L_Params.setShape(IDC_CHECK_Astatic, 14, 182, 130, 20);

		c = new Label("System parameters",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 14, 14, 124, 16);
		// Starts with the non-astatic equation; ResetControls then picks the text from
		// DEF_Astatic.
		IDC_LABEL_Equation = new Label(DEF_Equation_1, Label.LEFT);
        P_Params.add(IDC_LABEL_Equation);
		L_Params.setShape(IDC_LABEL_Equation, 14, 32, 250, 16);

		c = new Label("a1 :",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 14, 66, 26, 16);
		c = new Label("a2 :",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 162, 66,26, 16);
		c = new Label("a3 :",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 14, 98,26, 16);
		c = new Label("a4 :",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 160, 98, 26, 16);
		c = new Label("Su :",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 14, 142, 28, 16);
		c = new Label("Sd :",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 160, 142, 28, 16);
		c = new Label("T :",Label.LEFT);
		P_Params.add(c);
		L_Params.setShape(c, 160, 184,28, 16);
	}
	/**
	 * Needs CreateControls to have run first, because every field and IDC_SOUSTAVA is null until
	 * then.
	 */
	public void ResetControls()
	{
		float f;
	
		// nastavi defaultni hodnoty
		IDC_EDIT_A1.setText(DEF_A1.toString());
		// Double.toString gives text such as "1.0" or "0.0" for the defaults.
		IDC_EDIT_A2.setText(DEF_A2.toString());
		IDC_EDIT_A3.setText(DEF_A3.toString());
		IDC_EDIT_A4.setText(DEF_A4.toString());
		IDC_EDIT_Su.setText(DEF_Su.toString());
		IDC_EDIT_Sd.setText(DEF_Sd.toString());
		IDC_EDIT_dT.setText(DEF_dT.toString());
		IDC_CHECK_Astatic.setState(DEF_Astatic);
        
		// preda hodnoty soustave
		IDC_SOUSTAVA.Reset();
		// Reset runs before the setters so it cannot undo them; a NaN default is skipped, which
		// leaves the model with whatever Reset set.
		f = DEF_Su.floatValue();    if(!Float.isNaN(f)) IDC_SOUSTAVA.setSu(f);
		f = DEF_Sd.floatValue();    if(!Float.isNaN(f)) IDC_SOUSTAVA.setSd(f); 
        f = DEF_A1.floatValue();    if(!Float.isNaN(f)) IDC_SOUSTAVA.setA1(f);
		f = DEF_A2.floatValue();    if(!Float.isNaN(f)) IDC_SOUSTAVA.setA2(f);
		f = DEF_A3.floatValue();    if(!Float.isNaN(f)) IDC_SOUSTAVA.setA3(f);
		f = DEF_A4.floatValue();    if(!Float.isNaN(f)) IDC_SOUSTAVA.setA4(f);
		f = DEF_dT.floatValue();    if(!Float.isNaN(f)) IDC_SOUSTAVA.setdT(f);
        // Astatic sets a0 to 0, removing the y(t) term, and the equation label is switched to
        // match.
        if(DEF_Astatic)
        {
            IDC_SOUSTAVA.setA0(0.0f);
		    IDC_LABEL_Equation.setText(DEF_Equation_2);
        }
        else
        {
            IDC_SOUSTAVA.setA0(1.0f);
		    IDC_LABEL_Equation.setText(DEF_Equation_1);
        }
	}
    
    public void SwitchDesks()
    {
        // The flag decides which card to show next, so it must change together with every show
        // call.
        if(m_bParamsVisible)
        {
            ((CardLayout)getLayout()).show(this, "Soustava");
            m_bParamsVisible = false;
        }
        else
        {
            ((CardLayout)getLayout()).show(this, "Params");
            m_bParamsVisible = true;
        }
    }
}
