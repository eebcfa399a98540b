package unnamed;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.text.InputType;
import android.widget.EditText;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.playback.IPlayerService;

/**
 * The sleep timer: asks the minutes after which the player stops, and sets them on it; renew sets
 * the last ones again.
 */
public class SleepTimerDialog implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    private final EditText field;

    public SleepTimerDialog(MainActivity activity) {
        this.activity = activity;
        field = InputFields.create(activity);
        field.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        if (Options.sleepTimerMinutes > 0) {
            field.setText(String.valueOf(Options.sleepTimerMinutes));
        }
    }

    public void show() {
        TaskRunner.showDialog(DialogUtils.createInputDialog(activity, Strings.ACTION_SLEEP_TIMER, field, this));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            int minutes = Integer.parseInt(field.getText().toString().trim());
            if (set(activity, minutes) && minutes > 0) {
                Options.sleepTimerMinutes = minutes;
                OptionsStore.save();
            }
        } catch (NumberFormatException e) {
            DialogUtils.showMessage(Strings.UNABLE_TO_SET_SLEEPTIMER, activity);
        }
    }

    /**
     * Sets the last sleep timer again; asks the minutes when none was set before.
     */
    public static void renew(MainActivity activity) {
        if (Options.sleepTimerMinutes <= 0) {
            new SleepTimerDialog(activity).show();
        } else if (set(activity, Options.sleepTimerMinutes)) {
            DialogUtils.showMessage(String.format(Strings.SLEEP_TIMER_RENEW, Options.sleepTimerMinutes), activity);
        }
    }

    /** Sets the player's sleep timer (0 cancels it); tells when the player can't be reached. */
    static boolean set(MainActivity activity, int minutes) {
        IPlayerService service = PlaybackEngine.getService();
        try {
            if (service != null) {
                service.setSleepTime(minutes);
                return true;
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e);
        }
        DialogUtils.showMessage(Strings.UNABLE_TO_SET_SLEEPTIMER, activity);
        return false;
    }
}
