import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Example host that does a browser's part for one applet, since no browser here runs applets:
 * a window, an AppletStub and an AppletContext, then init() and start().
 * Usage: java -cp target/classes AppletHost Screen Modell=Vetrak
 * The document and code base is the folder art/ on the class path, which holds the pictures.
 */
public class AppletHost implements AppletStub, AppletContext
{
	Hashtable m_Params = new Hashtable();
	URL m_Base = AppletHost.class.getResource("/art/");

	public static void main(String[] args) throws Exception
	{
		start(args);
	}

	/**
	 * args[0] is the applet's class name, the rest its parameters as name=value.
	 */
	public static Applet start(String[] args) throws Exception
	{
		AppletHost host = new AppletHost();
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			host.m_Params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(host);

		// As on a page, the applet is displayable for init() but is shown only after start().
		ScreenFrame frame = new ScreenFrame(args[0]);
		frame.add(applet);
		frame.pack();
		applet.init();
		applet.start();
		frame.setSize(760, 620);
		frame.setVisible(true);
		return applet;
	}

	// AppletStub
	public boolean isActive()                     { return true; }
	public URL getDocumentBase()                  { return m_Base; }
	public URL getCodeBase()                      { return m_Base; }
	public String getParameter(String name)       { return (String) m_Params.get(name); }
	public AppletContext getAppletContext()       { return this; }
	// A page keeps the applet at the size its tag gives, so the window stays as it is.
	public void appletResize(int width, int height) { }

	// AppletContext
	public Image getImage(URL url)                { return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url)        { return null; }
	public Applet getApplet(String name)          { return null; }
	public Enumeration getApplets()               { return null; }
	public void showDocument(URL url)             { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status)         { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key)      { return null; }
	public Iterator getStreamKeys()               { return null; }
}
