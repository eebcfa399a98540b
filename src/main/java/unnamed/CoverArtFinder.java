package unnamed;

import com.gardatro.gui.coverart.GalleryController;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Finds a new cover for a track in its gallery.
 */
public class CoverArtFinder {

    /**
     * The first image of the track's gallery that its cover list doesn't hold yet, null when
     * there is none.
     */
    public static String findCover(Track track, int shownCover) {
        List<String> known = Arrays.asList(track.getCovers());
        for (String image : GalleryController.listImages(new File(track.getFolderPath()))) {
            if (!known.contains(image)) {
                return image;
            }
        }
        return null;
    }
}
