/*
 * Stacks a list above a full-width button; the list takes the height the button leaves, and the
 * controller reaches both through the getters to fill and wire them.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * The media library tab's screen: the list of playlists above the open/select button.
 */
public class PlaylistsView extends LinearLayout {

    private final ListView listView;
    private final Button selectButton;

    public PlaylistsView(PlaylistsController controller) {
        super(controller);
        setOrientation(VERTICAL);
        listView = new ListView(controller);
        // A zero height with weight 1 makes the list fill all the space left after the button
        // takes its content height.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        selectButton = ViewFactory.createPlainButton(controller);
        addView(selectButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ListView getListView() {
        return listView;
    }

    public Button getSelectButton() {
        return selectButton;
    }
}
