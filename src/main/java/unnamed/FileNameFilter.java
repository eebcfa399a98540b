package unnamed;

import com.gardatro.dialogs.OpenCustomFileController;

import java.io.File;
import java.io.FileFilter;

/**
 * What OpenCustomFileController lists: folders, and the files of its types when it has any.
 */
public class FileNameFilter implements FileFilter {
    final String[] types;

    public FileNameFilter(OpenCustomFileController controller) {
        this.types = OpenCustomFileController.getFileTypes(controller);
    }

    @Override
    public boolean accept(File file) {
        return StorageUtils.isFolder(file) || (types != null && FileTypes.matches(file.getName(), types));
    }
}
