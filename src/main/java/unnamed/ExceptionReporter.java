/*
 * Sends caught errors to logcat under LOG_TAG and, when asked, also posts them to the client trace
 * endpoint. reportThrowable and reportException lead into reportExceptionWithContext, which builds
 * a text block from a header, an optional context line, the exception message and the stack trace.
 * If rendering the trace runs out of memory, a shortened trace from buildCutStackTrace is used
 * instead. The showDialog flag decides whether sendStackTraceReport also runs. That method builds
 * a form-encoded POST and hands it to a StackTraceSender on a new thread. reportDecodeFailure adds
 * the image file size or path as context.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class ExceptionReporter {

	/**
	 * Logs only. The false flag means no report is posted.
	 */
	public static void reportThrowable(Throwable e) {
		reportException(e, false);
	}
	public static void reportException(Throwable e, boolean showDialog) {
		reportExceptionWithContext(e, showDialog, null);
	}
	
	/**
	 * If even the cut trace runs out of memory, the inner catch lets the log go out with only the
	 * header and messages.
	 */
	public static void reportExceptionWithContext(Throwable e, boolean showDialog, String additionalMessage) {
    	// Convert stack trace to string
    	StringBuilder b = new StringBuilder();
    	
    	b.append("ExceptionHandled\n");
    	  if (additionalMessage != null) {
    		  b.append(additionalMessage).append(AppConstants.NEWLINE);
    	  }
    	  
    	  if (e.getMessage() != null) {
    		  b.append(e.getMessage()).append(AppConstants.NEWLINE);
    	  }
         
          try {
        	 b.append(Log.getStackTraceString(e));
          }
          catch (OutOfMemoryError e2) {

        	  //Cut the stackstrace
        	  try {
        		  b.append(buildCutStackTrace(e, 2));
        	  }
        	  catch (OutOfMemoryError e3) {
        		  
        	  }
          }
          
          Log.e(AppConstants.LOG_TAG, b.toString());
          
          if (showDialog) {
        	  sendStackTraceReport(e, additionalMessage);
          }
	}

	/**
	 * Keeps the first trace.length / cutPercent frames, using integer division. For example, 9
	 * frames with cutPercent 2 keep 4. On OutOfMemoryError the method reports it and retries with
	 * the divisor doubled (2, 4, 8...). Once the divisor exceeds the frame count, only the header
	 * line remains.
	 */
	private static String buildCutStackTrace(Throwable e, int cutPercent) {
		StringBuilder finalTrace = new StringBuilder();
    	finalTrace.append("Cutted stacktrace:\n");
    	
    	try {
    		//Only the first 1/cutPercent part of the trace    	
        	StackTraceElement[] trace = e.getStackTrace();
        	for (int i=0;i<trace.length / cutPercent;i++) {
        		finalTrace.append(trace[i].toString()).append(AppConstants.NEWLINE);
        	}
    	}
    	catch (OutOfMemoryError e2) {
    		
    		//Report problem why the cut stacktrace is impossible to create 
    		reportThrowable(e2);
    		return buildCutStackTrace(e, cutPercent * 2);
    	}
    	
    	return finalTrace.toString();
	}

	/**
	 * File.length() returns 0 for a missing file, so the report still goes out. If reading the
	 * file is denied, the path is sent in place of the length.
	 */
	public static void reportDecodeFailure(String filePath, OutOfMemoryError e) {
		Log.w(AppConstants.LOG_TAG, "Unable to decode byte array - out of memory");
		
		//Check size of the source image
		try {
	        File sourceFile = new File(filePath);
	        long length = sourceFile.length();
			reportExceptionWithContext(e, true, "File length: " + length);
		}
		catch (SecurityException se) {
			reportExceptionWithContext(e, true, "File name: " + filePath);
		}
	}
	
	public static void logDebug(String message) {
		// The literal "null" is logged instead of passing null to Log.d.
		if (message == null) {
			message = "null";
		}
		Log.d(AppConstants.LOG_TAG, message);
	}
	
	/**
	 * Logs the stacktrace of given exception, cut if memory runs out
	 * @param e
	 */
	public static void logStackTraceSafely(Throwable e) {
		// Logs only, never posts. On OutOfMemoryError the memory error is reported first, then
		// half of the original trace is logged.
		try {
			Log.e(AppConstants.LOG_TAG, Log.getStackTraceString(e));
		}
		catch (OutOfMemoryError e2) {
	
			reportThrowable(e2);
			Log.e(AppConstants.LOG_TAG, buildCutStackTrace(e, 2));
		}
	}
	
	private static void sendStackTraceReport(Throwable e, String additionalMessage) {
		try {
			// When reporting is disabled in TaskRunner, nothing is built or sent.
			if (!TaskRunner.reportingDisabled) {
				//Get info of phone
				String androidVersion = DeviceInfo.getAndroidVersion();		

				// The " internalhandler" suffix marks reports that came through this path.
				String packageVersion = TaskRunner.versionName + " internalhandler";
				String phoneModel = DeviceInfo.getDeviceModel();

				String stacktrace = null;
				try {
					stacktrace = Log.getStackTraceString(e);
				}
				catch (OutOfMemoryError e2) {

					reportThrowable(e2);

					stacktrace = buildCutStackTrace(e, 2);
				}

				//Check version code if defined
				if (TaskRunner.versionCode != -1) {
					// -1 means no version code is known. Because the additional message is
					// prepended after this, the final text reads: message, then "Version code: N",
					// then the trace.
					stacktrace =  "Version code: " + TaskRunner.versionCode + "\n" + stacktrace;
				}

				//Check the additional message
				if (additionalMessage != null) {
					stacktrace = additionalMessage + "\n" + stacktrace;
				}

				Log.d(AppConstants.LOG_TAG, "Transmitting stack trace: " + stacktrace);
				// The five fields are form-encoded as UTF-8. The network call runs on a new thread
				// through StackTraceSender, so the caller is not blocked.
				DefaultHttpClient client = new DefaultHttpClient();

				HttpPost post = new HttpPost(AppConstants.CLIENT_TRACE_URL);

				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("package_name", AppConstants.PACKAGE_NAME)); 
				pairs.add(new BasicNameValuePair("package_version", packageVersion)); 				
				pairs.add(new BasicNameValuePair("phone_model", phoneModel));
				pairs.add(new BasicNameValuePair("android_version", androidVersion));
				pairs.add(new BasicNameValuePair("stacktrace", stacktrace));

				post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
				
				//Send exception report with new thread
				new Thread(new StackTraceSender(client, post)).start();
			}
		}
		catch (Throwable e2) {
			// Any failure while building the report is logged through reportThrowable, which never
			// posts, so this cannot loop back here.
			reportThrowable(e2);
		}
	}
}
