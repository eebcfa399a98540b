package unnamed;

import com.gardatro.gui.options.playbackspeed.PlaybackSpeedOptions;

/**
 * Clicks the speed screen's held + or - button again and again, until it is let go.
 */
public class RepeatClickTask implements Runnable {
    private final PlaybackSpeedOptions options;

    public RepeatClickTask(PlaybackSpeedOptions options) {
        this.options = options;
    }

    public void run() {
        if (PlaybackSpeedOptions.isIncreaseHeld(options)) {
            options.clickIncrease();
        } else if (PlaybackSpeedOptions.isDecreaseHeld(options)) {
            options.clickDecrease();
        } else {
            return;
        }
        PlaybackSpeedOptions.getHandler(options).postDelayed(this, PlaybackSpeedOptions.getRepeatDelay(options));
    }
}
