package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * State of the device's storage.
 */
public class StorageUtils {

    public static boolean isFolder(File file) {
        return file.isDirectory();
    }

    /**
     * False while the card is shared over USB or missing.
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
