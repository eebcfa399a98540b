package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Saves a playlist under the name typed, made from the file or folder given (none: an empty
 * playlist), replacing one of that name. The name proposed is the one the field starts with.
 */
public class ReplacePlaylistHandler extends InputHandler {

    final String path;

    public ReplacePlaylistHandler(PlaylistsController controller, String name, String path, EditText edit) {
        super(controller, edit);
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.savePlaylist(getInput(), path);
    }
}
