package unnamed;

/**
 * A folder in the file browsers; the one ".." entry leads to the parent folder.
 */
public class FolderItem extends FileItem {

    private static int icon;
    private static int openIcon;

    private static final FolderItem PARENT = new FolderItem(AppConstants.PARENT_DIR);

    public FolderItem(String path) {
        super(path);
    }

    public static void setIcon(int resourceId) {
        icon = resourceId;
    }

    /** The icon of the ".." entry. */
    public static void setOpenIcon(int resourceId) {
        openIcon = resourceId;
    }

    public static FolderItem getParentItem() {
        return PARENT;
    }

    @Override
    public int getIconResource() {
        return this == PARENT ? openIcon : icon;
    }

    @Override
    int rank() {
        return this == PARENT ? 0 : 1;
    }
}
