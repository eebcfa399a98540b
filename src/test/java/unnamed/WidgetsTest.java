/*
 * Every test writes two 60-second files under the external storage path, starts the app, plays
 * them as a two-track playlist and creates a WidgetProvider4x1 widget through
 * ShadowAppWidgetManager. Tests read the widget's drawn view by id. press() clicks a button and
 * then builds and starts the service named by the intent that the click started, as the system
 * would. stop() shuts the app down only when MainActivity.instance is still set, because one test
 * stops the app itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.StartupActivity;
import com.gardatro.Strings;
import com.gardatro.appwidget.WidgetConfigure4x1;
import com.gardatro.appwidget.WidgetProvider4x1;
import com.gardatro.bookmark.SavedBookmark;
import com.gardatro.playback.idl.PlaylistModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The home-screen widgets: what they show and what their buttons do, with the app playing.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    Application app;
    ShadowAppWidgetManager widgets;
    PlaylistModel playlist;
    int widget;

    @Before
    public void playAPlaylistWithAWidget() throws Exception {
        app = RuntimeEnvironment.getApplication();
        List<String> paths = new ArrayList<String>();
        for (String name : new String[] {"one", "two"}) {
            paths.add(TestAudio.write(new File(AppConstants.EXTERNAL_STORAGE_PATH, "WidgetsTest/" + name + ".mp3"), 60).getAbsolutePath());
        }
        // Playback starts before the widget is created, so the widget's first drawing already
        // shows the playing state.
        AndroidSystem.startApp(new Intent(Intent.ACTION_MAIN));
        playlist = PlaylistRepository.getInstance().createPlaylist("Two", paths);
        PlaybackEngine.setPlaylist(playlist);
        PlaybackEngine.play();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The id returned here is what getViewFor needs to read the widget's current views.
        widget = widgets.createWidget(WidgetProvider4x1.class, R.layout.widget);
    }

    @After
    public void stop() {
        // withoutThePlayerAButtonStartsTheApp has already stopped the app, and this check skips
        // stopping it a second time.
        if (MainActivity.instance != null) {
            AndroidSystem.stopApp();
        }
    }

    String shown(int id) {
        return ((TextView) widgets.getViewFor(widget).findViewById(id)).getText().toString();
    }

    String title(int index) {
        return TrackRepository.getInstance().getTrack(playlist.getTrackId(index)).getFormattedName();
    }

    /** Clicks the widget's button and runs the service its PendingIntent starts, as the system would. */
    void press(int id) throws Exception {
        // Clearing the list means getNextStartedService returns the service started by this click.
        shadowOf(app).clearStartedServices();
        assertTrue(widgets.getViewFor(widget).findViewById(id).performClick());
        Intent started = shadowOf(app).getNextStartedService();
        // The service class named in the intent is created and given the intent with flags 0 and
        // start id 1; the idle afterwards lets posted widget updates run.
        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTitleAndPlayPauseTogglesThePlayer() throws Exception {
        assertEquals(title(0), shown(R.id.widget_title));
        // While playing, the button reads PAUSE; after a press it reads PLAY and playback has
        // stopped.
        assertEquals(Strings.PAUSE, shown(R.id.widget_play));
        press(R.id.widget_play);
        assertFalse(PlaybackEngine.isPlaying());
        assertEquals(Strings.PLAY, shown(R.id.widget_play));
        press(R.id.widget_play);
        assertTrue(PlaybackEngine.isPlaying());
    }

    @Test
    public void nextShowsTheNextTitle() throws Exception {
        press(R.id.widget_next);
        assertEquals(playlist.getTrackId(1), PlaybackEngine.getCurrentTrackId());
        assertEquals(title(1), shown(R.id.widget_title));
    }

    @Test
    public void bookmarkStoresTheTrack() throws Exception {
        assertTrue(widgets.getViewFor(widget).findViewById(R.id.widget_bookmark).performClick());
        // This click is not routed through press; AndroidSystem.idle lets the bookmark be stored
        // before it is loaded.
        AndroidSystem.idle();
        SavedBookmark[] saved = PlaybackEngine.getService().loadBookmarks();
        assertEquals(1, saved.length);
        assertEquals(playlist.getTrackId(0), saved[0].getTrackId());
    }

    @Test
    public void configureChoicesAreSavedAndDrawn() {
        WidgetConfigure4x1 configure = Robolectric.buildActivity(WidgetConfigure4x1.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)).setup().get();
        // With cover and previous checked, saving finishes the screen and redraws the widget with
        // both views visible.
        configure.coverCheck.setChecked(true);
        configure.previousCheck.setChecked(true);
        configure.findViewById(R.id.save_button).performClick();
        assertTrue(configure.isFinishing());
        View view = widgets.getViewFor(widget);
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_cover).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_previous).getVisibility());
    }

    @Test
    public void withoutThePlayerAButtonStartsTheApp() throws Exception {
        // With the app stopped, the play button starts StartupActivity instead of acting on a
        // player.
        AndroidSystem.stopApp();
        press(R.id.widget_play);
        assertEquals(StartupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
