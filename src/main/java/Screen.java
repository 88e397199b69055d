/*
 * Runs the controller simulator applet. init builds the dialog through IDD_DIALOG1, connects the
 * Engine to the dialog's system, graphs, labels and the three profile grids, and then applies the
 * defaults with ResetAll; start only then sets the Engine going. Each AWT 1.0 event reaches
 * action, which tries SetLaw, SetParam and SetInput in turn, and each of these matches the event's
 * target by identity against its own controls; anything they decline is handled as a button. The
 * eight controller objects live as long as the applet, so the Engine is only ever handed one of
 * them or null, and a card's values stay with its controller across law switches.
 */
import java.applet.Applet;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.TextField;

/**
 * The controller simulator. IDD_DIALOG1 builds the screen, the Engine runs the loop, and action
 * answers the AWT 1.0 events that the controls send up to the applet.
 */
public class Screen extends Applet
{
	/**
	 * Stays empty when the page gives no Modell parameter.
	 */
	String m_Modell = "";				// Jmeno modelu z parametru Modell
	IDD_DIALOG1 m_Dialog;
	Engine m_Engine;

// Regulatory, kazdy drzi hodnoty pole sve karty
	PController m_P = new PController();
	IController m_I = new IController();
	PIController m_PI = new PIController();
	PDController m_PD = new PDController();
	PIDController m_PID = new PIDController();
	Pol2Controller m_2POL = new Pol2Controller();
	Pol3Controller m_3POL = new Pol3Controller();
	/**
	 * SetLaw hands these same instances to the Engine, so switching to another law and back keeps
	 * the values a controller was given.
	 */
	ManualController m_MAN = new ManualController();

	/**
	 * Local copies of the Engine's auto and pause settings. action flips each one and hands the
	 * new value on, so they stay in step only while every change goes through the matching Engine
	 * call, as ResetAll does for the three auto flags.
	 */
	boolean m_bAutoW = false;
	boolean m_bAutoD = false;
	boolean m_bAutoU = false;
	boolean m_bPause = false;

	/**
	 * Order matters here: the controls must exist before the Engine is wired to them, and ResetAll
	 * calls into the Engine, so it comes last.
	 */
	public void init()
	{
		String s = getParameter("Modell");
		if (s != null) m_Modell = s;

		m_Dialog = new IDD_DIALOG1(this);
		m_Dialog.CreateControls();

		m_Engine = new Engine();
		m_Engine.SetSystem(m_Dialog.IDC_SYSTEM_PANEL.IDC_SOUSTAVA);
		// GRAPH2 is handed over as the w/y displayer and GRAPH1 as the d/e displayer; GRID1, GRID2
		// and GRID3 become the w, d and u sources below.
		m_Engine.SetWYDisplayer(m_Dialog.IDC_GRAPH_PANEL.IDC_GRAPH2);
		m_Engine.SetDEDisplayer(m_Dialog.IDC_GRAPH_PANEL.IDC_GRAPH1);
		m_Engine.SetLabelU(m_Dialog.IDC_LABEL_U);
		m_Engine.SetLabelY(m_Dialog.IDC_LABEL_Y);
		m_Engine.SetLabelW(m_Dialog.IDC_EDIT_W);
		m_Engine.SetLabelD(m_Dialog.IDC_EDIT_D);
		m_Engine.SetWDataSource(m_Dialog.IDC_GRAPH_PANEL.IDC_GRID1);
		m_Engine.SetDDataSource(m_Dialog.IDC_GRAPH_PANEL.IDC_GRID2);
		m_Engine.SetUDataSource(m_Dialog.IDC_GRAPH_PANEL.IDC_GRID3);

		ResetAll();
	}

	public void start()
	{
		// The Engine's loop is started only here, after init has wired and reset everything.
		m_Engine.start();
	}

	/**
	 * Defaults everywhere, control law Vypnuto, hand values for w, d and u.
	 */
	void ResetAll()
	{
		// Each auto flag is cleared both here and in the Engine, and the w and d fields go back to
		// taking hand values before ResetControls rewrites them.
		m_bAutoW = m_bAutoD = m_bAutoU = false;
		m_Engine.SetAutoW(false);
		m_Engine.SetAutoD(false);
		m_Engine.SetAutoU(false);
		m_Dialog.IDC_EDIT_W.setDisplayMode(false);
		m_Dialog.IDC_EDIT_D.setDisplayMode(false);

		m_Dialog.ResetControls();
		// After ResetControls has put the default texts back, these calls hand the w and d values
		// to the Engine, so its w and d match the fields again.
		SetInput(m_Dialog.IDC_EDIT_W);
		SetInput(m_Dialog.IDC_EDIT_D);

		// Each controller gets its bare defaults first. The loop below then feeds every field on
		// every card back through SetParam, so a controller ends with its card's text rather than
		// the Reset default.
		m_P.Reset(); m_I.Reset(); m_PI.Reset(); m_PD.Reset(); m_PID.Reset();
		m_2POL.Reset(); m_3POL.Reset(); m_MAN.Reset();
		Component cards[] = m_Dialog.IDC_PARAMETRY.Tabs.getComponents();
		for (int i = 0; i < cards.length; i++)
		{
			// Every card must be a Container. Components that are not controller fields, such as
			// labels or buttons, make SetParam return false and are skipped.
			Component c[] = ((Container) cards[i]).getComponents();
			for (int j = 0; j < c.length; j++)
				SetParam(c[j]);
		}
		// Selects Vypnuto: the Engine gets a null controller and the VYPNUTO card is shown.
		SetLaw(m_Dialog.IDC_RADIO_VYP);
	}

	float Value(Object field)
	{
		// The target must be a TextField; text that Float.valueOf cannot parse throws
		// NumberFormatException.
		return Float.valueOf(((TextField) field).getText()).floatValue();
	}

	/**
	 * Hands the matching controller and card to the chosen radio; false for any other control.
	 */
	boolean SetLaw(Object target)
	{
		IDD_DIALOG1 d = m_Dialog;
		// The three arrays run in parallel and must keep the same order and length. Index i ties a
		// radio to its controller and to the name its card was added under: index 1 gives m_PI and
		// card PI, and the last index gives null for Vypnuto.
		Object radios[] = { d.IDC_RADIO_PID, d.IDC_RADIO_PI, d.IDC_RADIO_PD, d.IDC_RADIO_P, d.IDC_RADIO_I,
			d.IDC_RADIO_2POL, d.IDC_RADIO_3POL, d.IDC_RADIO_MAN, d.IDC_RADIO_VYP };
		Controller laws[] = { m_PID, m_PI, m_PD, m_P, m_I, m_2POL, m_3POL, m_MAN, null };
		String cards[] = { "PID", "PI", "PD", "P", "I", "2-POL", "3-POL", "MANUAL", "VYPNUTO" };

		for (int i = 0; i < radios.length; i++)
			if (target == radios[i])
			{
				m_Engine.SetController(laws[i]);
				ParamCardPanel Tabs = d.IDC_PARAMETRY.Tabs;
				((CardLayout) Tabs.getLayout()).show(Tabs, cards[i]);
				return true;
			}
		return false;
	}

	/**
	 * Hands the value of one controller field to its controller; false for any other control.
	 */
	boolean SetParam(Object target)
	{
		ParamCardPanel t = m_Dialog.IDC_PARAMETRY.Tabs;

		// Fields are matched by identity, so each field updates only the controller of its own
		// card; T_PI_R0, for example, changes m_PI and never m_P or m_PID.
		if (target == t.T_P_R0)            m_P.setR0(Value(target));
		else if (target == t.T_I_Ti)       m_I.setTi(Value(target));
		else if (target == t.T_PI_R0)      m_PI.setR0(Value(target));
		else if (target == t.T_PI_Ti)      m_PI.setTi(Value(target));
		else if (target == t.T_PD_R0)      m_PD.setR0(Value(target));
		else if (target == t.T_PD_Td)      m_PD.setTd(Value(target));
		else if (target == t.T_PID_R0)     m_PID.setR0(Value(target));
		else if (target == t.T_PID_Ti)     m_PID.setTi(Value(target));
		else if (target == t.T_PID_Td)     m_PID.setTd(Value(target));
		else if (target == t.T_2POL_Hyst)  m_2POL.setHyst(Value(target));
		else if (target == t.T_2POL_Umax)  m_2POL.setUmax(Value(target));
		else if (target == t.T_2POL_Umin)  m_2POL.setUmin(Value(target));
		else if (target == t.T_3POL_Hyst)  m_3POL.setHyst(Value(target));
		else if (target == t.T_3POL_Necit) m_3POL.setNecit(Value(target));
		else if (target == t.T_3POL_Umax)  m_3POL.setUmax(Value(target));
		else if (target == t.T_3POL_Ustr)  m_3POL.setUstr(Value(target));
		else if (target == t.T_3POL_Umin)  m_3POL.setUmin(Value(target));
		else if (target == t.T_MAN_du)     m_MAN.setValue(Value(target));
		else return false;
		return true;
	}

	/**
	 * Hands the w or d field to the Engine, or a parameter field of the system panel to the system.
	 */
	boolean SetInput(Object target)
	{
		SystemPanel s = m_Dialog.IDC_SYSTEM_PANEL;
		AnalogSystem sys = s.IDC_SOUSTAVA;

		// The w and d fields go to the Engine, while each parameter field of the system panel goes
		// straight to the system object.
		if (target == m_Dialog.IDC_EDIT_W)      m_Engine.SetW(Value(target));
		else if (target == m_Dialog.IDC_EDIT_D) m_Engine.SetD(Value(target));
		else if (target == s.IDC_EDIT_A1)       sys.setA1(Value(target));
		else if (target == s.IDC_EDIT_A2)       sys.setA2(Value(target));
		else if (target == s.IDC_EDIT_A3)       sys.setA3(Value(target));
		else if (target == s.IDC_EDIT_A4)       sys.setA4(Value(target));
		else if (target == s.IDC_EDIT_Su)       sys.setSu(Value(target));
		else if (target == s.IDC_EDIT_Sd)       sys.setSd(Value(target));
		else if (target == s.IDC_EDIT_dT)
		{
			// One dT is handed to the system and to all eight controllers, so they all step with
			// the same period whichever law is chosen later.
			float dT = Value(target);
			sys.setdT(dT);
			Controller laws[] = { m_P, m_I, m_PI, m_PD, m_PID, m_2POL, m_3POL, m_MAN };
			for (int i = 0; i < laws.length; i++)
				laws[i].setdT(dT);
		}
		else if (target == s.IDC_CHECK_Astatic)
		{
			boolean bAstatic = s.IDC_CHECK_Astatic.getState();
			// Checked means astatic: a0 becomes 0 and the second equation is shown. Unchecked
			// gives a0 1 and the first equation.
			sys.setA0(bAstatic ? 0.0f : 1.0f);
			s.IDC_LABEL_Equation.setText(bAstatic ? s.DEF_Equation_2 : s.DEF_Equation_1);
		}
		else return false;
		return true;
	}

	/**
	 * Switches a w or d field between showing the profile and taking a hand value; the hand value
	 * is kept while the profile runs and given back to the Engine afterwards.
	 */
	void SetAuto(MyInputDisplayLine field, boolean bAuto)
	{
		// The text is read before the mode switch and written back after it, so the field ends
		// with the hand value it held before. SetInput then hands that value to the Engine,
		// whichever way the mode was switched.
		String s = field.getText();
		field.setDisplayMode(bAuto);
		field.setText(s);
		SetInput(field);
	}

	public boolean action(Event evt, Object arg)
	{
		IDD_DIALOG1 d = m_Dialog;
		ParamCardPanel t = d.IDC_PARAMETRY.Tabs;

		// The three setters match separate sets of controls and return false for anything else, so
		// the short-circuit lets at most one of them handle an event before the buttons are
		// checked.
		if (SetLaw(evt.target) || SetParam(evt.target) || SetInput(evt.target))
			return true;

		// Matched on the label rather than the target, so the main reset button and the Reset
		// button on the Vypnuto card both end up here.
		if ("Reset".equals(arg))
			ResetAll();
		else if (evt.target == d.IDC_BUTTON_STOP)
			m_Engine.Pause(m_bPause = !m_bPause);
		else if (evt.target == d.IDC_BUTTON_PARAMS)
			d.IDC_SYSTEM_PANEL.SwitchDesks();
		else if (evt.target == d.IDC_BUTTON_NASTAV_W)
			d.IDC_GRAPH_PANEL.ShowW();
		else if (evt.target == d.IDC_BUTTON_NASTAV_D)
			d.IDC_GRAPH_PANEL.ShowD();
		else if (evt.target == t.IDC_BUTTON_SHOWU)
			d.IDC_GRAPH_PANEL.ShowU();
		else if (evt.target == d.IDC_BUTTON_AUTO_W)
		{
			// The flag is flipped and handed to the Engine first; SetAuto then switches the w
			// field to match.
			m_Engine.SetAutoW(m_bAutoW = !m_bAutoW);
			SetAuto(d.IDC_EDIT_W, m_bAutoW);
		}
		else if (evt.target == d.IDC_BUTTON_AUTO_D)
		{
			m_Engine.SetAutoD(m_bAutoD = !m_bAutoD);
			SetAuto(d.IDC_EDIT_D, m_bAutoD);
		}
		else if (evt.target == t.IDC_BUTTON_AUTOU)
			m_Engine.SetAutoU(m_bAutoU = !m_bAutoU);
		else
			return super.action(evt, arg);
		return true;
	}
}
