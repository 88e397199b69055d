/**
 * Fetches aninp.xml from the given base URL, takes the first line containing <val>, and stores the
 * number between that line's first '>' and the next '<' in fy, rescaled.
 */
public class Parse {
public float  fy;

public Parse(){
fy = 0.0f;
}  

public void doParse(String p_WattUrl){
java.net.URL url;
java.net.URLConnection con;
String inputLine;
String text; 
String tmpLine = "";
int i;
boolean hotovo = false;

text = p_WattUrl + "/aninp.xml";
try {
		url = new java.net.URL(text);
		con = url.openConnection();
		try (java.io.BufferedReader textCely = new java.io.BufferedReader(new java.io.InputStreamReader(con.getInputStream()))) { 
     	while (!hotovo && (inputLine = textCely.readLine()) != null) {
	       if( inputLine.contains("<val>") ) {  
	          tmpLine = inputLine;
	          hotovo = true;
	       }
	   }
		}
         }   
		catch (java.net.MalformedURLException e) {
			System.out.println("Invalid URL " + text + ": " + e.getMessage());
		} 
		catch (java.io.IOException e) {
			System.out.println("Unable to execute " + text + ": " + e.getMessage());
		} 
// If the request fails or no <val> line arrives, fy keeps its previous value.
if(hotovo){	
		i = 0; 
		String sy = "";
		       
		while(tmpLine.charAt(i)!='>') i++; 
		i++;
		while(tmpLine.charAt(i)==' ') i++;
		while(tmpLine.charAt(i)!='<')
		  sy = sy + tmpLine.charAt(i++);
		 
				// For the line "<val> 25</val>", sy is "25", which becomes 24 and then 2.4; a
				// missing '<' or non-numeric text throws out of doParse.
				fy = (Float.valueOf(sy)).floatValue();
						        // convert the raw reading to the output scale
						         if(fy > 0.0f)
						        	fy= fy -1.0f;
						        fy=fy / 10.0f;
		}
     }
}
