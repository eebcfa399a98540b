/*
 * Base list adapter whose subclasses fill items, and optionally a parallel originalItems list, in
 * loadItems. filter reloads both lists and keeps only the entries whose text contains the
 * constraint, ignoring case, then reattaches the adapter to its ListView. loadItems is first
 * called from this constructor, before any subclass field is assigned.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Extends BaseAdapter & does the search filtering */
public abstract class FilterableListAdapter extends BaseAdapter {
	public List items;
	/**
	 * When filled, entry i supplies the text matched for entry i of items, so this list must be no
	 * longer than items.
	 */
	public List originalItems;
	public Context mContext;
	ListView listView;

	public FilterableListAdapter(final Context context, final ListView listView) {
		super();
		items = new ArrayList();
		originalItems = new ArrayList();
		this.mContext = context;
		this.listView = listView;
		loadItems();
	}

	public abstract void loadItems();

	public int getCount() {
		return items.size();
	}

	public Object getItem(final int position) {
		return items.get(position);
	}

	public long getItemId(final int position) {
		return position;
	}

	/**
	 * The constraint must be non-null. An empty string keeps every non-null entry, and "Ab" keeps
	 * "cab" because both sides are lowercased.
	 */
	public void filter(final CharSequence constraint) {
		items = new ArrayList();
		originalItems = new ArrayList();
		loadItems();

		/** Items matching the constraint */
		final List list = new ArrayList();

		if (originalItems == null || originalItems.size() <= 0) {
			/** Match against the items themselves */
			for (Object o : items) {
				if (o != null) {
					final String item = o.toString();
					if (item != null && item.toLowerCase().contains(constraint.toString().toLowerCase()))
						list.add(o);
				}
			}
		} else {
			/** Pick it up from the original list */
			for (int i = 0; i < originalItems.size(); i++) {
				if (originalItems.get(i) != null) {
					final String item = originalItems.get(i).toString();
					if (item != null && item.toLowerCase().contains(constraint.toString().toLowerCase()))
						list.add(items.get(i));
				}
			}
		}

		/** Assign result list to our items */
		items = list;

		/** Also remove the initial list */
		originalItems.clear();

		listView.setAdapter(this);
		notifyDataSetChanged();
	}
}
