package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.gardatro.gui.musicbrowser.GenreController;

public class GenreChildClickListener implements ExpandableListView.OnChildClickListener {
	final GenreController controller;

	public GenreChildClickListener(final GenreController controller) {
		this.controller = controller;
	}

	public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
		boolean selected = false;
		final ArtistGroup artist = (ArtistGroup) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		// The click only toggles the artist, and the genre state below is then recomputed from all
		// the children.
		artist.setSelected(!artist.isSelected());
		final GenreGroup genre = (GenreGroup) parent.getExpandableListAdapter().getGroup(groupPosition);

		/** Make sure the children of the genre are loaded */
		controller.adapter.loadArtists(genre);

		// After a deselect the genre cannot be fully selected, and it keeps hasSelection only
		// while another artist is still selected.
		if (!artist.isSelected()) {
			genre.setSelected(false);
			/** We need to see if any of the kids is selected. */

			/** First escape routine - see if any are selected */
			for (int i = 0; i < genre.children.size(); i++) {
				if (((ArtistGroup) genre.children.get(i)).isSelected()) {
					selected = true;

					break;
				}
			}
			genre.hasSelection = selected;
		} else {
			/** If all are selected, we need to mark the genre as selected. */
			genre.hasSelection = true;
			// After a select the genre becomes selected only if every child is selected. Example:
			// 2 of 3 selected plus this click gives 3 of 3.
			selected = true;
			for (int i = 0; i < genre.children.size(); i++) {
				if (!((ArtistGroup) genre.children.get(i)).isSelected()) {
					selected = false;

					break;
				}
			}
			genre.setSelected(selected);
		}

		// Redraws the rows so the new backgrounds show.
		parent.invalidateViews();
		// The click is always consumed.
		return true;
	}
}
