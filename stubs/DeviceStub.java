/*
 * STAND-IN, not part of the applets: the lab hardware (an analog I/O module and a PLC with a web
 * server) cannot be had here, so this one plain HTTP server on this machine plays both for Send,
 * Parse and ParsePLC.
 *   I/O module  GET /b.htm?A09=N  stores N as the analog output;
 *               GET /aninp.xml    reports the analog input in a <val> line, wired to that output
 *                                 as a loop-back.
 *   PLC         POST /PAGE1.XML   stores each posted field but PASS as a register and answers with
 *                                 every register as one <INPUT NAME="..." VALUE="..." /> line; it
 *                                 computes E = W - Y and U = E itself, Y being 0 unless posted.
 * Usage: java -cp target/test-classes DeviceStub PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

public class DeviceStub
{
	static final String W = "__R230_REAL_.4f", Y = "__X36_REAL_.4f", E = "__R238_REAL_.4f", U = "__Y10_REAL_.4f";

	HttpServer m_Server;
	volatile String m_Analog = "0";
	volatile String m_LastPost = null;
	Map<String, String> m_Registers = new TreeMap<String, String>();

	public DeviceStub(int port) throws IOException
	{
		m_Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		m_Server.createContext("/b.htm", ex -> {
			String q = ex.getRequestURI().getQuery();
			if (q != null && q.startsWith("A09=")) m_Analog = q.substring(4);
			reply(ex, "<html><body>A09=" + m_Analog + "</body></html>\n");
		});
		m_Server.createContext("/aninp.xml", ex ->
			reply(ex, "<?xml version=\"1.0\"?>\n<aninp>\n<val>" + m_Analog + "</val>\n</aninp>\n"));
		m_Server.createContext("/PAGE1.XML", this::plc);
		m_Server.start();
	}

	public int port()
	{
		return m_Server.getAddress().getPort();
	}

	public void stop()
	{
		m_Server.stop(0);
	}

	synchronized void plc(HttpExchange ex) throws IOException
	{
		InputStream in = ex.getRequestBody();
		String body = new String(in.readAllBytes(), "ISO-8859-1");
		m_LastPost = body;
		for (String field : body.split("&"))
		{
			int eq = field.indexOf('=');
			if (eq < 0) continue;
			String name = URLDecoder.decode(field.substring(0, eq), "UTF-8");
			if (!name.equals("PASS"))
				m_Registers.put(name, URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
		}
		m_Registers.putIfAbsent(Y, "0.0");
		float e = number(W) - number(Y);
		m_Registers.put(E, String.valueOf(e));
		m_Registers.put(U, String.valueOf(e));
		StringBuilder page = new StringBuilder("<HTML>\n<FORM METHOD=\"POST\">\n");
		for (Map.Entry<String, String> r : m_Registers.entrySet())
			page.append("<INPUT NAME=\"").append(r.getKey()).append("\" VALUE=\"").append(r.getValue()).append("\" />\n");
		reply(ex, page.append("</FORM>\n</HTML>\n").toString());
	}

	float number(String register)
	{
		String v = m_Registers.get(register);
		return v == null ? 0 : Float.parseFloat(v);
	}

	static void reply(HttpExchange ex, String text) throws IOException
	{
		byte[] bytes = text.getBytes("ISO-8859-1");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException
	{
		DeviceStub stub = new DeviceStub(Integer.parseInt(args[0]));
		System.out.println("DeviceStub listening on http://127.0.0.1:" + stub.port());
	}
}
