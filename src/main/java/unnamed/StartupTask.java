package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gardatro.MainActivity;
import com.gardatro.components.options.Options;

/**
 * The start's work once the player service is bound: the app's version facts for the reports, the
 * warning while the storage is shared, and on a first run with nothing to play or to open the source
 * dialog.
 */
public class StartupTask {
    final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            TaskRunner.versionName = info.versionName == null ? "" : info.versionName;
            TaskRunner.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionReporter.reportThrowable(e);
        }
        activity.runOnUiThread(new SharedStorageWarningRunnable(activity));
        if (Options.showMusicViewFirstTime && PlaybackEngine.getPlaylist() == null
                && !MainActivity.hasIntentToHandle(activity, activity.getIntent())) {
            activity.runOnUiThread(new SourceSelectDialogRunnable(activity));
        }
    }
}
