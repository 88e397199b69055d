/*
 * Input line with a display mode: while it is on, key presses and actions bypass the
 * modified-state handling, and getText returns the text captured when the mode was switched on.
 */
import java.awt.Color;
import java.awt.Event;

class MyInputDisplayLine extends MyInputLine {
	private static final long serialVersionUID = 1435463431364668778L;

	boolean m_bDisplayMode = false;
	String  m_sLastString = "";
	
	public MyInputDisplayLine(String str)                 { super(str); }

	public MyInputDisplayLine(String str, Color clr)      { super(str, clr); }
	
	public boolean keyDown(Event evt, int key) {
		if (!m_bDisplayMode) return super.keyDown(evt, key);
		else return false;		
	}

	public boolean action(Event evt, Object what) {
		if (!m_bDisplayMode) return super.action(evt, what);
		else return false;		
	}
	
	public String getText() {
		if (!m_bDisplayMode) return super.getText();
		else return m_sLastString;	
	}

	public void setDisplayMode(boolean bDisplay) {
		// The inherited getText resets non-numeric text to 0.0, so the captured string is numeric.
		if (bDisplay) m_sLastString = super.getText();
		m_bDisplayMode = bDisplay;
	}
}
