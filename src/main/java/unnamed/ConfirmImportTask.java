package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Asks whether the Android playlist's import may replace the stored playlist of its name; yes
 * imports it. Runs on the UI thread.
 */
public class ConfirmImportTask implements Runnable {

    final PlaylistsController controller;
    final String name;
    final long androidId;

    public ConfirmImportTask(PlaylistsController controller, String name, long androidId) {
        this.controller = controller;
        this.name = name;
        this.androidId = androidId;
    }

    @Override
    public void run() {
        DialogUtils.createConfirmDialog(controller, name, Strings.REPLASE_EXISTING_PLAYLIST,
                (dialog, which) -> controller.importPlaylistFile(androidId, name)).show();
    }
}
