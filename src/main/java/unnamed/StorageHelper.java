package unnamed;

import java.io.File;

/**
 * The folder where the player keeps its settings files.
 */
public class StorageHelper {

    public static File getStorageDir() {
        return new File(AppConstants.APP_DIR);
    }

    public static boolean exists(File dir) {
        return dir.exists();
    }

    public static void createStorageDir() {
        getStorageDir().mkdirs();
    }
}
