package unnamed;

import android.content.Context;
import android.widget.SeekBar;

/**
 * The slider of one equalizer band or the pre-amp.
 */
public class LevelSlider extends SeekBar {

    public LevelSlider(Context context) {
        super(context);
    }
}
