import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Places each component at the rectangle given to setShape, one unit to a pixel, inside a dialog
 * of the size given to the constructor.
 */
class DialogLayout implements LayoutManager
{
	Dimension m_DialogSize;
	Hashtable m_Shapes = new Hashtable();

	public DialogLayout(Container parent, int width, int height)
	{
		m_DialogSize = new Dimension(width, height);
	}

	public void setShape(Component c, int x, int y, int width, int height)
	{
		m_Shapes.put(c, new Rectangle(x, y, width, height));
	}

	public Dimension getDialogSize()
	{
		return new Dimension(m_DialogSize);
	}

	public void layoutContainer(Container parent)
	{
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			Rectangle r = (Rectangle) m_Shapes.get(c);
			if (r != null)
				c.setBounds(r);
		}
	}

	public Dimension preferredLayoutSize(Container parent) { return getDialogSize(); }
	public Dimension minimumLayoutSize(Container parent)   { return getDialogSize(); }
	public void addLayoutComponent(String name, Component c) { }
	public void removeLayoutComponent(Component c)           { }
}
