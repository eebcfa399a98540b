/*
 * Builds the list of paths to add, expands each folder into files through
 * PlaylistRepository.listFiles, stores them in the playlist with updatePlaylist, and then posts a
 * PlaylistProgressTask to the UI thread.
 */
package unnamed;

import com.gardatro.gui.playlists.PlaylistsController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the files picked (a folder: its audio files and its subfolders') at the end of the
 * playlist. Runs off the UI thread.
 */
public class AddFilesTask implements Runnable {

    final PlaylistsController controller;
    final long playlist;
    final String filename;
    final ArrayList<String> filenames;

    public AddFilesTask(PlaylistsController controller, long playlist, String filename, ArrayList<String> filenames) {
        this.controller = controller;
        this.playlist = playlist;
        this.filename = filename;
        this.filenames = filenames;
    }

    @Override
    public void run() {
        List<String> picked = new ArrayList<String>();
        // The list wins when both inputs are set; when both are null, updatePlaylist still runs,
        // with an empty list.
        if (filenames != null) {
            picked.addAll(filenames);
        } else if (filename != null) {
            picked.add(filename);
        }
        PlaylistRepository playlists = PlaylistRepository.getInstance();
        List<String> paths = new ArrayList<String>();
        for (String path : picked) {
            // A folder is replaced by the paths listFiles returns for it, with true passed.
            if (new File(path).isDirectory()) {
                paths.addAll(playlists.listFiles(path, true));
            } else {
                paths.add(path);
            }
        }
        playlists.updatePlaylist(playlist, paths);
        // run is off the UI thread, so the view update has to be posted through runOnUiThread.
        controller.runOnUiThread(new PlaylistProgressTask(controller, playlist));
    }
}
