package unnamed;

import com.gardatro.components.options.Options;

/**
 * The range of the playback speed, and the seek bar's steps of a hundredth between its ends.
 */
public class PlaybackSpeedLimits {
    /** The step of the lowest speed. */
    public static int minStep = toStep(getMinSpeed());
    /** The step of the highest speed there is (the 6x button), whatever the ceiling now. */
    public static int maxStep = toStep(6.0f);

    public static float getMinSpeed() {
        return 1f;
    }

    /** The ceiling the user chose: 2.5 or 6.0. */
    public static float getMaxSpeed() {
        return Options.playbackMaxSpeed;
    }

    public static int toStep(float speed) {
        return Math.round(speed * 100);
    }

    public static float toSpeed(int step) {
        return step / 100f;
    }
}
