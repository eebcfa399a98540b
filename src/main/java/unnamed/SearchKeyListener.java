package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Capture the SEARCH key to display the Search */
class SearchKeyListener implements View.OnKeyListener {
	final SearchableListView outer;

	SearchKeyListener(SearchableListView listView) {
		outer = listView;
	}

	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		boolean retVal = false;

		// Only key-up counts, so one press toggles once. Input is ignored while InputLock reports
		// locked.
		if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_UP && !InputLock.isLocked()) {
			retVal = true;

			if (outer.searchField == null) {
				/** Show search field */
				outer.showSearch();
			} else {
				/** Hide search field */
				outer.hideSearch();
			}
		}

		// Other keys return false and pass on.
		return retVal;
	}
}
