import java.awt.Component;

import logika.Drawing;
import logika.Logika;

import org.junit.After;
import org.junit.Before;

/** Opens the trainer that the test class is named after, and draws on it with the mouse. */
abstract class Trainer<T extends Component>
{
	T a;
	Drawing d;

	@SuppressWarnings("unchecked")
	@Before
	public void open() throws Exception
	{
		a = (T) Hosted.start(getClass().getSimpleName().replace("Test", ""));
		d = Hosted.drawing(a, (Logika) Hosted.field(a, "logikaWindow"));
	}

	@After
	public void close()
	{
		Hosted.closeAll();
	}
}
