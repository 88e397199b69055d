import java.applet.Applet;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;

//========================================================
class GraphPanel extends Panel 
{
// MEMBERS
	Applet m_Parent;				// Hlavni aplet

// Ovladaci prvky
	Graph	IDC_GRAPH1;					// Spodni graf
	Graph	IDC_GRAPH2;					// Vrchni graf
	InputGrid IDC_GRID1;			// Vstupni mrizka pro zadavani trajektorie pozadovane hodnoty
	InputGrid IDC_GRID2;			// Vstupni mrizka pro zadavani trajektorie poruchy
	InputGrid IDC_GRID3;			// Vstupni mrizka pro zadavani trajektorie akcniho zasahu
	
// Kontejnery	
	Panel	P_Graphs;				// Karta grafu
	Panel	P_SetW;					// Karta nastaveni pozadovane hodnoty
	Panel	P_SetD;					// Karta nastaveni poruchy
	Panel	P_SetU;					// Karta nastaveni akcniho zasahu

// pozadi grafu
	Image m_GrImg1 = null;
	Image m_GrImg2 = null;

// Default rozmezi vstupnich mrizek
	public double DEF_G1_MIN = 0.0;
	public double DEF_G1_MAX = 10.0;
	public double DEF_G2_MIN = 0.0;
	public double DEF_G2_MAX = 10.0;
	public double DEF_G3_MIN = -10.0;
	public double DEF_G3_MAX = 10.0; 

	/**
	 * This starts true because CardLayout first shows the first card added, which is P_Graphs.
	 */
	public boolean m_bGraphsOn = true;

// CONSTRUCTOR	
	GraphPanel(Applet parent)
	{
		m_Parent = parent;

		// The names given to add are the keys that the Show methods pass to CardLayout.show, so
		// renaming a card here also means changing the matching show call.
		setLayout(new CardLayout());

		P_Graphs = new Panel();
		P_SetW = new Panel();
		P_SetD = new Panel();
		P_SetU = new Panel();

		add("P_Graphs",P_Graphs);
		add("P_SetW",P_SetW);
		add("P_SetD",P_SetD);
		add("P_SetU",P_SetU);
	}
//--------------------------------------------------------
// Funkce vytvori ovladaci prvky
	public void CreateControls()
	{
// Nahraju obrazky grafu
		MediaTracker tracker = new MediaTracker(m_Parent);	// Tracker cekajici nez se obrazky nahraji

		try
		{
			m_GrImg1 = m_Parent.getImage(m_Parent.getDocumentBase(),"graph1.gif");
			tracker.addImage(m_GrImg1,0);
			m_GrImg2 = m_Parent.getImage(m_Parent.getDocumentBase(),"grid.gif");
			tracker.addImage(m_GrImg2,1);
		} 
		catch(Exception e)
		{
			System.out.println("Graph images are missing !!!");
		}

// Cekani dokud se nenacte vsechno
		try
		{
			// This blocks until both images have loaded or failed. Errors are only printed, and
			// the controls are still built with whatever images exist.
			tracker.waitForAll();
		}
		catch(InterruptedException e)
		{
			System.out.println("Interupted while loading images !!!");
		}
// Chyba pri nacitani
		if (tracker.isErrorAny())
			System.out.println("Can't load images !!!");

// Karta grafu
		P_Graphs.setLayout(new GridLayout(2,1));				// Dva grafy pod sebou

			// GridLayout ignores the "South" constraint below, so add order decides placement:
			// IDC_GRAPH2 goes in the top row and IDC_GRAPH1 in the bottom row.
			IDC_GRAPH2 = new Graph("w","y",m_GrImg1,Color.red,new Color(128,128,255));
			P_Graphs.add(IDC_GRAPH2);
		
			IDC_GRAPH1 = new Graph("d","u",m_GrImg1,new Color(0,150,0),new Color(255,0,255));
			P_Graphs.add("South",IDC_GRAPH1);

			// Each graph is registered with the other, so the link works in both directions.
			IDC_GRAPH1.AddSynchronizedGraph(IDC_GRAPH2);		// Synchronizace grafu
			IDC_GRAPH2.AddSynchronizedGraph(IDC_GRAPH1);

// Karta nastaveni pozadovane hodnoty
		P_SetW.setLayout(new GridLayout(1,1));

			IDC_GRID1 = new InputGrid(m_GrImg2,"Nastav průběh žádané hodnoty (W)",0,120.0);
			P_SetW.add(IDC_GRID1);
			IDC_GRID1.CreateControls();

// Karta nastaveni poruchy
		P_SetD.setLayout(new GridLayout(1,1));

			IDC_GRID2 = new InputGrid(m_GrImg2,"Nastav průběh poruchy (D)",-20,20.0);
			P_SetD.add(IDC_GRID2);
			IDC_GRID2.CreateControls();

// Karta nastaveni akcniho zasahu
		P_SetU.setLayout(new GridLayout(1,1));

			IDC_GRID3 = new InputGrid(m_GrImg2,"Nastav průběh akčního zásahu (U)",-20,20.0);
			P_SetU.add(IDC_GRID3);
			IDC_GRID3.CreateControls();
	}

//--------------------------------------------------------
// Funkce nastavi rozmezi vstupnich mrizek na default hodnoty
	public void ResetControls()
	{
		// CreateControls must run first, because the grids are still null until then.
		IDC_GRID1.SetRange(DEF_G1_MIN,DEF_G1_MAX);
		IDC_GRID2.SetRange(DEF_G2_MIN,DEF_G2_MAX);
		IDC_GRID3.SetRange(DEF_G3_MIN,DEF_G3_MAX);

		IDC_GRID1.Reset();
		IDC_GRID2.Reset();
		IDC_GRID3.Reset();
	}

//--------------------------------------------------------
// Prepinaci funkce
	public void ShowGraphs()
	{
		((CardLayout) (getLayout())).show(this,"P_Graphs");
		m_bGraphsOn = true;
	}

	public void ShowW()
	{
		// A second call acts as a toggle. When any setting card is open, ShowW, ShowD or ShowU
		// goes back to the graphs instead of switching cards. For example, ShowW then ShowD shows
		// P_Graphs, not P_SetD.
		if (m_bGraphsOn)
		{
			((CardLayout) (getLayout())).show(this,"P_SetW");
			m_bGraphsOn = false;
		}
		else ShowGraphs();
	}

	public void ShowD()
	{
		if (m_bGraphsOn)
		{
			((CardLayout) (getLayout())).show(this,"P_SetD");
			m_bGraphsOn = false;
		}
		else ShowGraphs();
	}
	
	public void ShowU()
	{
		if (m_bGraphsOn)
		{
			((CardLayout) (getLayout())).show(this,"P_SetU");
			m_bGraphsOn = false;
		}
		else ShowGraphs();
	}
}
// END OF GraphPanel
