/*
 * A frame that, on a window-closing event, disposes itself and ends the whole program; every other
 * event gets the default Frame handling.
 */
import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.WindowEvent;

class ScreenFrame extends Frame
{
    private static final long serialVersionUID = 428141524641280685L;

	public ScreenFrame(String title)
    {
        super(title);
    }  
 
    public void processEvent(AWTEvent evt)
    {
		switch
		(evt.getID())
        {
		case WindowEvent.WINDOW_CLOSING:
			dispose();
			System.exit(0);
			break;
		default:
			super.processEvent(evt);
        }  
    }  
}
