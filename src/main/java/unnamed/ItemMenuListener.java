/*
 * Runs the action for the row picked in a playlist's item menu, passing most actions to the
 * PlaylistsController and handling export itself. Export looks up the controller's selected
 * playlist, writes the paths of its tracks into an .m3u file and shows the file's path. When
 * nothing is selected or writing fails, it shows a message instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.Strings;
import com.gardatro.gui.playlists.PlaylistsController;
import com.gardatro.playback.idl.PlaylistModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The item menu of a playlist: play, open, rename, add files, clear, delete, create shortcut and
 * export, in the menu's order.
 */
public class ItemMenuListener implements DialogInterface.OnClickListener {

    final PlaylistsController controller;

    public ItemMenuListener(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the picked row, so the cases must stay in the menu's order; an
        // index outside 0 to 7 does nothing.
        switch (which) {
            case 0:
                controller.playSelected();
                break;
            case 1:
                controller.openSelected();
                break;
            case 2:
                controller.renameSelected();
                break;
            case 3:
                controller.openFilePicker();
                break;
            case 4:
                controller.deleteSelected();
                break;
            case 5:
                controller.deletePlaylist();
                break;
            case 6:
                controller.createShortcut();
                break;
            case 7:
                export();
                break;
        }
    }

    /**
     * Writes the selected playlist's files, one path a line, to NAME.m3u in the app's folder.
     */
    private void export() {
        PlaylistEntry entry = controller.selected;
        PlaylistModel playlist = entry == null ? null : PlaylistRepository.getInstance().getPlaylist(entry.id);
        if (playlist == null) {
            DialogUtils.showMessage(Strings.NOTHING_IS_SELECTED, controller);
            return;
        }
        // The name is normalized before it is used as a file name; an earlier export of the same
        // name is overwritten, since the stream truncates it.
        File file = new File(AppConstants.APP_DIR, StringUtils.normalizeFileName(playlist.getName()) + AppConstants.M3U_EXT);
        file.getParentFile().mkdirs();
        // try-with-resources closes the writer even when a write fails.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (long id : playlist.getTrackIds()) {
                String path = TrackRepository.getPath(id);
                // Tracks with no known path are skipped, so the file can have fewer lines than the
                // playlist has tracks.
                if (path != null) {
                    out.write(path + "\n");
                }
            }
            DialogUtils.showMessage(file.getPath(), controller);
        } catch (IOException e) {
            ErrorLogger.log(e);
            DialogUtils.showMessage(Strings.CAN_T_REPLACE_FILE, controller);
        }
    }
}
