/*
 * Passes values between a shared parameter map, a shared result map and a device web form. Callers
 * fill parameters with setParam and snapshot them with updateTmpOut. doSubmit then posts new or
 * changed entries to PAGE1.XML, parses the reply's INPUT fields into tmpIn and copies Y, E and U
 * into the results. Both containers start null, so they must be set before these calls.
 */
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ParsePLC {
private ConcurrentMap<String, String> m_PLCParam = null;
private ConcurrentMap<String, Float> m_PLCResult = null;
/**
 * Snapshot of the parameters keyed by logical name, filled by updateTmpOut and read by doSubmit.
 */
ConcurrentMap<String, String> tmpOut = new ConcurrentHashMap<String, String>();
/**
 * Last raw field values from the device reply, keyed by device field name, as found in addr's
 * values.
 */
ConcurrentMap<String, String> tmpIn = new ConcurrentHashMap<String, String>();
/**
 * Maps each logical parameter name to the device form field it is posted as; every key in tmpOut
 * needs an entry here.
 */
private Map<String, String> addr = new HashMap<String, String>();

public ParsePLC()
{
	addr.put("CType", "__R224_USINT_u");
	addr.put("MAN_Uman", "__R226_REAL_.4f");
	addr.put("Y", "__X36_REAL_.4f");
	addr.put("2POL_Umin", "__R258_REAL_.2f");
	addr.put("2POL_Umax", "__R262_REAL_.2f");
	addr.put("2POL_Hyst", "__R266_REAL_.2f");
	addr.put("W", "__R230_REAL_.4f");
	addr.put("D", "__R234_REAL_.4f");
	addr.put("E", "__R238_REAL_.4f");
	addr.put("U", "__Y10_REAL_.4f");
	addr.put("3POL_Umin", "__R270_REAL_.2f");
	addr.put("3POL_Umax", "__R274_REAL_.2f");
	addr.put("3POL_Ustr", "__R278_REAL_.2f");
	addr.put("3POL_Necit", "__R286_REAL_.2f");
	addr.put("3POL_Hyst", "__R282_REAL_.2f");
	addr.put("P_R0", "__R290_REAL_.2f");
	addr.put("PI_R0", "__R294_REAL_.2f");
	addr.put("PI_Ti", "__R298_REAL_.2f");
	addr.put("PD_R0", "__R302_REAL_.2f");
	addr.put("PD_Td", "__R306_REAL_.2f");
	addr.put("PID_R0", "__R310_REAL_.2f");
	addr.put("PID_Ti", "__R314_REAL_.2f"); 
	addr.put("PID_Td", "__R318_REAL_.2f");
	addr.put("I_Ti", "__R322_REAL_.2f");
	addr.put("LED", "__Y20_REAL_.0f");
}

public void setParamsContainer(ConcurrentMap<String, String> Container)
{
	m_PLCParam = Container;
}

public synchronized void setParam(String key, float val)
{
	m_PLCParam.put(key, String.valueOf(val));
}

public void setResultsContainer(ConcurrentMap<String, Float> Container)
{
	m_PLCResult = Container;
}
 
/**
 * A missing key or unset container makes the unboxing throw NullPointerException, which is caught
 * so that 0 is returned.
 */
public synchronized float getResult(String key)
{
	try{
		return m_PLCResult.get(key);
		}catch(java.lang.NullPointerException e){
			System.out.println("Empty result "+key+", 0 instead returned: "+e.getMessage());
			return 0;
		}
}

public void showMapS(Map<String, String> mapToShow, String msg)
{
	if(msg!=null && !msg.isEmpty()) System.out.println(msg);
	String key;
	Set<String> keys = mapToShow.keySet();
	Iterator<String> keyIter = keys.iterator();
	
	while (keyIter.hasNext()) 
	{
		key = keyIter.next();
		System.out.println(key+" = "+mapToShow.get(key));
	}
}

public void showMapF(Map<String, Float> mapToShow, String msg)
{
	if(msg!=null && !msg.isEmpty()) System.out.println(msg);
	String key;
	Set<String> keys = mapToShow.keySet();
	Iterator<String> keyIter = keys.iterator();
	
	while (keyIter.hasNext()) 
	{
		key = keyIter.next();
		System.out.println(key+" = "+String.valueOf(mapToShow.get(key)));
	}
}

/**
 * Divides by 10 for the device, e.g. "25.0" becomes "2.5"; null gives "0", but non-numeric text
 * throws NumberFormatException.
 */
public String scaleOut(String value)
{
	try{
		return String.valueOf(Float.valueOf(value).floatValue()/10);
		}catch(java.lang.NullPointerException e){
			System.out.println("scale Out illegal input "+value+", \"0\" returned: "+e.getMessage());
			return "0";
		}
}

public float scaleIn(String value)
{
	try{
		return Float.valueOf(value)*10;
		}catch(java.lang.NullPointerException e){
			System.out.println("scaleIn illegal input "+value+", 0 returned: "+e.getMessage());
			return 0.0f;
		}
}

/**
 * putAll adds and overwrites but never removes, so keys dropped from the parameter map stay in the
 * snapshot.
 */
public synchronized void updateTmpOut()
{
	tmpOut.putAll(m_PLCParam);
}

public void doSubmit(String url)
{
	String key, urlParams;
	Set<String> keys = tmpOut.keySet();
	Iterator<String> keyIter = keys.iterator();
	urlParams = "";
	int i = 0;
	while(keyIter.hasNext())
	{
		key = keyIter.next();
		//Send only changed parameters
		if(!tmpIn.containsKey(addr.get(key)) || (scaleIn(tmpIn.get(addr.get(key))) != Float.valueOf(tmpOut.get(key)).floatValue()))
		{
			if(i!=0) urlParams += "&";
			urlParams += addr.get(key)+"="+scaleOut(tmpOut.get(key));
			i++;
		}
	}
	if(!urlParams.isEmpty()) urlParams += "&";
	// The PASS field is always appended, so a POST is made and tmpIn is refreshed even when
	// nothing changed.
	urlParams += "PASS="; //Submit button
	
	showMapS(m_PLCParam, "Parameters: "+urlParams);
	
	try {    
		java.net.URL siteUrl = new java.net.URL(url+"/PAGE1.XML");    
		java.net.HttpURLConnection conn =(java.net.HttpURLConnection) siteUrl.openConnection();    
		conn.setRequestMethod("POST");    
		conn.setDoOutput(true);    
		conn.setDoInput (true);    
		conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");    
		conn.setRequestProperty("Content-length", Integer.toString(urlParams.getBytes().length));    
		conn.setRequestProperty("Connection", "close");    
		try (java.io.DataOutputStream out = new java.io.DataOutputStream(conn.getOutputStream())) {    
		out.writeBytes(urlParams);    
		out.flush();    
		}    
		try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(conn.getInputStream()))) {
		String line = "";
		while ((line = in.readLine()) != null) 
		{
			// Expects NAME before VALUE and a closing " />, e.g. <INPUT NAME="a" VALUE="1.5" />
			// stores "1.5" under "a"; other layouts give wrong substrings or an uncaught
			// StringIndexOutOfBoundsException.
			if(line.startsWith("<INPUT "))
			{
				tmpIn.put(
					line.substring(line.indexOf("NAME=\"")+6,line.indexOf("\" VALUE=\"")),
					line.substring(line.indexOf("\" VALUE=\"")+9,line.indexOf("\" />"))
					);
			}
		}
		}
		} catch (java.net.MalformedURLException e) {
			System.out.println("Invalid URL " + url + ": " + e.getMessage());
		} catch (java.io.IOException e) {
			System.out.println("Unable to execute " + url + ": " + e.getMessage());
		} 
		// Runs even after a failed request, refreshing the results from whatever tmpIn already
		// held.
		updateFromTmpIn();
		showMapF(m_PLCResult, "Results: ");
}

/**
 * Only Y, E and U are copied, multiplied by 10; a field absent from tmpIn leaves its earlier
 * result untouched.
 */
private void updateFromTmpIn()
{
	if(tmpIn.get(addr.get("Y")) != null) m_PLCResult.put("Y", scaleIn(tmpIn.get(addr.get("Y"))));
	if(tmpIn.get(addr.get("E")) != null) m_PLCResult.put("E", scaleIn(tmpIn.get(addr.get("E"))));
	if(tmpIn.get(addr.get("U")) != null) m_PLCResult.put("U", scaleIn(tmpIn.get(addr.get("U"))));
}
}
