/*
 * Finds a media file link inside HTML text and returns it only if a request to it gets a 2xx
 * response.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

public class MediaUrlFinder {
	
	static String [] MEDIA_EXTENSIONS = {".mp3", ".aac", ".vqf", ".wma", ".ogg", ".avi"};
	
	/**
	 * Extensions are tried in array order, and only the first one found anywhere in the text is
	 * used. From its position the scan walks back to the nearest double quote. For src="song.mp3"
	 * this yields song.mp3, and with no quote before it the text from the start is used. An
	 * unreachable result gives an empty string without trying the other extensions.
	 */
	public static String findMediaUrl(String html) {
		String url = "";
		
		for (int i = 0; i < MEDIA_EXTENSIONS.length; ++i) {
			int end = html.indexOf(MEDIA_EXTENSIONS[i]); 
			
	    	if (end != -1) {   		
	    		char [] chars = html.toCharArray();
	    		
	    		int start = end;
	    		
	    		for (; start >= 0; --start) {
	    			if ('\"' == chars[start]) 
	    			{
	    				break;
	    			}
	    		}
	    		
	    		url = html.substring(start + 1, end) + MEDIA_EXTENSIONS[i];
	    		
	    		// Only keep the URL if it actually responds
	    		if (!isUrlReachable(url)) {
	    			url  = "";
	    		}
	    		
	    		break;
	    	}
		}
    	
    	return url;
	}
	
	static boolean isUrlReachable(String url) {
		HttpURLConnection connection = null;
	    try {
	    	connection = (HttpURLConnection)new URL(url).openConnection();
	    	
	    	// A range starting at byte zero asks for the whole body, and both 200 and 206 fall
	    	// within the accepted range.
	    	connection.setRequestProperty("Range", "bytes=0-");
            connection.connect();            
            int responseCode = connection.getResponseCode();
            
            // only 2xx responses count as reachable
            return (responseCode >= 200 && responseCode < 300);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
	}
}
