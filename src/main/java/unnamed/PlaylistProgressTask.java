package unnamed;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Ends a change to the stored playlists: the player takes the changed playlist again if it is
 * its current one, the lists are rebuilt, and the progress dialog goes. Runs on the UI thread.
 */
public class PlaylistProgressTask implements Runnable {

    final PlaylistsController controller;
    final long playlist;

    public PlaylistProgressTask(PlaylistsController controller, long playlist) {
        this.controller = controller;
        this.playlist = playlist;
    }

    @Override
    public void run() {
        if (playlist != -1 && PlaybackEngine.getPlaylistId() == playlist) {
            PlaybackEngine.setPlaylist(PlaylistRepository.getInstance().getPlaylist(playlist));
        }
        controller.refreshAllLists();
        PlaylistNotifier.getInstance().notifyChanged(controller);
        controller.removeDialog(PlaylistsController.DIALOG_PROGRESS);
    }
}
