package unnamed;

import android.content.DialogInterface;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;

/**
 * The OK button of a playlist name dialog: an empty name is refused; a name that another playlist
 * has is first confirmed with the question given; then the handler runs.
 */
public class NameDialogListener implements DialogInterface.OnClickListener {

    final PlaylistsController controller;
    final InputHandler handler;
    final String question;

    public NameDialogListener(PlaylistsController controller, InputHandler handler, String question) {
        this.controller = controller;
        this.handler = handler;
        this.question = question;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = handler.getInput();
        if (name.length() == 0) {
            DialogUtils.showMessage(Strings.TYPE_PLAYLIST_NAME, controller);
        } else if (handler.isTaken(name)) {
            DialogUtils.createConfirmDialog(controller, name, question, handler).show();
        } else {
            handler.onClick(dialog, which);
        }
    }
}
