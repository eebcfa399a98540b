/*
 * Keeps a highlight on the focused row while its item is selected. The row that held the highlight
 * before goes back to the pressed background, and a selected row gets the long-press background
 * and is remembered.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardatro.R;
import com.gardatro.gui.musicbrowser.GenreController;

public class GenreSelectionListener implements AdapterView.OnItemSelectedListener {
	final GenreController controller;
	View selectedView;

	public GenreSelectionListener(final GenreController controller) {
		this.controller = controller;
		selectedView = null;
	}

	/**
	 * This is used in order for the selector to stick to non-clicked on items
	 */
	@Override
	public void onItemSelected(final AdapterView parent, final View view, final int groupPosition, final long id) {
		if (selectedView != null) {
			selectedView.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);
			// Setting a background can replace the view's padding, so the left padding is set
			// again.
			selectedView.setPadding(GenreController.leftPadding, 0, 0, 0);
		}

		// if it IS selected, we'll put it back
		final Selectable item = (Selectable) parent.getAdapter().getItem(groupPosition);
		if (item.isSelected()) {
			view.setBackgroundResource(R.drawable.list_selector_background_longpress);
			selectedView = view;
			view.setPadding(GenreController.leftPadding, 0, 0, 0);
		} else selectedView = null;
	}

	@Override
	public void onNothingSelected(final AdapterView parent) {

	}
}
