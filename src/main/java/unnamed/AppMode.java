package unnamed;

/**
 * The platform the player runs on.
 */
public enum AppMode {
    ANDROID_MODE
}
