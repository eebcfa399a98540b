package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.options.playbackspeed.PlaybackSpeedOptions;

/**
 * The OK of the speed screen's increment dialog: takes an increment of 0.01 to 1.0 and saves it,
 * or tells that it is not correct.
 */
public class SpeedIncrementListener implements DialogInterface.OnClickListener {
    private final PlaybackSpeedOptions options;
    private final EditText field;

    public SpeedIncrementListener(PlaybackSpeedOptions options, EditText field) {
        this.options = options;
        this.field = field;
    }

    public void onClick(DialogInterface dialog, int which) {
        float increment;
        try {
            increment = Float.parseFloat(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            increment = -1;
        }
        if (increment < 0.01f || increment > 1.0f) {
            DialogUtils.showMessage(Strings.INCREMENT_ERROR, options);
            return;
        }
        Options.playbackSpeedIncrement = increment;
        OptionsStore.save();
    }
}
