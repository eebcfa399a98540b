/*
 * Toggles the clicked item's selected flag and stores the clicked position in the activity for
 * later use.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardatro.gui.musicbrowser.SelectableBrowserActivity;

public class SelectableItemClickListener implements AdapterView.OnItemClickListener {
	final SelectableBrowserActivity activity;

	public SelectableItemClickListener(final SelectableBrowserActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView< ? > parent, final View view, final int position, final long id) {
		final Selectable item = (Selectable) parent.getAdapter().getItem(position);
		item.setSelected(!item.isSelected());

		/** Remember selected position */
		activity.selectedPosition = position;

		// Redraws the rows so that each rebinds and shows its item's new selection state.
		activity.listView.invalidateViews();
	}
}
