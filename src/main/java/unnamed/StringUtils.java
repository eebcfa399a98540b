package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * String helpers shared across the player.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * The last part of a path, "/music/a.mp3" gives "a.mp3".
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * Replaces the characters a file system does not take with '_'.
     */
    public static String normalizeFileName(String name) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * 1536 gives "1.5 KB"; sizes below a kilobyte are shown in bytes.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
