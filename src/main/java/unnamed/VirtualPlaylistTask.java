package unnamed;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Opening an Android playlist that is not stored yet: it is imported.
 */
public class VirtualPlaylistTask implements Runnable {

    final PlaylistsController controller;

    public VirtualPlaylistTask(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PlaylistEntry entry = controller.selected;
        if (entry != null && entry.isVirtual()) {
            controller.loadPlaylist(entry.virtualId);
        }
    }
}
