package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Tells that the "current" entry is no playlist that can be opened.
 */
public class CannotOpenAllTask implements Runnable {

    final PlaylistsController controller;

    public CannotOpenAllTask(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(Strings.COULD_NOT_LOAD_PLAYLITS, controller);
    }
}
