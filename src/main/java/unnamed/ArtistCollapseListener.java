/*
 * Clears every pick in an artist group when it collapses: the group's selection flag and field are
 * both reset, and so is each of its songs.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.gardatro.gui.musicbrowser.ArtistController;

public class ArtistCollapseListener implements ExpandableListView.OnGroupCollapseListener {
   final ArtistController artistController;

   public ArtistCollapseListener( ArtistController controller ) {
      this.artistController = controller;
   }

   @Override
   public void onGroupCollapse( int groupPosition ) {
      ArtistListAdapter adapter = (ArtistListAdapter)this.artistController.expandableListView.getExpandableListAdapter();
      ArtistGroup group = (ArtistGroup)adapter.getGroup(groupPosition);
      // Loads the songs if they were never queried, so children is a list and not null for the
      // loop below.
      adapter.loadChildren(group);
      group.setSelected(false);
      group.selected = false;

      for(int i = 0; i < group.children.size(); ++i) {
         ((SongItem)group.children.get(i)).setSelected(false);
      }

   }
}
