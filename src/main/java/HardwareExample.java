import java.util.concurrent.ConcurrentHashMap;

/**
 * Example of the three calls to the lab hardware, which no screen uses: Send writes U and D to the
 * I/O module, Parse reads y back, and ParsePLC hands W to the PLC and reads Y, E and U back.
 * Usage: java -cp target/classes HardwareExample BASE_URL
 */
public class HardwareExample
{
	public static void main(String[] args)
	{
		String url = args[0];

		new Send().sendU(45.67f, 3.0f, url);
		Parse parse = new Parse();
		parse.doParse(url);
		System.out.println("y = " + parse.fy);

		ParsePLC plc = new ParsePLC();
		plc.setParamsContainer(new ConcurrentHashMap<String, String>());
		plc.setResultsContainer(new ConcurrentHashMap<String, Float>());
		plc.setParam("W", 5.0f);
		plc.updateTmpOut();
		plc.doSubmit(url);
		// Nothing has changed since, so only PASS= is sent.
		plc.doSubmit(url);
		System.out.println("Y = " + plc.getResult("Y") + ", E = " + plc.getResult("E") + ", U = " + plc.getResult("U"));
	}
}
