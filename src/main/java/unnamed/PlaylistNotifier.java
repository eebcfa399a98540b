package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's parts, by a broadcast inside the app, that the stored playlists changed.
 */
public class PlaylistNotifier {

    public static final String ACTION_PLAYLISTS_CHANGED = AppConstants.PACKAGE_NAME + ".PLAYLISTS_CHANGED";

    private static final PlaylistNotifier INSTANCE = new PlaylistNotifier();

    public static PlaylistNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(Context context) {
        context.sendBroadcast(new Intent(ACTION_PLAYLISTS_CHANGED).setPackage(context.getPackageName()));
    }
}
