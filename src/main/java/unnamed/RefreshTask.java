package unnamed;

import com.gardatro.gui.playlists.PlaylistsController;

import java.io.File;

/**
 * Update: the Android playlists are read again, and each auto playlist made from a folder takes
 * the folder's files as they are now. Runs off the UI thread.
 */
public class RefreshTask implements Runnable {

    final PlaylistsController controller;

    public RefreshTask(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VirtualPlaylists.getInstance().clearAssociations();
        PlaylistRepository playlists = PlaylistRepository.getInstance();
        for (PlaylistEntry entry : playlists.getAutoPlaylists()) {
            if (new File(entry.root).isDirectory()) {
                playlists.clearPlaylist(entry.id);
                playlists.updatePlaylist(entry.id, playlists.listFiles(entry.root, true));
            }
        }
        controller.runOnUiThread(new PlaylistProgressTask(controller, PlaybackEngine.getPlaylistId()));
    }
}
