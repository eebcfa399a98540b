/*
 * Copies the items that the controller's browser holds into the browser view, sets the folder
 * label, and clears the selection. It reads the controller's state through static accessors.
 */
package unnamed;

import com.gardatro.Strings;
import com.gardatro.dialogs.OpenCustomFileController;

import java.util.ArrayList;

/**
 * Shows the folder that OpenCustomFileController has loaded and clears its selection.
 */
public class ReloadRunnable implements Runnable {
    final OpenCustomFileController controller;

    public ReloadRunnable(OpenCustomFileController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        BrowserModel browser = OpenCustomFileController.getBrowser(controller);
        FileBrowserView view = OpenCustomFileController.getBrowserView(controller);
        // The view gets its own copy of the list, kept apart from the browser's own list object.
        view.setItems(new ArrayList(browser.getItems()));
        view.getFolderLabel().setText(Strings.OPEN_FILE_CURRENT_FOLDER + browser.getCurrentFolder());
        OpenCustomFileController.selectItemAt(controller, -1);
    }
}
