package unnamed;

/**
 * An item of a list dialog: its name, and what choosing it does.
 */
public abstract class NamedAction implements Runnable {
    public final String name;

    public NamedAction(String name) {
        this.name = name;
    }
}
