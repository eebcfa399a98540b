package unnamed;

import android.database.Cursor;

/**
 * Cursor helpers.
 */
public class CursorUtils {

    /**
     * Closes the cursor; null and closed cursors are let be.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
