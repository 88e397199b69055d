/*
 * Builds logic diagrams on the Hladina trainer through d and checks the tank's sensors, pump and
 * valve in simulation and demo mode.
 */
import logika.Logika;

import org.junit.Test;

import static org.junit.Assert.*;

/** Hladina: tank level with pump Č and drain valve V. */
public class HladinaTest extends Trainer<Hladina>
{
	/**
	 * Value of the i-th item of an input or output list.
	 */
	int value(java.util.Vector<logika.IOItem> v, int i) { return v.get(i).value; }

	@Test
	public void pumpFillsUntilTheUpperSensor() throws Exception
	{
		int in = d.place(Logika.ITEM_INPUT, 100, 150);
		int not = d.place(Logika.ITEM_NOT, 200, 150);
		int out = d.place(Logika.ITEM_OUTPUT, 300, 150);
		// Input 1 goes through a NOT to output 1, so the pump runs while sensor S1 reads 0 and
		// stops once it reads 1.
		d.wire(in, not, 1);
		d.wire(not, out, 1);
		d.bind(in, 1);
		d.bind(out, 1);
		d.mode(Logika.MODE_SIM);
		assertEquals("pump on", 1, value(a.outputs, 1));
		Hosted.waitFor("S1 stops the pump", () -> value(a.inputs, 1) == 1 && value(a.outputs, 1) == 0);
		assertEquals(1, value(a.inputs, 0));
		// After a pause the level must still be exactly 68, so the pump really stopped at the
		// sensor.
		Thread.sleep(300);
		assertEquals(68, a.height);
	}

	@Test
	public void vypustitTogglesP() throws Exception
	{
		// A click while still editing must leave P at 0.
		d.click(1, 260, 425);
		assertEquals("not while editing", 0, value(a.inputs, 2));
		d.mode(Logika.MODE_SIM);
		d.m.doMouse(1, 1, 260, 425);
		assertEquals("the press toggles P", 1, value(a.inputs, 2));
		d.m.doMouse(3, 1, 260, 425);
		assertEquals("the release leaves it", 1, value(a.inputs, 2));
		d.m.doMouse(2, 1, 260, 425);
		d.click(1, 260, 425);
		assertEquals(0, value(a.inputs, 2));
	}

	@Test
	public void demoFillsThenDrains() throws Exception
	{
		d.mode(Logika.MODE_DEMO);
		Hosted.waitFor("full: valve opens, pump stops", () -> value(a.outputs, 0) == 1 && value(a.outputs, 1) == 0);
		// The level at the moment the tank is full, so the drain is measured from there.
		int h = a.height;
		Hosted.waitFor("drains", () -> a.height < h - 3);
	}
}
