package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Imports an .m3u file as the playlist made from it, replacing an earlier import. Runs off the
 * UI thread.
 */
public class ImportM3uTask implements Runnable {

    final PlaylistsController controller;
    final String path;

    public ImportM3uTask(PlaylistsController controller, String path) {
        this.controller = controller;
        this.path = path;
    }

    @Override
    public void run() {
        MusicDatabase.importPlaylist(path, true, controller);
        long id = PlaylistRepository.getInstance().findPlaylistId(path);
        if (id == -1) {
            DialogUtils.showMessage(Strings.CAN_NOT_IMPORT_PLAYLIST, controller);
        }
        controller.runOnUiThread(new PlaylistProgressTask(controller, id));
    }
}
