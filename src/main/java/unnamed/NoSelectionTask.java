/*
 * When run, shows the NOTHING_IS_SELECTED message through the playlists controller.
 */
package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Tells that no playlist is selected.
 */
public class NoSelectionTask implements Runnable {

    final PlaylistsController controller;

    public NoSelectionTask(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(Strings.NOTHING_IS_SELECTED, controller);
    }
}
