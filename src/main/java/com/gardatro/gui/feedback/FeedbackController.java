/*
 * Builds a feedback report from the comment typed on the form and either previews it or sends it.
 * Preview shows the full report in an info dialog, even when the comment is empty. Send stops a
 * blank comment with a message; otherwise it hands the report to FeedbackReportTask on a new
 * thread. buildReport places the comment first, then the device model, the Android version, and
 * the package name with its version name and code. The running process names, sorted, come last.
 */
package com.gardatro.gui.feedback;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.view.View;

import com.gardatro.Strings;

import java.util.Collections;
import java.util.List;

import unnamed.AppConstants;
import unnamed.DeviceInfo;
import unnamed.FeedbackForm;
import unnamed.FeedbackReportTask;
import unnamed.DialogUtils;
import unnamed.ProcessNameComparator;
import unnamed.StringUtils;
import unnamed.TaskRunner;

/**
 * The feedback screen: a comment that goes out with the device and app details and the running
 * processes; Preview shows the whole report, Send posts it.
 */
public class FeedbackController extends Activity implements View.OnClickListener {

    private FeedbackForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Strings.SEND_FEEDBACK);
        form = new FeedbackForm(this);
        setContentView(form);
        form.getPreviewButton().setOnClickListener(this);
        form.getSendButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The comment is read once here and shared by both branches.
        String comment = form.getCommentInput().getText().toString();
        if (view == form.getPreviewButton()) {
            TaskRunner.showDialog(DialogUtils.createInfoDialog(this, Strings.PREVIEW, buildReport(comment)));
        } else if (StringUtils.isBlank(comment)) {
            showMessage(this, Strings.FEEDBACK_IS_EMPTY);
        } else {
            // Posting runs on its own thread so the UI thread does not wait for the network. The
            // report itself is built here on the UI thread.
            new Thread(new FeedbackReportTask(this, buildReport(comment))).start();
        }
    }

    /**
     * The comment, the device and app details, then the running processes by name.
     */
    private String buildReport(String comment) {
        // For the comment "Skips", the report reads "Skips", a blank line, the model line, the
        // Android line, the product line such as "<package> <versionName> (<versionCode>)", a
        // blank line, then one process name per line.
        String nl = AppConstants.NEWLINE;
        StringBuilder report = new StringBuilder(comment).append(nl).append(nl)
                .append(Strings.PHONE_MODEL).append(": ").append(DeviceInfo.getDeviceModel()).append(nl)
                .append(Strings.ANDROID_VERSION).append(": ").append(DeviceInfo.getAndroidVersion()).append(nl)
                .append(Strings.PRODUCT_NAME).append(": ").append(AppConstants.PACKAGE_NAME).append(' ')
                .append(TaskRunner.versionName).append(" (").append(TaskRunner.versionCode).append(')').append(nl).append(nl);
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        // getRunningAppProcesses can return null; the report then ends after the blank line that
        // follows the product line.
        if (processes != null) {
            // Sorts the returned list in place, ordered by ProcessNameComparator.
            Collections.sort(processes, new ProcessNameComparator(this));
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                report.append(process.processName).append(nl);
            }
        }
        return report.toString();
    }

    /**
     * Shows the message over the screen, on the UI thread; from any thread.
     */
    public static void showMessage(FeedbackController controller, String message) {
        DialogUtils.showMessage(message, controller);
    }
}
