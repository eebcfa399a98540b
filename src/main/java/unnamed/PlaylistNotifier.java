package unnamed;

import android.content.Context;

/**
 * Tells the player that the stored playlists changed: it reads its playlist again.
 */
public class PlaylistNotifier {

    private static final PlaylistNotifier INSTANCE = new PlaylistNotifier();

    public static PlaylistNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(Context context) {
        PlaybackEngine.notifyLibraryChanged();
    }
}
