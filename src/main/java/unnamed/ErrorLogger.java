package unnamed;

/**
 * Logs exceptions that the caller handles.
 */
public class ErrorLogger {

    public static void log(Exception e) {
        ExceptionReporter.reportThrowable(e);
    }
}
