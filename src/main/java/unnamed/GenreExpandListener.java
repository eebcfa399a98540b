package unnamed;

import android.widget.ExpandableListView;

import com.gardatro.components.options.Options;
import com.gardatro.gui.musicbrowser.GenreController;

public class GenreExpandListener implements ExpandableListView.OnGroupExpandListener {
	final GenreController controller;

	public GenreExpandListener(final GenreController controller) {
		this.controller = controller;
	}

	/** This listener deals with both the model & the view */
	@Override
	public void onGroupExpand(final int groupPosition) {
		final GenreExpandableAdapter adapter = (GenreExpandableAdapter) ((ExpandableListView) controller.listView).getExpandableListAdapter();
		final GenreGroup genre = (GenreGroup) adapter.getGroup(groupPosition);

		/** Set the host group selected depending if selectAllChildren is enabled or not */
		genre.setSelected(Options.selectAllChildren);
		// Expanding overwrites any earlier artist choice, so every child ends up matching the
		// option.
		genre.hasSelection = Options.selectAllChildren;

		/** Load the children so we can use them */
		adapter.loadArtists(genre);

		/** Now the artists */
		for (int i = 0; i < genre.children.size(); i++) {
			((ArtistGroup) genre.children.get(i)).setSelected(Options.selectAllChildren);
		}
	}
}
