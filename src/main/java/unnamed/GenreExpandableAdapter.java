package unnamed;

import android.database.Cursor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.gui.musicbrowser.GenreController;

import java.util.LinkedList;
import java.util.List;

/**
 * Genres are read once in the constructor, and each genre's artists are loaded lazily on first
 * use.
 */
public class GenreExpandableAdapter extends BaseExpandableListAdapter {
	private List items = new LinkedList();
	final GenreController controller;

	public static List getItems(final GenreExpandableAdapter adapter) {
		return adapter.items;
	}

	public GenreExpandableAdapter(final GenreController controller) {
		super();
		this.controller = controller;

		/** First load groups (genres) */
		Cursor cursor = MusicDatabase.queryGenres(null, controller);
		Cursor tmpCursor;

		// A null cursor leaves the adapter with no groups.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				GenreGroup genre;

				do {
					genre = new GenreGroup(cursor.getLong(0), cursor.getString(1));

					/** Let's see if there are entries for this genre at all */
					tmpCursor = MusicDatabase.queryGenreChildren(genre.id, controller);
					if (tmpCursor != null) {
						if (tmpCursor.moveToFirst()) {
							// Only genres whose child query returns at least one row are listed,
							// so empty genres never appear.
							items.add(genre);
						}

						CursorUtils.closeQuietly(tmpCursor);
					}
				} while (cursor.moveToNext());
			}
			CursorUtils.closeQuietly(cursor);
		}
	}

	/** Load the artists for a genre */
	public void loadArtists(final GenreGroup genre) {
		/** If we should do it */
		if (genre == null || genre.children != null) return;

		/** Data source for this group */
		final List children = new LinkedList();

		/** Get entries for this genre */
		final Cursor cursor = MusicDatabase.queryGenreChildren(genre.id, controller);
		// A non-null children list marks the genre as loaded. It is never queried again, even when
		// the load produced nothing.
		ArtistGroup artist;

		// A null cursor still stores an empty list, so the genre shows no artists.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					artist = new ArtistGroup(cursor.getLong(0), cursor.getString(1), 0);
					artist.setSelected(false);

					/** Add now if not exists */
					if (!children.contains(artist)) children.add(artist);
				} while (cursor.moveToNext());
			}

			CursorUtils.closeQuietly(cursor);
		}

		// The list is assigned only after it is fully built.
		genre.children = children;
	}

	/** Mandatory */
	public int getGroupCount() {
		return items.size();
	}

	/** Mandatory - our problem is to load the data source FIRST */
	public int getChildrenCount(final int groupPosition) {
		// Children are null until loaded, so they must be loaded before size() is read.
		loadArtists((GenreGroup) items.get(groupPosition));

		return ((GenreGroup) items.get(groupPosition)).children.size();
	}

	/** Mandatory */
	public Object getGroup(final int groupPosition) {
		return items.get(groupPosition);
	}

	/** Mandatory */
	public Object getChild(final int groupPosition, final int childPosition) {
		// Same lazy load as getChildrenCount, so a child can be fetched before its count.
		loadArtists((GenreGroup) items.get(groupPosition));

		return ((GenreGroup) items.get(groupPosition)).children.get(childPosition);
	}

	/** Mandatory */
	public long getGroupId(final int groupPosition) {
		// Ids are plain positions.
		return groupPosition;
	}

	/** Mandatory */
	public long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}

	/** Mandatory */
	public boolean hasStableIds() {
		return true;
	}

	/** Create view for genre/artist */
	public TextView createGroupView() {
		final AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, RowMetrics.ROW_HEIGHT);
		/** Create & prepare */
		final TextView group = ViewFactory.createTextView(controller);
		group.setLayoutParams(params);
		group.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		group.setPadding(GenreController.leftPadding, 0, 0, 0);
		group.setTextAppearance(controller, R.style.VegaPreferenceTextMediumStyle);

		/** Done */
		return group;
	}

	/** Mandatory - bind data to the view - deal with selection */
	public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
		TextView view;

		if (convertView == null) {
			/** Create & prepare */
			view = createGroupView();
		} else view = (TextView) convertView;

		/** Bind data */
		bindGroupView(view, groupPosition);

		/** We're done */
		return view;
	}

	/** Used to bind data to the view here */
	private void bindGroupView(final TextView view, final int groupPosition) {
		view.setText(MusicDatabase.formatDisplayName(getGroup(groupPosition).toString()));

		/** Deal with selection */
		applySelection(view, (GenreGroup) getGroup(groupPosition));
	}

	/** Mandatory - bind data to the view - deal with selection */
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
		TextView view;

		if (convertView == null) {
			view = createGroupView();
		} else view = (TextView) convertView;

		bindChildView(view, groupPosition, childPosition);

		return view;
	}

	/** Used to bind data to the view here */
	private void bindChildView(final TextView view, final int groupPosition, final int childPosition) {
		view.setText(MusicDatabase.formatDisplayName(getChild(groupPosition, childPosition).toString()));

		/** Deal with selection */
		applySelection(view, (ArtistGroup) getChild(groupPosition, childPosition));
	}

	/** Mandatory */
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return true;
	}

	/** Used to deal with selection issues */
	private void applySelection(final View view, final Selectable group) {
		// The selected look is the same drawable that GenreSelectionListener restores when focus
		// leaves a row.
		if (group.isSelected()) {
			/** Stay static - selected until we uncheck it */
			view.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);
			((TextView) view).setTextColor(Color.WHITE);
			view.setPadding(GenreController.leftPadding, 0, 0, 0);
		} else {
			/** Go to default state */
			view.setBackgroundResource(0);
			((TextView) view).setTextAppearance(controller, R.style.VegaPreferenceTextMediumStyle);
		}
	}
}
