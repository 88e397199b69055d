/*
 * Numeric text field that changes colors after typing and restores them when an action is handled.
 * Losing focus after edits posts an action event. Reading the text replaces anything Float cannot
 * parse with 0.0 and writes that back into the field.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.TextField;

class MyInputLine extends TextField {
		private static final long serialVersionUID = 644101255039958010L;

	boolean m_bModified = false;
	Color m_clrOrigBg = getBackground(), m_clrOrigFg, m_clrModifiedFg;
	public Color m_clrModifiedBg = Color.red;

	public MyInputLine(String str)                 { super(str); m_clrOrigFg = getForeground(); m_clrModifiedFg=m_clrOrigFg;}

	public MyInputLine(String str, Color clr)      { super(str); m_clrModifiedFg = getForeground(); m_clrOrigFg=clr; m_clrModifiedFg=m_clrOrigBg; setForeground(clr); }

	public boolean lostFocus(Event evt, Object what) {
		if (m_bModified && getText() != "") {
			deliverEvent(new Event(this, Event.ACTION_EVENT, null)); 
		}
		return super.lostFocus(evt, what);
	}
	
	public boolean keyDown(Event evt, int key) {
		m_bModified = true;
		setBackground(m_clrModifiedBg); setForeground(m_clrModifiedFg);
		return super.keyDown(evt, key);
	}
	
	public boolean action(Event evt, Object what) {
		m_bModified = false;
		setBackground(m_clrOrigBg); setForeground(m_clrOrigFg);
		return super.action(evt, what);
	}
	
	public String getText() {
		String s = super.getText();
		// Float.valueOf also throws on an empty string, so an empty field becomes 0.0 too.
		try { Float.valueOf(s); } catch (Exception e) { s = "0.0"; setText(s); }
		return s;
	}
	
}
