package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {
	
	/**
	 * fetch input stream from url
	 * 
	 * @param url source
	 * 
	 * @return the content stream of the response
	 */
	public static InputStream fetchStream(String url) throws IOException {
		// The status code is not checked, so an error body is returned like any other. The caller
		// owns the stream and must close it.
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(ConnectionUtils.serviceUrl(url));
		HttpResponse response = httpclient.execute(httpget);

		HttpEntity entity = response.getEntity();
		return entity.getContent();
	}
}
