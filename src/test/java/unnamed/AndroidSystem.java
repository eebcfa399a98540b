package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.gardatro.playback.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Android system's part for the tests: starting the app's own services and handing their
 * binders to bindService, as the system would.
 */
public class AndroidSystem {

    /** Creates the player service and makes bindService deliver its binder. */
    public static PlayerService startPlayerService() {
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
}
