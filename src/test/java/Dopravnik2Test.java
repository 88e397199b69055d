/*
 * Drives Dopravnik2 in simulation and demo mode, polling its inputs and outputs until the lift and
 * the pusher reach the expected sensors.
 */
import logika.Logika;

import org.junit.Test;

import static org.junit.Assert.*;

/** Dopravnik2: a lift (PE0 up, PE1 down) and a pusher PD. */
public class Dopravnik2Test extends Trainer<Dopravnik2>
{
	@Test
	public void aPackageRaisesTheLift() throws Exception
	{
		d.link(1, 0, 120);
		d.mode(Logika.MODE_SIM);
		assertEquals(0, a.outputs.get(0).value);
		d.click(1, 250, 500);
		Hosted.waitFor("SL raises the lift", () -> a.inputs.get(1).value == 1 && a.outputs.get(0).value == 1);
		Hosted.waitFor("to the top", () -> a.inputs.get(3).value == 1 && a.inputs.get(2).value == 0);
	}

	@Test
	public void packageAndTlButtons() throws Exception
	{
		d.mode(Logika.MODE_SIM);
		// Press and release at the same point: TL reads 1 only between the two.
		d.m.doMouse(1, 1, 255, 555);
		assertEquals("TL held", 1, a.inputs.get(0).value);
		d.m.doMouse(3, 1, 255, 555);
		assertEquals("TL let go", 0, a.inputs.get(0).value);
		d.click(1, 250, 500);
		// The click on the package spot sets xPosBalik to 1 at once, while the SL sensor follows
		// later.
		assertEquals(1, a.xPosBalik);
		Hosted.waitFor("SL", () -> a.inputs.get(1).value == 1);
	}

	@Test
	public void demoLiftsAndPushes() throws Exception
	{
		d.mode(Logika.MODE_DEMO);
		Hosted.waitFor("lift at the top", () -> a.inputs.get(3).value == 1);
		Hosted.waitFor("pusher out", () -> a.inputs.get(5).value == 1);
		// The lift counts as back down once input 2 is set and demoStep has fallen below 100.
		Hosted.waitFor("and back down", () -> a.inputs.get(2).value == 1 && a.logikaWindow.demoStep < 100);
	}
}
