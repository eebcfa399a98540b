package unnamed;

import java.io.File;

/**
 * Names taken from paths.
 */
public class PathNames {

    /**
     * The last element of a path, or "" for none.
     */
    public static String nameOf(String path) {
        return path == null ? "" : new File(path).getName();
    }
}
