package unnamed;

/**
 * Default values of the browsers.
 */
public class Defaults {

    /**
     * The folder the file browsers open first: the storage root.
     */
    public static final String DEFAULT_FOLDER = AppConstants.EXTERNAL_STORAGE_PATH;
}
