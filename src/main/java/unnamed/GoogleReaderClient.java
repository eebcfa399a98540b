/*
 * Downloads the Google Reader subscription list for an account identified by an auth token.
 * fetchSubscriptions sends one authorized GET, and readStream turns the response body into a
 * single UTF-8 string.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GoogleReaderClient {
	String authToken = null;
	String subscriptionListUrl = "https://www.google.com/reader/api/0/subscription/list";

	public GoogleReaderClient(String authToken) {
		this.authToken = authToken;
	}

	private String readStream(InputStream is) throws IOException {
		// Reads in chunks of 1024 characters until end of stream. The last read may return fewer,
		// which is why only n characters are written each time.
		Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];
		int n;
		while ((n = reader.read(buffer)) != -1) {
			writer.write(buffer, 0, n);
		}
		return writer.toString();
	}

	/**
	 * @return the subscription list, or null if there is no token or the request failed
	 */
	public String fetchSubscriptions() {
		String subscriptionList = null;

		if (authToken != null) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(ConnectionUtils.serviceUrl(subscriptionListUrl));

			httpget.addHeader("Host", "www.google.com");
			// The token is sent in the Authorization header using the GoogleLogin auth scheme.
			httpget.addHeader("Authorization", "GoogleLogin auth=" + authToken);
			try {

				HttpResponse response = httpclient.execute(httpget);
				int status = response.getStatusLine().getStatusCode();

				if (status == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					InputStream inputStream = entity.getContent();

					subscriptionList = readStream(inputStream);
				} else {
					// Any status other than 200 is raised as a SubscriptionListException through
					// sneakyThrow. It is not an IOException, so the catch below does not take it
					// and it leaves the method for the caller.
					throw sneakyThrow(new SubscriptionListException(this,
							"Error connecting Google Reader: "
									+ response.getStatusLine()
											.getReasonPhrase() + " "
									+ response.getStatusLine().getStatusCode()));
				}
			} catch (IOException e) {
				ExceptionReporter.reportThrowable(e);
			}
		}
		return subscriptionList;
	}

	/**
	 * Throws the given throwable without it having to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic casts are erased at runtime, so the throwable is thrown unchanged while Java
		// treats it as unchecked. The RuntimeException return type only lets callers write throw
		// in front of the call.
		throw (T) thrown;
	}
}
