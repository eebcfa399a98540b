package unnamed;

import android.content.DialogInterface;

import com.gardatro.MainActivity;

/**
 * A choice of a dialog that runs its action on the main screen.
 */
public abstract class DialogAction implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public DialogAction(MainActivity activity) {
        this.activity = activity;
    }

    public abstract void perform();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        perform();
    }
}
