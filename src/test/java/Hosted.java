import java.applet.Applet;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import logika.Drawing;
import logika.Logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts applets through AppletHost as a user would, and ends their windows and threads after. */
class Hosted
{
	// MouseEvent is made ready before any window exists: made first by a test thread while the
	// toolkit thread meets the pointer in a new window, the two wait for each other.
	static
	{
		new MouseEvent(new java.awt.Canvas(), MouseEvent.MOUSE_MOVED, 0, 0, 0, 0, 0, false);
	}

	/** What the applets threw anywhere, painting included. */
	static List<Throwable> s_Errors = new CopyOnWriteArrayList<Throwable>();

	static Applet start(String... args) throws Exception
	{
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> { if (!(e instanceof ThreadDeath)) s_Errors.add(e); });
		return AppletHost.start(args);
	}

	/** Draws on a trainer with real mouse events, which its listeners hand to doMouse. */
	static Drawing drawing(Component applet, Logika logika)
	{
		int[] ids = { 0, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_RELEASED, 0, 0, MouseEvent.MOUSE_DRAGGED };
		return new Drawing(logika, (type, button, x, y) -> {
			try
			{
				onEdt(() -> applet.dispatchEvent(new MouseEvent(applet, ids[type], System.currentTimeMillis(),
					button == 3 ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, button)));
			}
			catch (Exception e)
			{
				throw new AssertionError(e);
			}
		});
	}

	/** Runs on the event thread, where the controls' own events run. */
	static void onEdt(Runnable r) throws Exception
	{
		EventQueue.invokeAndWait(r);
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(what, condition.getAsBoolean());
	}

	static Object field(Object o, String name)
	{
		try
		{
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Closes every window and stops the applets' own threads, which never end by themselves. */
	@SuppressWarnings({"deprecation", "removal"})
	static void closeAll()
	{
		List<Throwable> errors = new java.util.ArrayList<Throwable>(s_Errors);
		s_Errors.clear();
		for (Frame f : Frame.getFrames())
			f.dispose();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof Engine || t.getClass().getName().endsWith("MainThread"))
				t.stop();
		assertEquals("what the applets threw", "[]", errors.toString());
	}
}
