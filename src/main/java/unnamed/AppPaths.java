package unnamed;

/**
 * Folders of the player's own data.
 */
public class AppPaths {

    public static final String DATA_DIR = AppConstants.APP_DIR + "/data";
}
