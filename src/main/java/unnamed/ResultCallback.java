package unnamed;

/**
 * Receives the result of a task that runs elsewhere.
 */
public abstract class ResultCallback {

    protected abstract void onResult(Object... results);
}
