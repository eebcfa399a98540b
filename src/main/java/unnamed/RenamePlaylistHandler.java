/*
 * Renames the playlist only when the typed name differs from its current one. It then gives the
 * player the playlist again if it is the current one, rebuilds the lists and notifies the player.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.gardatro.gui.playlists.PlaylistsController;
import com.gardatro.playback.idl.PlaylistModel;

/**
 * Gives the stored playlist the name typed; another playlist of that name is replaced.
 */
public class RenamePlaylistHandler extends InputHandler {

    final long id;

    public RenamePlaylistHandler(PlaylistsController controller, long id, EditText edit) {
        super(controller, edit);
        this.id = id;
    }

    private String currentName() {
        PlaylistModel playlist = PlaylistRepository.getInstance().getPlaylist(id);
        return playlist == null ? null : playlist.getName();
    }

    @Override
    public boolean isTaken(String name) {
        // Keeping the playlist's own name counts as free, so an unchanged name passes. Any other
        // name goes to the base check.
        return !name.equals(currentName()) && super.isTaken(name);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = getInput();
        PlaylistRepository playlists = PlaylistRepository.getInstance();
        if (!name.equals(currentName())) {
            // The delete runs while the playlist still has its old name, so it removes only the
            // other playlists that hold the new name.
            playlists.removeByName(name);
            playlists.renamePlaylist(id, name);
        }
        if (PlaybackEngine.getPlaylistId() == id) {
            PlaybackEngine.setPlaylist(playlists.getPlaylist(id));
        }
        controller.refreshAllLists();
        PlaylistNotifier.getInstance().notifyChanged(controller);
    }
}
