package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gardatro.MainActivity;

/**
 * The start's work once the player service is bound: the app's version facts for the reports.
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
    }
}
