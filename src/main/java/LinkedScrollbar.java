/*
 * Scrollbar that writes its own value into a linked text component whenever the value changes,
 * then posts an action event for that component through the old AWT event model. Events aimed at
 * other targets go to the normal Scrollbar handling.
 */
import java.awt.Event;
import java.awt.Scrollbar;
import java.awt.TextComponent;

class LinkedScrollbar extends Scrollbar {
	
	private static final long serialVersionUID = -1954966010586420973L;
	
	TextComponent m_Link;
	/**
	 * Starts at zero, so a first event with value zero leaves the text unchanged.
	 */
	int	m_LastValue;
	
    public LinkedScrollbar(TextComponent Link) {
    	super();
    	m_Link = Link; m_LastValue = 0;
    }

    public LinkedScrollbar(int orientation, TextComponent Link) {
    	super(orientation);
    	m_Link = Link; m_LastValue = 0;
    }

    public LinkedScrollbar(int orientation, int value, int visible, int minimum, int maximum, TextComponent Link) {
    	super(orientation,value,visible,minimum,maximum); 
    	m_Link = Link; m_LastValue = 0;
    }

    public boolean handleEvent(Event event) {
       	if (event.target == this) {
       		int Value = getValue();
       		if (Value != m_LastValue) {
       			m_LastValue = Value;
       			// the value has been changed
       			m_Link.setText(String.valueOf(Value));
       			// Delivered through this scrollbar but targeted at the text component, with the
       			// scrollbar as argument.
       			deliverEvent(new Event(m_Link, Event.ACTION_EVENT, this)); 
       		}
       		return true;
       	}
       	return super.handleEvent(event);
    }

}
