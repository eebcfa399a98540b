package unnamed;

import android.content.DialogInterface;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * The "please add some files" dialog's one choice, Add: opens the file picker.
 */
public class NoFilesListener implements DialogInterface.OnClickListener {

    final PlaylistsController controller;

    public NoFilesListener(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.openFilePicker();
    }
}
