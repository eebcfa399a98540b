package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.gardatro.Strings;
import com.gardatro.gui.feedback.FeedbackController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The player's messages and dialogs.
 */
public class DialogUtils {

    /**
     * Shows a short message; from any thread.
     */
    public static void showMessage(final String message, final Context context) {
        if (context == null || message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            new UiHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * A message with an OK button that runs the listener (none: it only closes).
     */
    public static Dialog createAlert(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(Strings.OK, okListener).create();
    }

    public static Dialog createInfoDialog(Context context, String title, String message) {
        return createAlert(context, title, message, null);
    }

    public static Dialog createMessageDialog(Context context, String message) {
        return createAlert(context, null, message, null);
    }

    /**
     * A question with Yes, which runs the listener, and No.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener yesListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(Strings.YES, yesListener).setNegativeButton(Strings.NO, null).create();
    }

    /**
     * A message with up to three choices; a choice with a null label is left out.
     */
    public static Dialog createChoiceDialog(Context context, String title, String message,
            String firstLabel, DialogInterface.OnClickListener first,
            String secondLabel, DialogInterface.OnClickListener second,
            String thirdLabel, DialogInterface.OnClickListener third) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (firstLabel != null) {
            builder.setPositiveButton(firstLabel, first);
        }
        if (secondLabel != null) {
            builder.setNeutralButton(secondLabel, second);
        }
        if (thirdLabel != null) {
            builder.setNegativeButton(thirdLabel, third);
        }
        return builder.create();
    }

    /**
     * A list; the listener gets the index of the item picked.
     */
    public static Dialog createListDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        return createListDialog(context, title, items, listener, null);
    }

    public static Dialog createListDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(context).setTitle(title).setItems(items, listener)
                .setOnCancelListener(cancelListener).create();
    }

    /**
     * The field under a title, with OK, which runs the listener, and Cancel.
     */
    public static Dialog createInputDialog(Context context, String title, EditText field, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context).setTitle(title).setView(field)
                .setPositiveButton(Strings.OK, okListener).setNegativeButton(Strings.CANCEL, null).create();
    }

    /**
     * Posts the feedback report to the log receiver, in the form of the crash reports, and shows
     * the thanks or the failure over the screen. It blocks: run it off the main thread.
     */
    public static void upload(String report, FeedbackController controller) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("package_name", AppConstants.PACKAGE_NAME));
        pairs.add(new BasicNameValuePair("package_version", TaskRunner.versionName));
        pairs.add(new BasicNameValuePair("phone_model", DeviceInfo.getDeviceModel()));
        pairs.add(new BasicNameValuePair("android_version", DeviceInfo.getAndroidVersion()));
        pairs.add(new BasicNameValuePair("stacktrace", report));
        HttpPost post = new HttpPost(ConnectionUtils.serviceUrl(AppConstants.LOG_TRACE_URL));
        post.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        new FeedbackSendTask(controller, new DefaultHttpClient(), post).run();
    }
}
