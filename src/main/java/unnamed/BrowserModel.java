package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What a file browser shows: its current folder and that folder's entries.
 */
public class BrowserModel {

    /** The top of the file system: it has no ".." entry. */
    public static final String ROOT_PATH = File.separator;

    private String currentFolder;
    private List items = new ArrayList();
    private boolean atRoot;

    public String getCurrentFolder() {
        return currentFolder;
    }

    public void setCurrentFolder(String currentFolder) {
        this.currentFolder = currentFolder;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public boolean isAtRoot() {
        return atRoot;
    }

    public void setAtRoot(boolean atRoot) {
        this.atRoot = atRoot;
    }
}
