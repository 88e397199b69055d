/*
 * Checks the Zavora barrier trainer. The car, the terminal and the barrier are driven by clicks in
 * the scene or by DEMO mode, and their effects on inputs, outputs, position and the flag zlomena
 * are polled with Hosted.waitFor.
 */
import logika.Logika;

import org.junit.Test;

import static org.junit.Assert.*;

/** Zavora: a barrier with a terminal, lamps Q1, Q2 and the lift Q3. */
public class ZavoraTest extends Trainer<Zavora>
{
	@Test
	public void carAtTheTerminalLightsQ1() throws Exception
	{
		d.link(0, 0, 120);
		d.mode(Logika.MODE_SIM);
		Hosted.waitFor("no car at the terminal, Q1 off", () -> a.inputs.get(0).value == 0 && a.outputs.get(0).value == 0);
		d.click(1, 50, 450);
		Hosted.waitFor("the car comes, I0 lights Q1", () -> a.inputs.get(0).value == 1 && a.outputs.get(0).value == 1);
		Hosted.waitFor("and stops at the barrier", () -> a.position == 12);
	}

	@Test
	public void sceneButtonsMoveTheCarAndPressTheTerminal() throws Exception
	{
		d.mode(Logika.MODE_SIM);
		// Type 1 is a press and type 3 a release, the order Drawing.click sends them in, so input
		// 2 reads 1 only between the two calls.
		d.m.doMouse(1, 1, 145, 470);
		assertEquals("terminal button held", 1, a.inputs.get(2).value);
		d.m.doMouse(3, 1, 145, 470);
		assertEquals("and let go", 0, a.inputs.get(2).value);
		d.click(1, 50, 450);
		Hosted.waitFor("at the barrier", () -> a.position == 12);
		d.click(1, 230, 450);
		Hosted.waitFor("under the barrier", () -> a.inputs.get(1).value == 1);
		// No circuit lifts Q3 here, so the car runs under a closed barrier and zlomena turns true.
		Hosted.waitFor("passing a closed barrier breaks it", () -> a.zlomena);
		d.mode(Logika.MODE_DEMO);
		Hosted.waitFor("the demo's next round has it whole", () -> !a.zlomena);
	}

	@Test
	public void demoLiftsTheBarrier() throws Exception
	{
		d.mode(Logika.MODE_DEMO);
		Hosted.waitFor("car at the terminal", () -> a.inputs.get(0).value == 1);
		Hosted.waitFor("green and lifted", () -> a.outputs.get(1).value == 1 && a.outputs.get(2).value == 1 && a.inputs.get(3).value == 1);
		Hosted.waitFor("car under the barrier", () -> a.inputs.get(1).value == 1);
	}
}
