/*
 * Click handler for the search bar's cancel button: it removes the bar, which also resets the list
 * filter, then hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClearClickListener implements View.OnClickListener {
	final SearchableListView outer;

	SearchClearClickListener(SearchableListView listView) {
		outer = listView;
	}

	public void onClick(final View v) {
		/** Hide search field and keyboard */
		outer.hideSearch();

		((InputMethodManager) outer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(outer.getWindowToken(), 0);
	}
}
