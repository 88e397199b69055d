/*
 * Drives Dopravnik1 through the inherited d and a. Each test switches mode and clicks on the
 * picture, then polls a's inputs, outputs and package positions with Hosted.waitFor, which fails
 * after ten seconds.
 */
import logika.Logika;

import org.junit.Test;

import static org.junit.Assert.*;

/** Dopravnik1: conveyors 4 and 5 feeding a turntable. */
public class Dopravnik1Test extends Trainer<Dopravnik1>
{
	/**
	 * True when any entry of a.pozice passes the test; with no entries the result is false.
	 */
	boolean any(java.util.function.IntPredicate p)
	{
		for (int i : a.pozice) if (p.test(i)) return true;
		return false;
	}

	@Test
	public void conveyor4CarriesThePackageToC5() throws Exception
	{
		d.link(-2, 1, 120);
		d.mode(Logika.MODE_SIM);
		assertEquals(1, a.outputs.get(1).value);
		d.click(1, 180, 400);
		Hosted.waitFor("C4 sees the package", () -> a.inputs.get(1).value == 1);
		Hosted.waitFor("C5 sees it at the end of conveyor 4", () -> a.inputs.get(2).value == 1 && a.inputs.get(1).value == 0);
		Hosted.waitFor("where it waits", () -> any(p -> p == 20));
	}

	@Test
	public void insertAndTakeAPackage() throws Exception
	{
		d.click(1, 180, 400);
		// This first click comes before simulation mode, so no insert is started.
		assertEquals("not while editing", 0, a.vlozit);
		d.mode(Logika.MODE_SIM);
		d.click(1, 180, 400);
		Hosted.waitFor("package on conveyor 4", () -> any(p -> p == 1) && a.inputs.get(1).value == 1);
		d.click(1, 80, 420);
		// Right after the click on the second spot, no package position is non-zero any more; C4
		// clears only later.
		assertFalse(any(p -> p != 0));
		Hosted.waitFor("C4 clear", () -> a.inputs.get(1).value == 0);
	}

	@Test
	public void demoFeedsTheTable() throws Exception
	{
		d.mode(Logika.MODE_DEMO);
		Hosted.waitFor("conveyor 4 runs the package", () -> a.outputs.get(1).value == 1);
		Hosted.waitFor("conveyor 5 takes it over", () -> a.inputs.get(2).value == 1 && a.outputs.get(2).value == 1);
	}
}
