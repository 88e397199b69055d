/*
 * Tests the Prisavka trainer. d.link calls are made in edit mode, then TL presses, package inserts
 * and the demo are run, with package slots and sensors polled through Hosted.waitFor.
 */
import logika.Logika;

import org.junit.Test;

import static org.junit.Assert.*;

/** Prisavka: a suction cup (PS2) on a cylinder (PC0 up, PC1 down) over a belt MDP. */
public class PrisavkaTest extends Trainer<Prisavka>
{
	@Test
	public void tlMovesTheCylinderDown() throws Exception
	{
		d.link(3, 2, 120);
		d.mode(Logika.MODE_SIM);
		// While TL is held, output 2 drives the cylinder down until SC1 is set and SC0 is cleared;
		// releasing TL drops output 2.
		d.m.doMouse(1, 1, 225, 415);
		assertEquals(1, a.outputs.get(2).value);
		Hosted.waitFor("down at SC1", () -> a.inputs.get(2).value == 1 && a.inputs.get(1).value == 0);
		d.m.doMouse(3, 1, 225, 415);
		assertEquals(0, a.outputs.get(2).value);
	}

	@Test
	public void insertAPackageUnderVacuum() throws Exception
	{
		d.link(-2, 0, 120);
		d.mode(Logika.MODE_SIM);
		d.click(1, 50, 445);
		Hosted.waitFor("the cup holds it", () -> a.baliky[0] == 1);
		d.m.doMouse(1, 1, 225, 415);
		// With the package held by the cup, input 3 follows TL: 1 while pressed and 0 once
		// released.
		assertEquals(1, a.inputs.get(3).value);
		d.m.doMouse(3, 1, 225, 415);
		assertEquals(0, a.inputs.get(3).value);
	}

	@Test
	public void anInsertThatFindsTheCupGoneIsPulledBack() throws Exception
	{
		d.link(-2, 0, 120);
		d.link(3, 2, 200);
		d.mode(Logika.MODE_SIM);
		d.click(1, 50, 445);
		// TL is pressed right after the insert click, so the insert meets a cup that is moving
		// down and must end with no package held.
		d.m.doMouse(1, 1, 225, 415);
		Hosted.waitFor("the insert ends with the cup down", () -> a.vlozit == 0 && a.position > 1);
		assertEquals(0, a.baliky[0]);
	}

	@Test
	public void aPackageOffTheBeltIsClearedAfterAnOddStop() throws Exception
	{
		d.link(-2, 3, 120);
		// Two steps a tick from 53, as after the belt stood for one tick: 55 ... 65, 67.
		a.baliky[0] = 53;
		d.mode(Logika.MODE_SIM);
		Hosted.waitFor("cleared or past 66", () -> a.baliky[0] == 0 || a.baliky[0] > 66);
		assertEquals(0, a.baliky[0]);
	}

	@Test
	public void demoDropsThePackageOnTheBelt() throws Exception
	{
		// The demo runs on its own: the cup takes the package, the belt runs with it, and input 4
		// marks it off the end.
		d.mode(Logika.MODE_DEMO);
		Hosted.waitFor("held", () -> a.baliky[0] == 1);
		Hosted.waitFor("on the belt", () -> a.inputs.get(0).value == 1 && a.outputs.get(3).value == 1);
		Hosted.waitFor("off its end", () -> a.inputs.get(4).value == 1);
	}
}
