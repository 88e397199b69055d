/**
 * Sends p_U plus p_D to the device as a GET of b.htm, with A09 set to their sum in tenths,
 * truncated and clamped to 0..1000; e.g. 45.37 and 10 give 453+100=553.
 */
public class Send {
	
	public void sendU(float p_U, float p_D, String p_WattUrl)
	{
		int tm_fU;
		int tm_fD;
		int tm_fUD;
		java.net.URL url;
		java.net.URLConnection con;
		String textU, text; 
		
		tm_fU = (int) (p_U * 10);
		tm_fD = (int) (p_D * 10);
		
		tm_fUD = tm_fD + tm_fU;
		
		if (tm_fUD > 1000) tm_fUD = 1000;
		if (tm_fUD < 0) tm_fUD = 0;
		
		textU = Integer.toString(tm_fUD);
		
		text = p_WattUrl+"/b.htm?A09=" + textU;
		try {
				url = new java.net.URL(text);
				con = url.openConnection();
				con.getInputStream().close();   // opening the stream sends the request
				System.out.println("OK:"+p_WattUrl+"/b.htm?A09=" + textU);
		}
					catch(Exception e) { 
						System.out.println("CHYBA:"+p_WattUrl+"/b.htm?A09=" + textU); 
					}
	}
	
}
