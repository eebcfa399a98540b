/*
 * Keeps, in one shared instance, a volatile flag telling whether a DAR.fm recording plays, so
 * other threads see writes.
 */
package unnamed;

/**
 * The player's DAR.fm state: whether a recording plays.
 */
public class DarFmManager {
    private static final DarFmManager instance = new DarFmManager();
    private volatile boolean playing;

    public static DarFmManager getInstance() {
        return instance;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
