/*
 * Lays out a ParamCardPanel in the centre with a ParamPanelControls selector above it, giving the
 * selector the card panel; CreateControls simply forwards to the card panel.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Panel;

class ParamPanel extends Panel
{
    private static final long serialVersionUID = -478826925173673590L;
	ParamCardPanel 	Tabs;
    Panel 			Controls;
    
    ParamPanel( Container parent, int dlu_w, int dlu_h )
    {
        this.setLayout(new BorderLayout());
        Tabs = new ParamCardPanel( parent, dlu_w, dlu_h );
        Controls = new ParamPanelControls( Tabs );
		this.add("Center", Tabs );
		this.add("North", Controls );
	}
    
	public void CreateControls()
	{
		Tabs.CreateControls();
	}
}
