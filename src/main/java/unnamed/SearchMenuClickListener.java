/*
 * Handles the long-press menu: choosing entry 0, its only entry Search, opens the search bar if
 * none is open yet.
 */
package unnamed;

import android.content.DialogInterface;

class SearchMenuClickListener implements DialogInterface.OnClickListener {
	final SearchMenuRunnable owner;

	SearchMenuClickListener(SearchMenuRunnable runnable) {
		owner = runnable;
	}

	public void onClick(DialogInterface dialog, final int which) {
		switch (which) {
			/** Search */
			case 0:
				if (owner.owner.searchField == null) owner.owner.showSearch();
				break;
		}
	}
}
