package unnamed;

import android.app.Dialog;

/**
 * Runs work on the main thread, and holds the build facts that crash reports carry.
 */
public class TaskRunner {

    /**
     * When set, ExceptionReporter sends no report.
     */
    public static boolean reportingDisabled = false;

    public static String versionName = "";

    /**
     * -1 while unknown.
     */
    public static int versionCode = -1;

    /**
     * Shows the dialog on the main thread; a null dialog is let be.
     */
    public static void showDialog(final Dialog dialog) {
        if (dialog != null) {
            new UiHandler().post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }
    }

    /**
     * Runs the task on the main thread.
     */
    public static void execute(Runnable task) {
        new UiHandler().post(task);
    }
}
