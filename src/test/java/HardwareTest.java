/*
 * Each test gets its own DeviceStub on a port the system chooses, since port 0 is passed. It talks
 * to the stub over HTTP at url and stops it afterwards; the assertions read what the stub recorded
 * in m_Analog and m_LastPost.
 */
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/** Send, Parse and ParsePLC against the device stand-in in stubs/. */
public class HardwareTest
{
	DeviceStub stub = start();
	String url = "http://127.0.0.1:" + stub.port();

	static DeviceStub start()
	{
		// A field initializer cannot throw the checked IOException here, so a failed start becomes
		// an AssertionError.
		try
		{
			return new DeviceStub(0);
		}
		catch (java.io.IOException e)
		{
			throw new AssertionError(e);
		}
	}

	@After
	public void stop()
	{
		stub.stop();
	}

	@Test
	public void sendWritesTenTimesUPlusDClamped()
	{
		// 10 × (45.67 + 3) = 486.7 is written as 486, 10 × (99.99 + 5) = 1049.9 is held at 1000,
		// and 10 × (−3 + 1) = −20 is held at 0.
		new Send().sendU(45.67f, 3f, url);
		assertEquals("486", stub.m_Analog);
		new Send().sendU(99.99f, 5f, url);
		assertEquals("1000", stub.m_Analog);
		new Send().sendU(-3f, 1f, url);
		assertEquals("0", stub.m_Analog);
	}

	@Test
	public void parseReadsTheFirstValLine()
	{
		Parse p = new Parse();
		new Send().sendU(45.67f, 3f, url);
		p.doParse(url);
		assertEquals(48.5f, p.fy, 1e-4);
		new Send().sendU(0f, 0f, url);
		p.doParse(url);
		assertEquals("raw 0 is not shifted", 0f, p.fy, 0);
		new Send().sendU(2f, 0f, url);
		// Stopping the stub makes doParse fail, and fy keeps the 0 it read before instead of the 2
		// just sent.
		stub.stop();
		p.doParse(url);
		assertEquals("no answer keeps y", 0f, p.fy, 0);
	}

	@Test
	public void parsePlcSendsOnlyChangesAndReadsResultsBack()
	{
		ParsePLC plc = new ParsePLC();
		plc.setParamsContainer(new ConcurrentHashMap<String, String>());
		plc.setResultsContainer(new ConcurrentHashMap<String, Float>());
		plc.setParam("W", 5f);
		plc.setParam("P_R0", 20f);
		plc.updateTmpOut();
		plc.doSubmit(url);
		// W 5 and P_R0 20 both go out at a tenth, as 0.5 and 2.0, each under its own key, with
		// PASS= last.
		assertTrue(stub.m_LastPost, stub.m_LastPost.contains("__R230_REAL_.4f=0.5"));
		assertTrue(stub.m_LastPost, stub.m_LastPost.contains("__R290_REAL_.2f=2.0"));
		assertTrue(stub.m_LastPost.endsWith("&PASS="));
		assertEquals(5f, plc.getResult("E"), 1e-4);
		assertEquals(5f, plc.getResult("U"), 1e-4);
		assertEquals(0f, plc.getResult("Y"), 0);

		plc.doSubmit(url);
		assertEquals("nothing changed", "PASS=", stub.m_LastPost);

		plc.setParam("Y", 2f);
		plc.updateTmpOut();
		plc.doSubmit(url);
		// Only the changed Y goes out, 2 as 0.2, and E falls to 5 − 2 = 3.
		assertEquals("__X36_REAL_.4f=0.2&PASS=", stub.m_LastPost);
		assertEquals(3f, plc.getResult("E"), 1e-4);
		assertEquals(2f, plc.getResult("Y"), 1e-4);

		stub.stop();
		plc.setParam("W", 9f);
		plc.updateTmpOut();
		plc.doSubmit(url);
		// With the stub stopped the submit fails and the earlier results stay; a key never
		// returned, such as LED, reads 0.
		assertEquals("a failed request keeps the last results", 3f, plc.getResult("E"), 1e-4);
		assertEquals(0f, plc.getResult("LED"), 0);
	}
}
