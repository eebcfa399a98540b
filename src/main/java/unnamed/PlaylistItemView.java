package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A row of the media library: the playlist's name, marked while it is the one picked.
 */
public class PlaylistItemView extends TextView implements Bindable {

    private static final int HIGHLIGHT_COLOR = 0xFF3366CC;

    public PlaylistItemView(Context context) {
        super(context);
        setMinHeight(RowMetrics.ROW_HEIGHT);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(10, 0, 10, 0);
        setSingleLine(true);
    }

    /**
     * Shows the entry, unmarked.
     */
    @Override
    public View bind(Object item) {
        setText(((PlaylistEntry) item).name);
        setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    /**
     * Marks the row as the one picked; the next bind unmarks it.
     */
    public void highlight() {
        setBackgroundColor(HIGHLIGHT_COLOR);
    }
}
