/*
 * Static helpers with no shared state: a URL rewrite driven by a system property, a network check,
 * recursive copy and delete, a whole-reader read, URL encoding and the selected text of the
 * focused field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Network state, streams and file copies for downloads and feeds.
 */
public class ConnectionUtils {

    /**
     * The setting that sends the player's service URLs to another host (README): a system
     * property, as "localhost:8090".
     */
    public static final String SERVICE_HOST_PROPERTY = "gardatro.service.host";

    /**
     * The URL with its scheme and host replaced by the service-host setting, when it is set.
     * "http://www.vendor.example/traces/client.php" becomes "http://localhost:8090/traces/client.php".
     */
    public static String serviceUrl(String url) {
        // The property is read on each call, so a change takes effect on the next URL.
        String host = System.getProperty(SERVICE_HOST_PROPERTY);
        if (StringUtils.isEmpty(host)) {
            return url;
        }
        int start = url.indexOf("://");
        int pathStart = url.indexOf('/', start + 3);
        return "http://" + host + (pathStart == -1 ? "" : url.substring(pathStart));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A close failure is reported to ExceptionReporter, not thrown; null is skipped.
                closeable.close();
            } catch (IOException e) {
                ExceptionReporter.reportThrowable(e);
            }
        }
    }

    /**
     * Copies a file, or a folder with all it holds.
     */
    public static void copyFile(File source, File target) throws IOException {
        // Folders are copied by recursing into each child. A null listing, as for an unreadable
        // folder, leaves just the created target folder.
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyFile(child, new File(target, child.getName()));
                }
            }
            return;
        }
        // The source is opened before the try, so if it can't be opened nothing has been created.
        // The target opens inside the try, so the source is closed even when the target can't be
        // opened.
        InputStream in = new FileInputStream(source);
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes read in this pass are written, so the last partial chunk is
                // copied exactly.
                out.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void deleteRecursively(File file) throws IOException {
        // Children go first because a folder must be empty to delete. For a plain file, listFiles
        // gives null and this step is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // A path that is already gone is not an error. A failed delete throws and stops the
        // remaining deletes.
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }

    public static String readAll(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int read;
        // Reads to the end of the stream; the reader is left open for the caller.
        while ((read = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, read);
        }
        return sb.toString();
    }

    public static String encodeUrl(String url, String encoding) throws UnsupportedEncodingException {
        // Form-encodes the whole string, slashes and colons included: with UTF-8, "a b/c" becomes
        // "a+b%2Fc". An unknown encoding name throws.
        return URLEncoder.encode(url, encoding);
    }

    /**
     * The text selected in the screen's focused text field, or null when nothing is selected.
     */
    public static String getSelectedText(Context context) {
        // A non-activity context or a focused view that isn't a text field gives null.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (!(focus instanceof TextView)) {
            return null;
        }
        TextView field = (TextView) focus;
        // Min and max allow for a selection made backwards. A negative start means no selection,
        // and start equal to end is a bare caret; both give null.
        int start = Math.min(field.getSelectionStart(), field.getSelectionEnd());
        int end = Math.max(field.getSelectionStart(), field.getSelectionEnd());
        return start < 0 || start == end ? null : field.getText().subSequence(start, end).toString();
    }
}
