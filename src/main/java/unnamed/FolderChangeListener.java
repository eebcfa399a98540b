package unnamed;

/**
 * Told by FolderWatcher, on the main thread, when a watched folder's contents change.
 */
public interface FolderChangeListener {

    void onFolderChanged(String folder);
}
