package unnamed;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Opens the folder picker; the folder picked becomes an auto playlist.
 */
public class NewAutoPlaylistTask implements Runnable {

    final PlaylistsController controller;

    public NewAutoPlaylistTask(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.runOnUiThread(controller::openCustomFilePicker);
    }
}
