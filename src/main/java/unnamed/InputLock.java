package unnamed;

/**
 * Set while a screen must ignore key input.
 */
public class InputLock {

    private static volatile boolean locked = false;

    public static boolean isLocked() {
        return locked;
    }
}
