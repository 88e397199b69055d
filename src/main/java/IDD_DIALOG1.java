/*
 * Builds the simulator's control window inside a parent applet and puts it back into its starting
 * state. It holds nine mutually exclusive radio buttons for the controller type, parameter, system
 * and graph panels, Reset and Stop buttons, input lines with their own buttons for w and d, and
 * labels that display y and u. CreateControls sets the font, installs a DialogLayout, sizes the
 * parent, then adds each component and gives it a rectangle. ResetControls dereferences the
 * created components, so it may only run after CreateControls has succeeded.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;

public class IDD_DIALOG1
{
	Applet m_Parent = null;
	/**
	 * Set once the controls are built, so that a second CreateControls call returns false instead
	 * of adding everything again.
	 */
	boolean m_fInitialized = false;
	DialogLayout m_Layout;

	/**
	 * Links the nine radio buttons so that selecting one clears the others.
	 */
	CheckboxGroup group1;
	Checkbox IDC_RADIO_PID;
	Checkbox IDC_RADIO_PI;
	Checkbox IDC_RADIO_PD;
	Checkbox IDC_RADIO_P;
	Checkbox IDC_RADIO_I;
	Checkbox IDC_RADIO_2POL;
	Checkbox IDC_RADIO_3POL;
	Checkbox IDC_RADIO_MAN;
	Checkbox IDC_RADIO_VYP;
	Label IDC_STATIC1;
	ParamPanel IDC_PARAMETRY;
	SystemPanel IDC_SYSTEM_PANEL;
	GraphPanel IDC_GRAPH_PANEL;
	Button IDC_BUTTON_RESET;
	Button IDC_BUTTON_STOP;
	Label IDC_STATIC2;
	MyInputDisplayLine IDC_EDIT_W;
	Button IDC_BUTTON_NASTAV_W;
	Button IDC_BUTTON_AUTO_W;
	Label IDC_STATIC3;
	MyInputDisplayLine IDC_EDIT_D;
	Button IDC_BUTTON_NASTAV_D;
	Button IDC_BUTTON_AUTO_D;
	Button IDC_BUTTON_PARAMS;
	Label IDC_LABEL_Y;
	Label IDC_LABEL_U;

	public IDD_DIALOG1(Applet theParent)
	{
		m_Parent = theParent;
	}

	/**
	 * Returns true only for the call that builds the controls; it returns false if they already
	 * exist or there is no parent.
	 */
	public boolean CreateControls()
	{
		if (!m_fInitialized && m_Parent != null)
		{
			if (m_Parent instanceof Container)
			{
				Font OldFnt = m_Parent.getFont();
				// If the parent has no font, the default is kept; otherwise the old style is kept
				// at Arial 12.
				if (OldFnt != null)
				{
					 Font NewFnt = new Font("Arial", OldFnt.getStyle(), 12);
					 m_Parent.setFont(NewFnt);
				}

				m_Layout = new DialogLayout(m_Parent, 320, 241);
				m_Parent.setLayout(m_Layout);

				// The parent's native peer is created before the layout is asked for the dialog
				// size and the parent is resized.
				m_Parent.addNotify();
				Dimension size = m_Layout.getDialogSize();

				// The insets are added on each side so the area inside the border matches the
				// layout size; for example, insets of 0 leave the size unchanged.
				Insets insets = m_Parent.insets();
				m_Parent.resize(insets.left + size.width + insets.right,
					insets.top + size.height + insets.bottom);

				Component c;

				group1 = new CheckboxGroup();
				
				// Every radio button starts unselected, and ResetControls later selects
				// IDC_RADIO_VYP. The buttons are stacked at x 14 in 22-unit steps, from y 405 for
				// PID down to y 581 for the last one.
				IDC_RADIO_PID = new Checkbox("PID", group1,false);
				m_Parent.add(IDC_RADIO_PID);
				m_Layout.setShape(IDC_RADIO_PID, 14, 405, 78, 20);

				IDC_RADIO_PI = new Checkbox("PI", group1,false);
				m_Parent.add(IDC_RADIO_PI);
				m_Layout.setShape(IDC_RADIO_PI, 14, 427, 78, 20);

				IDC_RADIO_PD = new Checkbox("PD", group1,false);
				m_Parent.add(IDC_RADIO_PD);
				m_Layout.setShape(IDC_RADIO_PD, 14, 449, 78, 20);

				IDC_RADIO_P = new Checkbox("P", group1,false);
				m_Parent.add(IDC_RADIO_P);
				m_Layout.setShape(IDC_RADIO_P, 14, 471, 78, 20);

				IDC_RADIO_I = new Checkbox("I", group1,false);
				m_Parent.add(IDC_RADIO_I);
				m_Layout.setShape(IDC_RADIO_I, 14, 493, 78, 20);

				IDC_RADIO_2POL = new Checkbox("2-POL", group1,false);
				m_Parent.add(IDC_RADIO_2POL);
				m_Layout.setShape(IDC_RADIO_2POL, 14, 515, 78, 20);

				IDC_RADIO_3POL = new Checkbox("3-POL", group1,false);
				m_Parent.add(IDC_RADIO_3POL);
				m_Layout.setShape(IDC_RADIO_3POL, 14, 537, 78, 20);

				IDC_RADIO_MAN = new Checkbox("Ru\u010dn\u011B", group1,false);
				m_Parent.add(IDC_RADIO_MAN);
				m_Layout.setShape(IDC_RADIO_MAN, 14, 559, 78, 20);

				IDC_RADIO_VYP = new Checkbox("Vypnuto", group1,false);
				m_Parent.add(IDC_RADIO_VYP);
				m_Layout.setShape(IDC_RADIO_VYP, 14, 581, 78, 20);

				// The heading label is held only in c and is not kept in a field.
				c = new Label("Typ regulace", Label.LEFT);
				m_Parent.add(c);
				m_Layout.setShape(c, 14, 375, 84, 16);

				// Each panel gets the same size in its constructor as its layout rectangle, and
				// its own CreateControls runs after it has been added and placed.
				IDC_PARAMETRY = new ParamPanel(m_Parent, 236, 216);
				m_Parent.add(IDC_PARAMETRY);
				m_Layout.setShape(IDC_PARAMETRY, 104, 375, 236, 216);
				IDC_PARAMETRY.CreateControls();

				IDC_SYSTEM_PANEL = new SystemPanel(m_Parent, 274, 214);
				m_Parent.add(IDC_SYSTEM_PANEL);
				m_Layout.setShape(IDC_SYSTEM_PANEL, 352, 375, 274, 214);
				IDC_SYSTEM_PANEL.CreateControls();

				IDC_GRAPH_PANEL = new GraphPanel(m_Parent);
				m_Parent.add(IDC_GRAPH_PANEL);
				m_Layout.setShape(IDC_GRAPH_PANEL, 15, 20, 450, 330);
				IDC_GRAPH_PANEL.CreateControls();

				IDC_BUTTON_RESET = new Button("Reset");
				m_Parent.add(IDC_BUTTON_RESET);
				m_Layout.setShape(IDC_BUTTON_RESET, 566, 9, 64, 25);

				IDC_BUTTON_STOP = new Button("Stop");
				m_Parent.add(IDC_BUTTON_STOP);
				m_Layout.setShape(IDC_BUTTON_STOP, 490, 9, 64, 25);

				c = new Label("w", Label.LEFT);
				m_Parent.add(c);
				m_Layout.setShape(c, 600, 90, 20, 16);

				// The w input is drawn in red and the d input in green (0,150,0), matching the
				// colours of the y (blue) and u (magenta) labels.
				IDC_EDIT_W = new MyInputDisplayLine("", Color.red);
				m_Parent.add(IDC_EDIT_W);
				m_Layout.setShape(IDC_EDIT_W, 502, 86, 80, 24);

				IDC_BUTTON_NASTAV_W = new Button("Pr\u016fb\u011bh");
				m_Parent.add(IDC_BUTTON_NASTAV_W);
				m_Layout.setShape(IDC_BUTTON_NASTAV_W, 500, 115, 54, 18);

				IDC_BUTTON_AUTO_W = new Button("Auto");
				m_Parent.add(IDC_BUTTON_AUTO_W);
				m_Layout.setShape(IDC_BUTTON_AUTO_W, 560, 115, 54, 18);

				c = new Label("y", Label.LEFT);
				m_Parent.add(c);
				m_Layout.setShape(c, 600, 155, 20, 16);

				// The y and u labels are display fields that start at "0" on a white background.
				IDC_LABEL_Y = new Label("0", Label.LEFT);
				IDC_LABEL_Y.setForeground(Color.blue);
				IDC_LABEL_Y.setBackground(Color.white);
				m_Parent.add(IDC_LABEL_Y);
				m_Layout.setShape(IDC_LABEL_Y, 510, 155, 70, 16);

				IDC_STATIC3 = new Label("d", Label.LEFT);
				m_Parent.add(IDC_STATIC3);
				m_Layout.setShape(IDC_STATIC3, 600, 190, 20, 16);

				IDC_EDIT_D = new MyInputDisplayLine("", new Color(0,150,0));
				m_Parent.add(IDC_EDIT_D);
				m_Layout.setShape(IDC_EDIT_D, 502, 190, 80, 24);

				IDC_BUTTON_NASTAV_D = new Button("Pr\u016fb\u011bh");
				m_Parent.add(IDC_BUTTON_NASTAV_D);			
				m_Layout.setShape(IDC_BUTTON_NASTAV_D, 500, 220, 54, 18);

				IDC_BUTTON_AUTO_D = new Button("Auto");
				m_Parent.add(IDC_BUTTON_AUTO_D);		
				m_Layout.setShape(IDC_BUTTON_AUTO_D, 560, 220, 54, 18);

				c = new Label("u", Label.LEFT);
				m_Parent.add(c);
				m_Layout.setShape(c, 600, 250, 20, 16);

				IDC_LABEL_U = new Label("0", Label.LEFT);
				IDC_LABEL_U.setForeground(new Color(255,0,255));
				IDC_LABEL_U.setBackground(Color.white);
				m_Parent.add(IDC_LABEL_U);			
				m_Layout.setShape(IDC_LABEL_U, 510, 250, 70, 16);

				IDC_BUTTON_PARAMS = new Button("Param.");
				m_Parent.add(IDC_BUTTON_PARAMS);		
				m_Layout.setShape(IDC_BUTTON_PARAMS, 572, 320, 54, 18);

				m_fInitialized = true;
			}
			else
				return false;
		}
		else
			return false;
		return true;
	}

	/**
	 * Zeroes both input lines and selects the last radio button. The parameter panel is reset
	 * through its Tabs member, then the graph panel and the system panel. The method always
	 * returns true.
	 */
	public boolean ResetControls()
	{
		IDC_EDIT_D.setText("0");
		IDC_EDIT_W.setText("0");
		IDC_RADIO_VYP.setState(true);

		IDC_PARAMETRY.Tabs.ResetControls();
		IDC_GRAPH_PANEL.ResetControls();
		IDC_SYSTEM_PANEL.ResetControls();
		return true;
	}
}
