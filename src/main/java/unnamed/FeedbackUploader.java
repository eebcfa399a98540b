package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.gardatro.Strings;

/**
 * The player's messages and dialogs.
 */
public class FeedbackUploader {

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
}
