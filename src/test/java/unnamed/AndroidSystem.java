package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.gardatro.MainActivity;
import com.gardatro.StartupActivity;
import com.gardatro.components.options.Options;
import com.gardatro.playback.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The Android system's part for the tests: starting the app's own services and handing their
 * binders to bindService, as the system would.
 */
public class AndroidSystem {
    private static ActivityController<MainActivity> app;
    /** The settings' first-run values, read when the first test's application was created. */
    private static final Map<Field, Object> DEFAULT_SETTINGS = new HashMap<Field, Object>();

    /**
     * The tests' application (robolectric.properties): each test starts from the app's default
     * settings, whatever an earlier test saved in the settings file or set in Options.
     */
    public static class DefaultSettingsApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            new File(AppConstants.MAIN_PROPERTIES_FILE).delete();
            try {
                for (Field field : Options.class.getFields()) {
                    if (!Modifier.isFinal(field.getModifiers())) {
                        DEFAULT_SETTINGS.putIfAbsent(field, field.get(null));
                        field.set(null, DEFAULT_SETTINGS.get(field));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates the player service and makes bindService deliver its binder. */
    public static PlayerService startPlayerService() {
        // One device, one storage: Robolectric's changes from test to test, the app's paths don't.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConstants.EXTERNAL_STORAGE_PATH));
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        ComponentName name = new ComponentName(app, PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        return service;
    }

    /** Starts the player service and binds PlaybackEngine to it, as the app's start does. */
    public static PlayerService bindPlayerService() {
        PlayerService service = startPlayerService();
        PlaybackEngine.bind(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Starts the app through its launcher with the intent, as the system would: the player service
     * is there to bind, and the activity the launcher asks for is started.
     */
    public static MainActivity startApp(Intent intent) {
        if (PlayerService.instance == null || PlayerService.instance.getApplication() != RuntimeEnvironment.getApplication()) {
            startPlayerService();
        }
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, intent).setup().get();
        app = Robolectric.buildActivity(MainActivity.class, shadowOf(startup).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return app.get();
    }

    /** Lets the app's main looper and its threads run for about two seconds, as time passing would. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Hands the running app a new intent, as the system does when the app is asked again. */
    public static void deliverIntent(Intent intent) {
        app.newIntent(intent);
    }

    /** Closes the app that startApp started, as leaving it would. */
    public static void stopApp() {
        app.pause().stop().destroy();
    }
}
