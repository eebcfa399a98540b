package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * An entry of the file browsers: a file, given by its path or by its name alone. Folders come
 * first, then files, each by name.
 */
public class FileItem implements Comparable<FileItem> {

    private static int icon;

    private final String path;

    /** Marked for picking (OpenFileController), shown on its row. */
    private boolean marked;

    public FileItem(String path) {
        this.path = path;
    }

    public static void setIcon(int resourceId) {
        icon = resourceId;
    }

    public int getIconResource() {
        return icon;
    }

    public String getName() {
        return new File(path).getName();
    }

    /**
     * The file's own picture when it is one, else null.
     */
    public Drawable getImageDrawable() {
        return Drawable.createFromPath(path);
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /** 0 for "..", 1 for a folder, 2 for a file. */
    int rank() {
        return 2;
    }

    @Override
    public int compareTo(FileItem other) {
        int rank = rank() - other.rank();
        return rank != 0 ? rank : getName().compareToIgnoreCase(other.getName());
    }
}
