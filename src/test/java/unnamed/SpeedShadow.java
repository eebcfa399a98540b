package unnamed;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/** MediaPlayer with the speed it was given, as the device's player would take it. */
@Implements(MediaPlayer.class)
public class SpeedShadow extends ShadowMediaPlayer {
    static float speed;

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        speed = params.getSpeed();
    }
}
