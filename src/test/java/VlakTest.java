/*
 * Checks the Vlak trainer that Trainer opens before each test. Drawing.link wires sensor inputs
 * onto outputs, and the train moves on the applet's simulation thread, so its effects are polled
 * with Hosted.waitFor rather than asserted at once.
 */
import logika.Logika;

import org.junit.Test;

import static org.junit.Assert.*;

/** Vlak: a train loop with direction P, signal Z and sensors S1, S2. */
public class VlakTest extends Trainer<Vlak>
{
	@Test
	public void trainRunsAndS1SetsTheSignal() throws Exception
	{
		d.link(0, 0, 120); // IN(SP) -> OUT(P)
		// A second row at y 220 wires S1 (input 1) straight to Z (output 1), so Z follows the
		// sensor.
		d.link(1, 1, 220);
		d.mode(Logika.MODE_SIM);
		assertEquals(1, a.outputs.get(0).value);
		a.position = 120;
		Hosted.waitFor("S1 turns Z on", () -> a.inputs.get(1).value == 1 && a.outputs.get(1).value == 1);
		Hosted.waitFor("past S1, Z goes off", () -> a.outputs.get(1).value == 0 && a.position > 134);
	}

	@Test
	public void spButtonsTurnTheTrain() throws Exception
	{
		d.link(0, 0, 120); // IN(SP) -> OUT(P)
		d.mode(Logika.MODE_SIM);
		d.click(1, 175, 405);
		assertEquals(0, a.inputs.get(0).value);
		assertEquals(0, a.outputs.get(0).value);
		int p = a.position;
		// Either a position smaller than before or one past 150 counts as the train having turned.
		Hosted.waitFor("runs back", () -> a.position < p || a.position > 150);
		d.click(1, 220, 405);
		assertEquals(1, a.inputs.get(0).value);
		assertEquals(1, a.outputs.get(0).value);
	}

	@Test
	public void demoRunsTheTrainPastTheSensors() throws Exception
	{
		a.position = 120;
		d.mode(Logika.MODE_DEMO);
		Hosted.waitFor("S1 sets Z", () -> a.inputs.get(1).value == 1 && a.outputs.get(1).value == 1);
		Hosted.waitFor("S2 clears Z", () -> a.inputs.get(2).value == 1 && a.outputs.get(1).value == 0);
	}
}
