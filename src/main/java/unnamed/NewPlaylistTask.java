/*
 * Posts to the UI thread a name prompt whose edit field feeds a ReplacePlaylistHandler, along with
 * the question asked when the name is already taken.
 */
package unnamed;

import android.widget.EditText;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Asks for the name of a new, empty playlist, then saves it.
 */
public class NewPlaylistTask implements Runnable {

    final PlaylistsController controller;

    public NewPlaylistTask(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Views and dialogs are built on the UI thread, so the prompt is posted there rather than
        // built on the thread that calls run.
        controller.runOnUiThread(() -> {
            EditText edit = InputFields.create(controller);
            controller.promptPlaylistName(Strings.TYPE_PLAYLIST_NAME, Strings.REPLASE_EXISTING_PLAYLIST, edit,
                    new ReplacePlaylistHandler(controller, null, null, edit));
        });
    }
}
