/*
 * Builds a spinning dialog with the loading message that the user cannot dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.gardatro.Strings;

/**
 * The dialog shown while a long task runs.
 */
public class ProgressDialogs {

    public static Dialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // The back key cannot close it, so it stays until code removes it.
        dialog.setCancelable(false);
        dialog.setMessage(Strings.LOADING);
        return dialog;
    }
}
