/*
 * run looks up the current track, fills images with its folder's images and then those of
 * AppConstants.COVER_ART_DIR, and shows their file names in a list dialog. onClick uses the picked
 * index into that same images list and the track saved by run, so run must come first. It then
 * stores the new cover list and asks the main controller to refresh.
 */
package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.gui.coverart.GalleryController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The cover gallery of the current track: the images of its folder and of AppConstants.COVER_ART_DIR.
 * The image picked becomes the track's cover.
 */
public class CoverGalleryDialog implements Runnable, DialogInterface.OnClickListener {
    final MainActivity activity;
    final List<String> images = new ArrayList<String>();
    Track track;

    public CoverGalleryDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        // With no current track, no dialog is shown.
        if (track == null) {
            return;
        }
        images.addAll(GalleryController.listImages(new File(track.getFolderPath())));
        images.addAll(GalleryController.listImages(new File(AppConstants.COVER_ART_DIR)));
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            // Only file names are shown, but the index a tap gives still points into images.
            names[i] = new File(images.get(i)).getName();
        }
        TaskRunner.showDialog(DialogUtils.createListDialog(activity, Strings.MENU_GALLERY, names, this));
    }

    /**
     * Makes the image the track's cover: first in its list, and added to the list when new.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String image = images.get(which);
        // The picked image goes first and the old first cover is dropped. For known covers [a, b],
        // picking c gives [c, b], then c is appended: [c, b, c]. Picking b gives [b, b], with
        // nothing appended.
        List<String> covers = new ArrayList<String>();
        covers.add(image);
        String[] known = track.getCovers();
        for (int i = 1; i < known.length; i++) {
            covers.add(known[i]);
        }
        if (!covers.subList(1, covers.size()).contains(image)) {
            covers.add(image);
        }
        StringBuilder joined = new StringBuilder();
        for (String cover : covers) {
            // Every cover is followed by '|', including the last: "c|b|c|".
            joined.append(cover).append('|');
        }
        TrackRepository.getInstance().updateCoverArts(joined.toString(), track.getId(), null, null, null, null);
        TrackRepository.getInstance().clearCache();
        MainController controller = MainActivity.getMainController();
        // The main controller may be null, and then no refresh runs.
        if (controller != null) {
            controller.trackChanged();
        }
    }
}
