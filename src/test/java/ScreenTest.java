/*
 * Tests the simulator applet as AppletHost starts it. open launches Screen for a model, and the
 * helpers post AWT 1.0 events on the event thread so that they reach Screen.action as real
 * controls would. Assertions read the controllers, the Engine's private fields through reflection,
 * and the displayed u and y. After each test, closeAll disposes the windows, stops the Engine
 * threads, and fails the test if any applet thread threw.
 */
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

/** The controller simulator, through Screen as the host starts it. */
public class ScreenTest
{
	Screen m_Screen;
	IDD_DIALOG1 d;
	ParamCardPanel t;

	/**
	 * Keeps the dialog and the card panel for the tests; a second open in the same test replaces
	 * them.
	 */
	Screen open(String modell) throws Exception
	{
		m_Screen = (Screen) Hosted.start("Screen", "Modell=" + modell);
		d = m_Screen.m_Dialog;
		t = d.IDC_PARAMETRY.Tabs;
		return m_Screen;
	}

	@After
	public void close()
	{
		Hosted.closeAll();
	}

	void post(Component c, int id, Object arg) throws Exception
	{
		// postEvent on the event thread travels up to the applet's action, as an event from the
		// control would.
		Hosted.onEdt(() -> c.postEvent(new Event(c, id, arg)));
	}

	void click(Checkbox radio) throws Exception
	{
		// The radio is checked first so that its state matches the event that follows.
		Hosted.onEdt(() -> radio.setState(true));
		post(radio, Event.ACTION_EVENT, Boolean.TRUE);
	}

	void click(Button b) throws Exception
	{
		// The label is the argument, so a Reset button matches action's test on "Reset".
		post(b, Event.ACTION_EVENT, b.getLabel());
	}

	/** Types the text and presses Enter. */
	void type(TextField f, String text) throws Exception
	{
		Hosted.onEdt(() -> f.setText(text));
		// In AWT 1.0, Enter in a TextField posts ACTION_EVENT with the field's text.
		post(f, Event.ACTION_EVENT, text);
	}

	Object engine(String name)
	{
		return Hosted.field(m_Screen.m_Engine, name);
	}

	/**
	 * These parse the labels, so they check what the screen shows rather than Engine fields.
	 */
	float u() { return Float.parseFloat(d.IDC_LABEL_U.getText()); }
	float y() { return Float.parseFloat(d.IDC_LABEL_Y.getText()); }

	@Test
	public void opensEachModelWithItsSystemAnimating() throws Exception
	{
		// Each row pairs a Modell parameter with the system class expected: Jiny gets
		// DefaultSystem, and lowercase elipsa gives Elipsa.
		String[][] models = { {"Tronic", "WaterTank"}, {"Bat2", "Bat2"}, {"Vodotrysk", "Vodotrysk"},
			{"Kulicka1D", "Kulicka1D"}, {"Vzdusnik", "Vzdusnik"}, {"elipsa", "Elipsa"}, {"Vozik", "Vozik"},
			{"Vetrak", "Vetrak"}, {"Rozteznik", "Rozteznik"}, {"Jiny", "DefaultSystem"} };
		for (String[] m : models)
		{
			open(m[0]);
			assertEquals(m[1], d.IDC_SYSTEM_PANEL.IDC_SOUSTAVA.getClass().getName());
			assertTrue(((Component) d.IDC_SYSTEM_PANEL.IDC_SOUSTAVA).isShowing());
			Graph g1 = d.IDC_GRAPH_PANEL.IDC_GRAPH1, g2 = d.IDC_GRAPH_PANEL.IDC_GRAPH2;
			// More than three stored points on both graphs show that the Engine loop is cycling
			// for this model.
			Hosted.waitFor("Engine cycles " + m[0], () -> g1.m_nNumPointsStored > 3 && g2.m_nNumPointsStored > 3);
			assertTrue(d.IDC_RADIO_VYP.getState());
			assertTrue(t.P_VYP.isVisible());
			// Each model gets its own window and Engine, so both are ended before the next open.
			close();
		}
	}

	@Test
	public void eachRadioHandsItsControllerAndCard() throws Exception
	{
		open("Tronic");
		// Each row holds a radio, the controller expected in the Engine and the card expected to
		// be shown; Vypnuto expects no controller.
		Object[][] laws = { {d.IDC_RADIO_PID, m_Screen.m_PID, t.P_PID}, {d.IDC_RADIO_PI, m_Screen.m_PI, t.P_PI},
			{d.IDC_RADIO_PD, m_Screen.m_PD, t.P_PD}, {d.IDC_RADIO_P, m_Screen.m_P, t.P_P},
			{d.IDC_RADIO_I, m_Screen.m_I, t.P_I}, {d.IDC_RADIO_2POL, m_Screen.m_2POL, t.P_2POL},
			{d.IDC_RADIO_3POL, m_Screen.m_3POL, t.P_3POL}, {d.IDC_RADIO_MAN, m_Screen.m_MAN, t.P_MAN},
			{d.IDC_RADIO_VYP, null, t.P_VYP} };
		for (Object[] law : laws)
		{
			click((Checkbox) law[0]);
			assertSame(law[0].toString(), law[1], engine("m_Controller"));
			assertTrue(((Component) law[2]).isVisible());
		}
	}

	@Test
	public void typedOrDraggedParametersReachOnlyTheirController() throws Exception
	{
		open("Tronic");
		type(t.T_P_R0, "4");
		// Only m_P takes the 4; the R0 of PI, PD and PID stays 0.
		assertEquals(4f, m_Screen.m_P.m_fR0, 0);
		assertEquals(0f, m_Screen.m_PI.m_fR0, 0);
		assertEquals(0f, m_Screen.m_PD.m_fR0, 0);
		assertEquals(0f, m_Screen.m_PID.m_fR0, 0);

		// Leaving a changed field acts as Enter does.
		Hosted.onEdt(() -> t.T_PID_Td.setText("2.5"));
		post(t.T_PID_Td, Event.KEY_PRESS, null);
		post(t.T_PID_Td, Event.LOST_FOCUS, null);
		assertEquals(2.5f, m_Screen.m_PID.m_fTd, 0);
		assertEquals(0f, m_Screen.m_PD.m_fTd, 0);

		// The scrollbar writes its value into its field and hands it on.
		Scrollbar s = t.S_3POL_Ustr;
		Hosted.onEdt(() -> s.setValue(7));
		post(s, Event.SCROLL_ABSOLUTE, 7);
		assertEquals("7", t.T_3POL_Ustr.getText());
		assertEquals(7f, m_Screen.m_3POL.m_fUstr, 0);

		type(t.T_2POL_Umax, "20");
		type(t.T_2POL_Umin, "-20");
		type(d.IDC_EDIT_W, "10");
		// With Umax 20, Umin −20 and w 10, the two-position law sets u to −20 once y reaches 10
		// and back to 20 when y falls below it.
		click(d.IDC_RADIO_2POL);
		Hosted.waitFor("2-POL switches to Umin above w", () -> y() >= 10 && u() == -20);
		Hosted.waitFor("and back to Umax below w", () -> y() < 10 && u() == 20);

		type(t.T_I_Ti, "x");
		assertEquals("a field that is no number reads 0", "0.0", t.T_I_Ti.getText());
	}

	@Test
	public void manualActionIsTheOutput() throws Exception
	{
		open("Tronic");
		click(d.IDC_RADIO_MAN);
		type(t.T_MAN_du, "6");
		Hosted.waitFor("u follows the manual value", () -> u() == 6);
	}

	@Test
	public void wAndDFieldsReachEngineAndSystem() throws Exception
	{
		open("Jiny");
		type(d.IDC_EDIT_W, "10");
		type(d.IDC_EDIT_D, "2");
		assertEquals(10f, (Float) engine("m_W"), 0);
		assertEquals(2f, (Float) engine("m_D"), 0);
		assertEquals(2.0, ((AbstractSystem) d.IDC_SYSTEM_PANEL.IDC_SOUSTAVA).m_fD, 0);
		// d drives y through Sd: y = (y + d) / 2 with the default a1 1 and T 1.
		Hosted.waitFor("y follows d", () -> Math.abs(y() - 2) < 0.01);
		Graph g2 = d.IDC_GRAPH_PANEL.IDC_GRAPH2;
		// The newest stored point of GRAPH2 sits at display start plus count minus one, and its
		// first column must hold w, which is 10.
		assertEquals(10f, g2.m_aHodnoty[g2.m_nDisplayStart + g2.m_nNumPointsStored - 1][0], 0);
	}

	@Test
	public void profileButtonsToggleTheirGrid() throws Exception
	{
		open("Tronic");
		GraphPanel p = d.IDC_GRAPH_PANEL;
		// Each profile button toggles: the first press shows its grid and the second brings the
		// graphs back.
		click(d.IDC_BUTTON_NASTAV_W);
		assertTrue(p.P_SetW.isVisible());
		click(d.IDC_BUTTON_NASTAV_W);
		assertTrue(p.P_Graphs.isVisible());
		click(d.IDC_BUTTON_NASTAV_D);
		assertTrue(p.P_SetD.isVisible());
		click(d.IDC_BUTTON_NASTAV_D);
		click(t.IDC_BUTTON_SHOWU);
		assertTrue(p.P_SetU.isVisible());
		click(t.IDC_BUTTON_SHOWU);
		assertTrue(p.P_Graphs.isVisible());
	}

	@Test
	public void autoRunsFromTheProfileAndBackToHandValues() throws Exception
	{
		open("Tronic");
		InputGrid grid = d.IDC_GRAPH_PANEL.IDC_GRID1;
		// A second point, GridPoint(8, 1), lifts the w profile above the hand value 3, so w
		// passing 3.5 can only come from the profile.
		Hosted.onEdt(() -> grid.m_aPoints.insertElementAt(new GridPoint(8, 1), 1));
		type(d.IDC_EDIT_W, "3");
		click(d.IDC_BUTTON_AUTO_W);
		assertTrue(d.IDC_EDIT_W.m_bDisplayMode);
		Hosted.waitFor("w follows the drawn profile", () -> (Float) engine("m_W") > 3.5f);
		// The field still reads 3 while the profile runs, because SetAuto wrote the hand value
		// back after the mode switch.
		assertEquals(d.IDC_EDIT_W.getText(), "3", d.IDC_EDIT_W.getText());
		click(d.IDC_BUTTON_AUTO_W);
		assertFalse(d.IDC_EDIT_W.m_bDisplayMode);
		assertEquals("3", d.IDC_EDIT_W.getText());
		// Turning auto off hands the kept 3 back to the Engine.
		assertEquals(3f, (Float) engine("m_W"), 0);

		InputGrid gridU = d.IDC_GRAPH_PANEL.IDC_GRID3;
		// A point GridPoint(−5, 1) in the u profile lets u go below −2 while AUTOU is on.
		Hosted.onEdt(() -> gridU.m_aPoints.insertElementAt(new GridPoint(-5, 1), 1));
		click(t.IDC_BUTTON_AUTOU);
		Hosted.waitFor("u follows its profile", () -> u() < -2);
		click(t.IDC_BUTTON_AUTOU);
		// Vypnuto is still the law, so with AUTOU off u goes back to 0.
		Hosted.waitFor("Vypnuto gives u 0 again", () -> u() == 0);
	}

	@Test
	public void stopFreezesBothGraphsWhichScrollTogether() throws Exception
	{
		open("Tronic");
		Graph g1 = d.IDC_GRAPH_PANEL.IDC_GRAPH1, g2 = d.IDC_GRAPH_PANEL.IDC_GRAPH2;
		Hosted.waitFor("running", () -> g2.m_nNumPointsStored > 5);
		click(d.IDC_BUTTON_STOP);
		assertTrue(g1.m_Paused && g2.m_Paused);
		Thread.sleep(300);
		int frozen = g2.m_nNumPointsStored;
		Thread.sleep(400);
		assertEquals(frozen, g2.m_nNumPointsStored);

		int start = g2.m_nPauseStart;
		// Dragging GRAPH2 40 pixels to the right moves its pause start back, and GRAPH1 follows to
		// the same value.
		Hosted.onEdt(() -> {
			g2.mouseDown(null, 100, 50);
			g2.mouseDrag(null, 140, 50);
			g2.mouseUp(null, 140, 50);
		});
		assertTrue(g2.m_nPauseStart < start);
		assertEquals(g2.m_nPauseStart, g1.m_nPauseStart);

		click(d.IDC_BUTTON_STOP);
		assertFalse(g2.m_Paused);
		// A second stop press resumes, and the stored count moves on from the frozen value.
		Hosted.waitFor("runs on", () -> g2.m_nNumPointsStored != frozen);
	}

	@Test
	public void resetReturnsToVypnutoWithUZero() throws Exception
	{
		open("Tronic");
		click(d.IDC_RADIO_PID);
		type(t.T_PID_R0, "5");
		type(d.IDC_EDIT_W, "10");
		// AUTO_D is on before the reset, so the reset must also turn it off in the Engine and in
		// the field.
		click(d.IDC_BUTTON_AUTO_D);
		Hosted.waitFor("PID acts", () -> u() != 0);

		click(d.IDC_BUTTON_RESET);
		assertTrue(d.IDC_RADIO_VYP.getState());
		assertNull(engine("m_Controller"));
		assertTrue(t.P_VYP.isVisible());
		assertEquals("0.0", t.T_PID_R0.getText());
		assertEquals(0f, m_Screen.m_PID.m_fR0, 0);
		// 99 is the text on the Ti fields, re-applied by ResetAll's card loop after each
		// controller's Reset.
		assertEquals("the card's Ti, not the bare default", 99f, m_Screen.m_PID.m_fTi, 0);
		assertEquals(99f, m_Screen.m_I.m_fTi, 0);
		assertFalse((Boolean) engine("m_Auto_D"));
		assertFalse(d.IDC_EDIT_D.m_bDisplayMode);
		assertEquals(0f, (Float) engine("m_W"), 0);
		Hosted.waitFor("u is 0", () -> u() == 0);

		// The Vypnuto card has a Reset button of its own.
		click(d.IDC_RADIO_P);
		type(t.T_P_R0, "2");
		// Component 1 of the Vypnuto card is its own Reset button; it reaches action through its
		// label, just as the main button does.
		Button cardReset = (Button) t.P_VYP.getComponent(1);
		click(cardReset);
		assertNull(engine("m_Controller"));
		assertEquals(0f, m_Screen.m_P.m_fR0, 0);
	}

	@Test
	public void paramCardSetsTheSystem() throws Exception
	{
		open("Tronic");
		SystemPanel s = d.IDC_SYSTEM_PANEL;
		AbstractSystem sys = (AbstractSystem) s.IDC_SOUSTAVA;
		// The PARAMS button swaps the system panel between the picture and the parameter card.
		click(d.IDC_BUTTON_PARAMS);
		assertTrue(s.P_Params.isVisible());

		type(s.IDC_EDIT_A1, "3");
		type(s.IDC_EDIT_A2, "0.5");
		type(s.IDC_EDIT_Su, "2");
		type(s.IDC_EDIT_Sd, "0.25");
		type(s.IDC_EDIT_dT, "0.5");
		assertEquals(3.0, sys.m_fA1, 0);
		assertEquals(0.5, sys.m_fA2, 0);
		assertEquals(2.0, sys.m_fSu, 0);
		assertEquals(0.25, sys.m_fSd, 0);
		assertEquals(0.5, sys.m_fdT, 0);
		assertEquals(0.5f, m_Screen.m_PID.m_fdT, 0);
		assertEquals(0.5f, m_Screen.m_I.m_fdT, 0);

		Hosted.onEdt(() -> s.IDC_CHECK_Astatic.setState(true));
		post(s.IDC_CHECK_Astatic, Event.ACTION_EVENT, Boolean.TRUE);
		assertEquals(0.0, sys.m_fA0, 0);
		assertEquals(s.DEF_Equation_2, s.IDC_LABEL_Equation.getText());
		Hosted.onEdt(() -> s.IDC_CHECK_Astatic.setState(false));
		post(s.IDC_CHECK_Astatic, Event.ACTION_EVENT, Boolean.FALSE);
		assertEquals(1.0, sys.m_fA0, 0);
		assertEquals(s.DEF_Equation_1, s.IDC_LABEL_Equation.getText());

		click(d.IDC_BUTTON_PARAMS);
		assertTrue(s.P_Soustava.isVisible());
	}

	@Test
	public void choiceOnlyShowsACard() throws Exception
	{
		open("Tronic");
		// The Choice on the Controls panel only switches the card; the Engine has no controller
		// until a radio is clicked.
		Choice c = (Choice) d.IDC_PARAMETRY.Controls.getComponent(0);
		Hosted.onEdt(() -> c.select("PI"));
		post(c, Event.ACTION_EVENT, "PI");
		assertTrue(t.P_PI.isVisible());
		assertNull(engine("m_Controller"));
	}

	@Test
	public void aFourthOrderSystemStepsItsDifferenceEquation() throws Exception
	{
		open("Jiny");
		// Paused so that the Engine does not step the system while the test calls get_Y itself.
		click(d.IDC_BUTTON_STOP);
		Thread.sleep(300);
		SystemPanel s = d.IDC_SYSTEM_PANEL;
		AbstractSystem sys = (AbstractSystem) s.IDC_SOUSTAVA;
		Hosted.onEdt(() -> s.IDC_CHECK_Astatic.setState(true));
		post(s.IDC_CHECK_Astatic, Event.ACTION_EVENT, Boolean.TRUE);
		type(s.IDC_EDIT_A1, "0");
		type(s.IDC_EDIT_A4, "1");
		sys.setU(1);
		// a4 y'''' = u from rest with T 1: the backward differences give 1, 5, 15, 35.
		for (float y : new float[] { 1, 5, 15, 35 })
			assertEquals(y, sys.get_Y(), 1e-4);
	}

	@Test
	public void stopAndGoRacingTheLoopNeverLeavesItStopped() throws Exception
	{
		open("Jiny");
		Engine e = m_Screen.m_Engine;
		AtomicInteger cycles = new AtomicInteger();
		// The w source becomes a counter, so every loop cycle that reads w raises it. With auto w
		// on and a sample period of 0, the loop cycles as fast as it can.
		e.SetWDataSource(new DataProvider() {
			public double getData() { return cycles.incrementAndGet(); }
			public void setdT(float dT) { }
		});
		e.SetAutoW(true);
		e.SetSamplePeriod(0);
		// Each of the 2000 pause-and-resume pairs must be followed by at least one new cycle
		// within five seconds, so a resume lost in the race would leave the count still.
		for (int k = 0; k < 2000; k++)
		{
			e.Pause(true);
			e.Pause(false);
			int c = cycles.get();
			for (long end = System.currentTimeMillis() + 5000; cycles.get() == c && System.currentTimeMillis() < end; )
				Thread.yield();
			assertNotEquals("runs on after go " + k, c, cycles.get());
			Thread.sleep(1);
		}
	}

	@Test
	public void autoRunsOnWhenTheWheelCutTheProfileToItsStartPoint() throws Exception
	{
		open("Tronic");
		click(d.IDC_BUTTON_NASTAV_W);
		InputGrid grid = d.IDC_GRAPH_PANEL.IDC_GRID1;
		// The middle of the HSIZER zone is dragged right by half its width, which cuts the w
		// profile down to its start point.
		Rectangle wheel = grid.m_ActiveZones[grid.HSIZER];
		int x = wheel.x + wheel.width / 2, y = wheel.y + wheel.height / 2;
		Hosted.onEdt(() -> {
			grid.mouseDown(null, x, y);
			grid.mouseDrag(null, x + wheel.width / 2, y);
			grid.mouseUp(null, x + wheel.width / 2, y);
		});
		assertEquals("half the span cuts the end point", 1, grid.m_aPoints.size());
		click(d.IDC_BUTTON_NASTAV_W);
		// Auto w then runs from a one-point profile, and the loop must still store new graph
		// points.
		click(d.IDC_BUTTON_AUTO_W);
		Graph g2 = d.IDC_GRAPH_PANEL.IDC_GRAPH2;
		Thread.sleep(300);
		int n = g2.m_nNumPointsStored;
		Hosted.waitFor("the loop runs on", () -> g2.m_nNumPointsStored != n);
	}

	@Test
	public void vozikShowsItsBeltSpeedInMetresPerSecond() throws Exception
	{
		open("Vozik");
		Graphics2D g = mock(Graphics2D.class);
		((Vozik) d.IDC_SYSTEM_PANEL.IDC_SOUSTAVA).paint(g);
		// The belt speed is drawn with a decimal point and two places, at 6, 212.
		verify(g).drawString("rychlost dopravníku vd = 5.75 m/s", 6, 212);
	}
}
