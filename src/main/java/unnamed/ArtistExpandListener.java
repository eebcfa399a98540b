/*
 * Expanding an artist group sets the group and each of its songs to the value of
 * Options.selectAllChildren, so an expand either picks the whole group or clears it.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.gardatro.components.options.Options;
import com.gardatro.gui.musicbrowser.ArtistController;

public class ArtistExpandListener implements ExpandableListView.OnGroupExpandListener {
   final ArtistController artistController;

   public ArtistExpandListener( ArtistController controller ) {
      this.artistController = controller;
   }

   @Override
   public void onGroupExpand( int groupPosition ) {
      // Nothing happens before the controller has its list view.
      if(this.artistController.expandableListView != null) {
         ArtistListAdapter adapter = (ArtistListAdapter)this.artistController.expandableListView.getExpandableListAdapter();
         ArtistGroup group = (ArtistGroup)adapter.getGroup(groupPosition);
         // Children must be loaded before the loop, because the field stays null until
         // loadChildren has run.
         adapter.loadChildren(group);
         group.setSelected(Options.selectAllChildren);
         group.selected = Options.selectAllChildren;

         for(int i = 0; i < group.children.size(); ++i) {
            ((SongItem)group.children.get(i)).setSelected(Options.selectAllChildren);
         }
      }

   }
}
