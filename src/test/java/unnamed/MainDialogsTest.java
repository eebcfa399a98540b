/*
 * Drives MainActivity's dialogs and incoming intents under Robolectric: the main menu, the quit
 * confirmation, the first-run source question, ACTION_VIEW intents for audio files and m3u lists,
 * and the results returned by the file and playlist pickers. Dialogs and button listeners run from
 * the main looper. So each step idles the looper before it reads the latest dialog, the next
 * started activity, the playback engine or the latest toast. Options that decide which dialog
 * appears are set before the app starts, and each test stops the app afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.feedback.FeedbackController;
import com.gardatro.gui.musicbrowser.MusicBrowserActivity;
import com.gardatro.gui.playlists.PlaylistsTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    MainActivity activity;

    /**
     * Stops the app that the test started.
     */
    @After
    public void stop() {
        AndroidSystem.stopApp();
    }

    /**
     * Idles the main looper first, because a dialog shown from a posted task exists only after
     * that runs; the result is null if no dialog has been shown.
     */
    static AlertDialog latestDialog() throws InterruptedException {
        AndroidSystem.idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses the dialog's button; its listener runs from the main looper. */
    static void press(AlertDialog dialog, int button) throws InterruptedException {
        dialog.getButton(button).performClick();
        AndroidSystem.idle();
    }

    /**
     * Clearing showMusicViewFirstTime before the start keeps the first-run source dialog closed,
     * so the latest dialog in a test is one the test opened itself.
     */
    MainActivity startWithoutFirstRun() {
        Options.showMusicViewFirstTime = false;
        return activity = AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void mainMenuOpensItsFourTargets() throws Exception {
        startWithoutFirstRun();
        Class<?>[] screens = {PlaylistsTabActivity.class, MusicBrowserActivity.class};
        // Items 0 and 1 start other screens, checked in the order of the screens array; items 2
        // and 3 open dialogs and are handled after the loop.
        for (int item = 0; item < 2; item++) {
            activity.openMainMenu();
            shadowOf(latestDialog()).clickOnItem(item);
            assertEquals(screens[item].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.openMainMenu();
        shadowOf(latestDialog()).clickOnItem(2);
        assertEquals(Strings.OPTIONS, shadowOf(latestDialog()).getTitle());
        activity.openMainMenu();
        shadowOf(latestDialog()).clickOnItem(3);
        AlertDialog about = latestDialog();
        assertEquals(Strings.ABOUT, shadowOf(about).getTitle());
        // The About dialog's neutral button starts the feedback screen.
        press(about, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(FeedbackController.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitAsksUnlessToldNotTo() throws Exception {
        startWithoutFirstRun();
        activity.quit();
        // Cancelling the confirmation keeps the activity running.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.quit();
        AlertDialog confirm = latestDialog();
        ((android.widget.CheckBox) shadowOf(confirm).getView()).setChecked(true);
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(Options.skipExitConfirmation);

        AndroidSystem.stopApp();
        // Resetting forgets earlier dialogs, so a null latest dialog below means none was shown on
        // this run.
        ShadowAlertDialog.reset();
        startWithoutFirstRun().quit();
        AndroidSystem.idle();
        assertTrue(activity.isFinishing());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // With the setting kept, quit finishes straight away, and any dialog that was shown must
        // not be the exit confirmation.
        assertTrue(shown == null || !Strings.EXIT_CONFIRMATION.equals(shadowOf(shown).getMessage()));
    }

    @Test
    public void viewIntentsPlayFilesAndPlaylistsWithoutTheFirstRunDialog() throws Exception {
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH, "MainDialogsTest");
        File song = TestAudio.write(new File(folder, "song.mp3"), 30);
        File other = TestAudio.write(new File(folder, "other.mp3"), 30);
        // The app is started by a view intent without clearing showMusicViewFirstTime. The checks
        // show that opening a file skips the source dialog yet leaves the first-run flag set for a
        // later plain start.
        activity = AndroidSystem.startApp(new Intent(Intent.ACTION_VIEW, Uri.fromFile(song)));
        AndroidSystem.idle();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown == null || !Strings.SELECT_AUDIO_SOURCE.equals(shadowOf(shown).getTitle()));
        assertTrue(Options.showMusicViewFirstTime);
        assertEquals(AppConstants.INBOX_FOLDER, PlaybackEngine.getPlaylist().getName());
        assertEquals(song.getPath(), TrackRepository.getPath(PlaybackEngine.getCurrentTrackId()));
        assertTrue(PlaybackEngine.isPlaying());

        // the next file opened replaces the inbox
        AndroidSystem.deliverIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(other)));
        AndroidSystem.idle();
        assertEquals(other.getPath(), TrackRepository.getPath(PlaybackEngine.getCurrentTrackId()));
        // Counts the auto playlists named like the inbox. Exactly one must remain after the second
        // file, so the inbox was replaced and not added a second time.
        int inboxes = 0;
        for (PlaylistEntry entry : PlaylistRepository.getInstance().getAutoPlaylists()) {
            inboxes += AppConstants.INBOX_FOLDER.equals(entry.name) ? 1 : 0;
        }
        assertEquals(1, inboxes);

        File m3u = new File(folder, "list.m3u");
        try (FileWriter out = new FileWriter(m3u)) {
            // Entries are bare file names resolved against the list's own folder, as the path
            // check below confirms; the first entry becomes the current track.
            out.write("other.mp3\nsong.mp3\n");
        }
        AndroidSystem.deliverIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(m3u)));
        AndroidSystem.idle();
        assertEquals(2, PlaybackEngine.getPlaylist().size());
        assertEquals(new File(folder, "other.mp3").getPath(), TrackRepository.getPath(PlaybackEngine.getCurrentTrackId()));

        // A list file that does not exist ends in the cannot-open toast.
        AndroidSystem.deliverIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(folder, "missing.m3u"))));
        AndroidSystem.idle();
        assertEquals(Strings.CANNOT_OPEN_FILE, ShadowToast.getTextOfLatestToast());

        // a download notification opens the podcasts
        AndroidSystem.deliverIntent(new Intent().putExtra(AppConstants.PREF_SUBSCRIPTION_CATEGORY, 0));
        assertEquals(com.gardatro.gui.rss.PodcastsTabHost.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunAsksForTheSource() throws Exception {
        Options.showMusicViewFirstTime = true;
        activity = AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        AlertDialog source = latestDialog();
        assertNotNull(source);
        press(source, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MusicBrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Options.showMusicViewFirstTime);
    }

    @Test
    public void pickedFilesAndPlaylistsPlay() throws Exception {
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH, "MainDialogsTest");
        String one = TestAudio.write(new File(folder, "one.mp3"), 30).getPath();
        String two = TestAudio.write(new File(folder, "two.mp3"), 30).getPath();
        startWithoutFirstRun().openFileBrowser();
        // Hands back what the file picker returns: the chosen paths under selected_filenames. Both
        // paths form the playlist and the first one plays.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_filenames", new java.util.ArrayList<String>(java.util.Arrays.asList(one, two))));
        AndroidSystem.idle();
        assertEquals(2, PlaybackEngine.getPlaylist().size());
        assertEquals(one, TrackRepository.getPath(PlaybackEngine.getCurrentTrackId()));
        assertTrue(PlaybackEngine.isPlaying());

        long chosen = PlaylistRepository.getInstance().createPlaylist("Chosen", java.util.Arrays.asList(two)).getId();
        MainActivity.showPlaylistOptions(activity);
        // With the force-play extra, the chosen playlist becomes the engine's playlist and plays.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("playlist_id", chosen).putExtra("media_library_force_play_request", true));
        AndroidSystem.idle();
        assertEquals(chosen, PlaybackEngine.getPlaylistId());
        assertTrue(PlaybackEngine.isPlaying());

        long other = PlaylistRepository.getInstance().createPlaylist("Other", java.util.Arrays.asList(one)).getId();
        // Other starts with one entry, so the picker result naming it must add the current track
        // and bring it to two.
        activity.addCurrentTrackToPlaylist();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("playlist_id", other));
        AndroidSystem.idle();
        assertEquals(2, PlaylistRepository.getInstance().getPlaylist(other).size());
    }
}
