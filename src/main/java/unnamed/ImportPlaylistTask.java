/*
 * Reads the Android playlist's member paths from the media store in play order, then replaces any
 * user playlist of the same name with a new one built from them and records the Android id on it.
 * The new playlist's id, or -1 when the query gives no cursor, goes to a PlaylistProgressTask run
 * on the UI thread.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;
import com.gardatro.playback.idl.PlaylistModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores an Android playlist (its files in their order) as a user playlist of its name, tied to
 * the Android one, replacing a playlist of that name. Runs off the UI thread.
 */
public class ImportPlaylistTask implements Runnable {

    final PlaylistsController controller;
    final String name;
    final long androidId;

    public ImportPlaylistTask(PlaylistsController controller, String name, long androidId) {
        this.controller = controller;
        this.name = name;
        this.androidId = androidId;
    }

    @Override
    public void run() {
        long id = -1;
        // Only the file path column is requested, so getString(0) below reads it, and PLAY_ORDER
        // keeps the playlist's order.
        Cursor cursor = controller.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", androidId),
                new String[]{MediaStore.Audio.Playlists.Members.DATA}, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        if (cursor == null) {
            DialogUtils.showMessage(Strings.CAN_NOT_IMPORT_PLAYLIST, controller);
        } else {
            List<String> paths = new ArrayList<String>();
            try {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            } finally {
                CursorUtils.closeQuietly(cursor);
            }
            PlaylistRepository playlists = PlaylistRepository.getInstance();
            // Removing first leaves the name to the new playlist alone.
            playlists.removeByName(name);
            PlaylistModel playlist = playlists.createPlaylist(name, paths);
            playlists.setAndroidId(playlist.getId(), androidId);
            id = playlist.getId();
        }
        // This runs on both outcomes, so the progress task receives -1 when the import failed.
        controller.runOnUiThread(new PlaylistProgressTask(controller, id));
    }
}
