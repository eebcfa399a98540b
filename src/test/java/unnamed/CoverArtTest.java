/*
 * Robolectric tests of the cover art on the main player screen. Before each test, a 60-second
 * track and two image files are written into one folder, and the player service receives a
 * one-track playlist through its local binder interface before the main activity starts. The tests
 * step through the covers, pick one from the gallery dialog, open the full-screen view and check
 * the placeholder. Which image is on screen is read back from the path that Robolectric's bitmap
 * shadow records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.gui.coverart.CoverArtController;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoverArtTest {
    File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH, "CoverArtTest");
    File first = new File(folder, "a.jpg");
    File second = new File(folder, "b.jpg");
    PlayerScreen screen;

    @Before
    public void startWithATrackAndTwoImages() throws Exception {
        File song = TestAudio.write(new File(folder, "song.mp3"), 60);
        for (File image : new File[] {first, second}) {
            try (FileOutputStream out = new FileOutputStream(image)) {
                // Each "image" holds only its own file name as bytes, because the assertions
                // compare paths and never pixels.
                out.write(image.getName().getBytes());
            }
        }
        // The service has to be running before PlayerService.instance is used on the next line.
        AndroidSystem.startPlayerService();
        ((IPlayerService) PlayerService.instance.onBind(new Intent()).queryLocalInterface("com.gardatro.playback.IPlayerService"))
                .setPlaylistModel(PlaylistRepository.getInstance().createPlaylist("Covers", Arrays.asList(song.getPath())));
        start();
    }

    /**
     * Used both by setup and by tests that restart the app; idling lets pending main-thread work
     * finish before the view is fetched, and screen is fetched again because each start builds a
     * new view.
     */
    void start() throws InterruptedException {
        AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        AndroidSystem.idle();
        screen = MainActivity.getMainView();
    }

    @After
    public void stop() {
        AndroidSystem.stopApp();
    }

    /**
     * Casts to BitmapDrawable, so it throws if the view shows a resource drawable such as the
     * placeholder, which is checked by resource id instead.
     */
    static String shownFile(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void coverNextAndPreviousStepThroughTheFolderAndStay() throws Exception {
        assertEquals(first.getPath(), shownFile(screen.artworkView));
        MainActivity.getMainController().showNextCover();
        AndroidSystem.idle();
        assertEquals(second.getPath(), shownFile(screen.artworkView));
        MainActivity.getMainController().showPreviousCover();
        AndroidSystem.idle();
        assertEquals(first.getPath(), shownFile(screen.artworkView));
        // Back on a.jpg, this step reaches b.jpg, the last of the two images.
        MainActivity.getMainController().showNextCover();
        // past the last image, with no new one to find, the list stays as it is
        MainActivity.getMainController().showNextCover();
        // A restart with no idle first checks that b.jpg, the last cover chosen, is remembered
        // rather than reset to a.jpg.
        AndroidSystem.stopApp();
        start();
        assertEquals(second.getPath(), shownFile(screen.artworkView));
    }

    @Test
    public void galleryListsTheImagesAndThePickedOneShows() throws Exception {
        MainActivity.getMainController().loadCoverGallery();
        org.robolectric.shadows.ShadowAlertDialog gallery = shadowOf(MainDialogsTest.latestDialog());
        // Only the first two items are compared, so the gallery may list more entries after the
        // images; subList throws if there are fewer than two.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), Arrays.asList(gallery.getItems()).subList(0, 2).stream().map(Object::toString)
                .collect(java.util.stream.Collectors.toList()));
        // Item 1 is b.jpg, the second name in the list just checked.
        gallery.clickOnItem(1);
        AndroidSystem.idle();
        assertEquals(second.getPath(), shownFile(screen.artworkView));
    }

    @Test
    public void tappingTheCoverShowsItFullScreen() throws Exception {
        screen.artworkView.performClick();
        // The click only records the intent it starts, so the full-screen activity is built from
        // that intent by hand.
        Intent full = shadowOf(MainActivity.instance).getNextStartedActivity();
        CoverArtController cover = Robolectric.buildActivity(CoverArtController.class, full).setup().get();
        assertEquals(first.getPath(), shownFile(coverView(cover)));
    }

    /**
     * Assumes the cover ImageView is the first child of the activity's content root.
     */
    static ImageView coverView(CoverArtController controller) {
        return (ImageView) ((android.view.ViewGroup) controller.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aTrackWithoutImagesShowsThePlaceholder() throws Exception {
        // This track sits alone in its own subfolder, with no image beside it.
        File bare = TestAudio.write(new File(folder, "bare/song.mp3"), 60);
        // The app is stopped before the playlist is swapped, so the next start loads the new
        // track.
        AndroidSystem.stopApp();
        ((IPlayerService) PlayerService.instance.onBind(new Intent()).queryLocalInterface("com.gardatro.playback.IPlayerService"))
                .setPlaylistModel(PlaylistRepository.getInstance().createPlaylist("Bare", Arrays.asList(bare.getPath())));
        start();
        assertEquals(R.drawable.album_no_cover, shadowOf(screen.artworkView.getDrawable()).getCreatedFromResId());
    }
}
