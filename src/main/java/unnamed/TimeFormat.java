package unnamed;

/**
 * Formats durations for the player's texts.
 */
public class TimeFormat {

    /**
     * 65000 ms gives "1:05", an hour and more "1:00:05".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        String secondsText = (rest < 10 ? "0" : "") + rest;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + secondsText;
        }
        return minutes + ":" + secondsText;
    }
}
