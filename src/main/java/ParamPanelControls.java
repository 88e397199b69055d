/*
 * Offers controller modes in a drop-down; picking one shows the card of the same name in the given
 * card panel, whose layout must be a CardLayout.
 */
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Panel;

class ParamPanelControls extends Panel
{
    private static final long serialVersionUID = 2341520999163284958L;
	ParamCardPanel Tabs;
    
    ParamPanelControls( ParamCardPanel iTabs )
    {
        this.Tabs = iTabs;
        this.setLayout(new FlowLayout(FlowLayout.LEFT,10,10));
        Choice c = new Choice();
        c.addItem("P");
        c.addItem("I");
        c.addItem("PI");
        c.addItem("PD");
        c.addItem("PID");
        c.addItem("2-POL");
        c.addItem("3-POL");
        c.addItem("MANUAL");
        c.addItem("VYPNUTO");        
        this.add(c);
	}
    
    /**
     * Returning true for every event marks it as handled, so it is not passed up to the parent
     * container.
     */
    public boolean action(Event evt, Object arg)
    {
        if(evt.target instanceof Choice)
            ((CardLayout)Tabs.getLayout()).show( Tabs , (String)arg);
		return true;
    }
    
}
