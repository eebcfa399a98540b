package unnamed;

import com.gardatro.Strings;
import com.gardatro.gui.openfile.OpenFileController;

import java.util.ArrayList;
import java.util.List;

/**
 * Reloads the folder, rebinds the list, clears the selection, and scrolls back to the folder last
 * left.
 */
public class OpenFileRefreshRunnable implements Runnable {
	final OpenFileController controller;

	public OpenFileRefreshRunnable(final OpenFileController controller) {
		this.controller = controller;
	}

	public void run() {
		/** Reload folder contents */
		controller.loadFolderContents();

		/** Reassign the list adapter */
		OpenFileController.getView(controller).setItems(new ArrayList(OpenFileController.getState(controller).getItems()));

		/** Set text for current folder */
		OpenFileController.getView(controller).getFolderLabel().setText(Strings.OPEN_FILE_CURRENT_FOLDER + OpenFileController.getState(controller).getCurrentFolder());

		/** Invalidate selection */
		OpenFileController.selectItem(controller, -1);

		/** Auto-Scroll to last folder if possible */
		if (OpenFileController.getLastFolder(controller) != null) {
			/** We have to find it :) */
			int i = 0;

			// The loop counts rows until it finds the remembered folder name.
			List files = OpenFileController.getState(controller).getItems();
			for (Object o : files) {
				if (OpenFileController.getLastFolder(controller).equals(((FileItem) o).getName())) {
					/** There you go... */
					OpenFileController.getView(controller).getListView().setSelection(i > 0 ? --i : i);
					// The folder is cleared only when found, so a miss leaves it set for the next
					// refresh.
					OpenFileController.setLastFolder(controller, null);

					/** Done */
					break;
				}
				i++;
			}
		}
	}
}
