/*
 * Shows a list dialog titled Menu with a single Search entry, handled by SearchMenuClickListener.
 */
package unnamed;

import com.gardatro.Strings;

class SearchMenuRunnable implements Runnable {
	final SelectableSearchListView owner;

	SearchMenuRunnable(SelectableSearchListView listView) {
		owner = listView;
	}

	public void run() {
		TaskRunner.showDialog(DialogUtils.createListDialog(owner.activity, "Menu", new String[]{Strings.SEARCH}, new SearchMenuClickListener(this)));
	}
}
