package unnamed;

/**
 * Names taken from paths.
 */
public class PathNames {

    /**
     * The last element of a path, or "" for none.
     */
    public static String nameOf(String path) {
        return path == null ? "" : StringUtils.getFileName(path);
    }
}
