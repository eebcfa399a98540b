package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * What the OK button of a playlist name dialog does with the name typed in its field.
 */
public abstract class InputHandler implements DialogInterface.OnClickListener {

    final PlaylistsController controller;
    final EditText edit;

    InputHandler(PlaylistsController controller, EditText edit) {
        this.controller = controller;
        this.edit = edit;
    }

    /**
     * The name typed, without the spaces around it.
     */
    public String getInput() {
        return edit.getText().toString().trim();
    }

    /**
     * Whether another playlist has that name.
     */
    public boolean isTaken(String name) {
        return PlaylistRepository.getInstance().exists(name);
    }
}
