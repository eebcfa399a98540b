package unnamed;

/**
 * Told when the user has changed the order of the media library's tabs.
 */
public interface TabOrderListener {
    void saveTabOrder();
}
