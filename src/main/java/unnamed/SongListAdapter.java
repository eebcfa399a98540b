package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.gui.musicbrowser.SongController;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Song list built from every song row. The full set is reloaded on each filter.
 */
public class SongListAdapter extends FilterableListAdapter {
	/** The superclass constructor already loads the items, so the controller is held here until it is assigned */
	private static SongController constructingController;

	final SongController controller;
	private Queue pendingQueue = new LinkedList();
	private final int limit;

	public SongListAdapter(final SongController controller, final Context context, final ListView listView) {
		// keepController runs as a constructor argument, before super calls loadItems while the
		// controller field is still null.
		super(keepController(controller, context), listView);
		// The static slot is shared, so it holds a value only during one constructor call.
		constructingController = null;
		this.controller = controller;

		limit = 75;
	}

	private static Context keepController(final SongController controller, final Context context) {
		constructingController = controller;
		return context;
	}

	public View getView(final int position, final View convertView, final ViewGroup parent) {
		TextView row;

		// A new row is bound inside createView, and a recycled row is rebound here.
		if (convertView == null) {
			/** Create & prepare */
			row = (TextView) createView(position, convertView, parent);
		} else {
			/** Just Reassign data */
			bindView((TextView) convertView, position);
			row = (TextView) convertView;
		}

		return row;
	}

	/** Create the view according to our needs */
	private View createView(final int position, final View convertView, final ViewGroup parent) {
		final AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, RowMetrics.ROW_HEIGHT);
		/** Create & prepare */
		final TextView view = ViewFactory.createTextView(mContext);
		view.setLayoutParams(params);
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view.setPadding(10, 0, 0, 0);
		view.setTextAppearance(controller, R.style.VegaPreferenceTextMediumStyle);

		/** Used to bind data to the view here */
		bindView(view, position);

		return view;
	}

	/** Take data from list & bind to the view */
	private void bindView(final TextView row, final int position) {
		row.setText(MusicDatabase.formatDisplayName(getItem(position).toString()));

		if (((Selectable) items.get(position)).isSelected()) {
			/** Stay static - selected until we uncheck it */
			row.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);
			row.setTextColor(Color.WHITE);
		} else {
			/** Go to default state */
			row.setBackgroundResource(0);
			row.setTextAppearance(controller, R.style.VegaPreferenceTextMediumStyle);
		}
	}

	/** Initial load of all songs */
	@Override
	public void loadItems() {
		/** Retrieve the items (ALL) */
		final Cursor cursor = MusicDatabase.querySongs("", controller != null ? controller : constructingController);
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						try {
							items.add(new SongItem(cursor.getInt(2), cursor.getString(1), cursor.getString(0)));
						} catch (OutOfMemoryError o) {
							DialogUtils.showMessage(Strings.OUT_OF_MEMORY_MSG, mContext);

							break;
						}
					} while (cursor.moveToNext());
				}
			}
		} finally {
			// The cursor is closed even when the loop throws.
			CursorUtils.closeQuietly(cursor);
		}
	}
}
