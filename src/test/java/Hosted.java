import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Starts applets through AppletHost as a user would, and ends their windows and threads after. */
class Hosted
{
	static Applet start(String... args) throws Exception
	{
		return AppletHost.start(args);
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
		for (Frame f : Frame.getFrames())
			f.dispose();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof Engine || t.getClass().getName().endsWith("MainThread"))
			{
				t.resume();
				t.stop();
			}
	}
}
