package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * One tab of the media library: the playlists it shows (a visibility mask), the activity that
 * shows them, and its tag, label and icon.
 */
public class TabInfo {

    public final int visibility;
    public final Class activityClass;
    public final String tag;
    public final String label;
    public final Drawable icon;

    /**
     * extras: what the tab's intent would carry beside the visibility; the tabs pass none.
     */
    public TabInfo(int visibility, Class activityClass, String tag, String label, Drawable icon, Bundle extras) {
        this.visibility = visibility;
        this.activityClass = activityClass;
        this.tag = tag;
        this.label = label;
        this.icon = icon;
    }
}
