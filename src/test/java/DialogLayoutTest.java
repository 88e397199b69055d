/*
 * Checks that DialogLayout gives each added component exactly the rectangle set for it, and that
 * it reports the constructor's size as the panel's preferred size.
 */
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

import static org.junit.Assert.*;

public class DialogLayoutTest
{
	@Test
	public void putsComponentsWhereSetShapeSaid()
	{
		Panel p = new Panel();
		DialogLayout l = new DialogLayout(p, 236, 216);
		p.setLayout(l);
		Button b = new Button("Reset");
		Label c = new Label("r0 :");
		p.add(b);
		p.add(c);
		l.setShape(b, 66, 90, 100, 28);
		l.setShape(c, 14, 14, 22, 16);
		// The panel is made larger than 236 by 216, so the bounds show that nothing scales with
		// the panel's size.
		p.setSize(300, 300);
		p.doLayout();
		assertEquals(new Rectangle(66, 90, 100, 28), b.getBounds());
		assertEquals(new Rectangle(14, 14, 22, 16), c.getBounds());
		assertEquals(new Dimension(236, 216), l.getDialogSize());
		assertEquals(new Dimension(236, 216), p.getPreferredSize());
	}
}
