import org.junit.Test;

import static org.junit.Assert.*;

public class ElipsaTest
{
	/** The history turns with y at the wrap, so a model with a2 runs on smoothly past 2 pi. */
	@Test
	public void runsOnSmoothlyAcrossTheWrapAt2Pi()
	{
		Elipsa e = new Elipsa(null);
		e.setSu(1); e.setA0(0); e.setA1(1); e.setA2(0.5f); e.setdT(1);
		e.setU(1.5f);
		float last = e.get_Y();
		boolean wrapped = false;
		for (int k = 0; k < 20; k++)
		{
			float y = e.get_Y();
			double step = Math.IEEEremainder(y - last, 2 * Math.PI);
			assertTrue("step " + k + ": " + last + " -> " + y, step > 0 && step < 1.6);
			wrapped |= y < last;
			last = y;
		}
		assertTrue(wrapped);
	}
}
