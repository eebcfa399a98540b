package unnamed;

import android.widget.ExpandableListView;

import com.gardatro.gui.musicbrowser.GenreController;

public class GenreCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final GenreController controller;

	public GenreCollapseListener(final GenreController controller) {
		this.controller = controller;
	}

	/**
	 * This listener deals with both the model & the view
	 */
	@Override
	public void onGroupCollapse(final int groupPosition) {
		// The listener assumes the controller's list is an ExpandableListView backed by a
		// GenreExpandableAdapter.
		final GenreExpandableAdapter adapter = (GenreExpandableAdapter) ((ExpandableListView) controller.listView).getExpandableListAdapter();
		final GenreGroup genre = (GenreGroup) adapter.getGroup(groupPosition);

		/** Deselect the host group & clear its selection state */
		genre.setSelected(false);
		// Collapsing always clears the genre and every one of its artists, whatever was picked
		// before.
		genre.hasSelection = false;

		/** Load the children so we can use them */
		adapter.loadArtists(genre);

		/** Now the artists */
		for (int i = 0; i < genre.children.size(); i++) {
			((ArtistGroup) genre.children.get(i)).setSelected(false);
		}
	}
}
