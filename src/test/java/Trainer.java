import java.applet.Applet;

import logika.Drawing;
import logika.Logika;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertTrue;

/** Opens the trainer that the test class is named after, and draws on it with the mouse. */
abstract class Trainer<T extends Applet>
{
	T a;
	Drawing d;

	@SuppressWarnings("unchecked")
	@Before
	public void open() throws Exception
	{
		a = (T) Hosted.start(getClass().getSimpleName().replace("Test", ""));
		d = Hosted.drawing(a, (Logika) Hosted.field(a, "logikaWindow"));
	}

	@After
	public void close() throws Exception
	{
		Thread simulation = (Thread) Hosted.field(a, "main");
		a.destroy();
		simulation.join(5000);
		boolean ended = !simulation.isAlive();
		Hosted.closeAll();
		assertTrue("destroy ends the simulation thread", ended);
	}
}
