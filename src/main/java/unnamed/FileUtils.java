/*
 * Maps settings paths to files, putting relative ones under the application's files folder, and
 * creates, checks, writes and reads them, reporting IO errors instead of throwing them.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Files and properties files of the player's settings. A path that is not absolute lies in the
 * application's own files folder.
 */
public class FileUtils {

    static File resolve(Context context, String path, boolean absolute) {
        // A null context also keeps the path as given; for example, "player.properties" with a
        // context becomes that name inside getFilesDir().
        return absolute || context == null ? new File(path) : new File(context.getFilesDir(), path);
    }

    public static boolean exists(Context context, String path) {
        // exists and createFile judge whether a path is absolute from the path itself, while the
        // properties methods take that from the caller's flag.
        return resolve(context, path, new File(path).isAbsolute()).exists();
    }

    public static void makeDir(String path) {
        new File(path).mkdirs();
    }

    public static void createFile(Context context, String path) {
        File file = resolve(context, path, new File(path).isAbsolute());
        try {
            file.getParentFile().mkdirs();
            // An existing file is left as it is; only the missing parent folders and an empty file
            // are created.
            file.createNewFile();
        } catch (IOException e) {
            ExceptionReporter.reportThrowable(e);
        }
    }

    /**
     * Writes the properties; returns false when the file cannot be written.
     */
    public static boolean saveProperties(Context context, String path, Properties properties, boolean absolute) {
        File file = resolve(context, path, absolute);
        // The parent folders are made first so that opening the stream does not fail on a missing
        // folder.
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            ExceptionReporter.reportThrowable(e);
            return false;
        } finally {
            ConnectionUtils.closeQuietly(out);
        }
    }

    /**
     * Reads the properties; null when the file is missing or unreadable.
     */
    public static Properties loadProperties(Context context, String path, boolean absolute) {
        File file = resolve(context, path, absolute);
        if (!file.exists()) {
            // A missing file gives null without a report; only a read error is reported.
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            ExceptionReporter.reportThrowable(e);
            return null;
        } finally {
            ConnectionUtils.closeQuietly(in);
        }
    }
}
