/*
 * Searchable list whose item long-press opens a menu offering Search, run on the activity's UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.gardatro.gui.musicbrowser.SelectableBrowserActivity;

public class SelectableSearchListView extends SearchableListView implements AdapterView.OnItemLongClickListener {
	final SelectableBrowserActivity activity;

	public SelectableSearchListView(final SelectableBrowserActivity activity, final Context context) {
		super(context);
		this.activity = activity;
		setOnItemLongClickListener(this);
	}

	public boolean onItemLongClick(final AdapterView< ? > parent, final View view, final int position, final long id) {
		/** Display options menu */
		SearchMenuRunnable menuRunnable = new SearchMenuRunnable(this);
		activity.runOnUiThread(menuRunnable);

		// Returning true marks the long-press as consumed, so no item click follows it.
		return true;
	}
}
