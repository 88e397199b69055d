/*
 * Canvas for the simulated system that only paints an optional background image. When the image is
 * set, update paints without clearing, and the base class text readout is not drawn.
 */
import java.awt.Graphics;
import java.awt.Image;

class DefaultSystem extends AbstractSystem
{
    Image m_imgBackground;
    public DefaultSystem(Image imgBackground)
    {
        m_imgBackground = null;
        m_imgBackground = imgBackground;
    }

    public void update(Graphics g)
    {
        if (m_imgBackground == null)
        {
            super.update(g);
        }
        else
        {
            paint(g);
        }
    }

    public void paint(Graphics g)
    {
        if (m_imgBackground != null)
        {
            g.drawImage(m_imgBackground, 0, 0, getBackground(), null);
        }
    }
};
