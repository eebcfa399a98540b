package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardatro.R;
import com.gardatro.gui.musicbrowser.SelectableBrowserActivity;

/**
 * Same highlight rule as GenreSelectionListener, but padding is left unchanged.
 */
public class SelectableItemSelectionListener implements AdapterView.OnItemSelectedListener {
	final SelectableBrowserActivity activity;
	View selectedView;

	public SelectableItemSelectionListener(final SelectableBrowserActivity activity) {
		this.activity = activity;
		selectedView = null;
	}

	/** This is used in order for the selector to stick to non-clicked on items */
	public void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
		// The row highlighted before returns to the selected look, because it was remembered only
		// while its item was selected.
		if (selectedView != null) selectedView.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);

		// if it IS selected, we'll put it back
		final Selectable item = (Selectable) parent.getAdapter().getItem(position);
		if (item.isSelected()) {
			view.setBackgroundResource(R.drawable.list_selector_background_longpress);
			selectedView = view;
		} else selectedView = null;
	}

	public void onNothingSelected(final AdapterView parent) {
	}
}
