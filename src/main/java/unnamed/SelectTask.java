package unnamed;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * The open/select button: opens the selected playlist, or in add-to-playlist mode picks it.
 */
public class SelectTask implements Runnable {

    final PlaylistsController controller;

    public SelectTask(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.runOnUiThread(controller::openSelected);
    }
}
