package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.gardatro.gui.musicbrowser.ArtistController;

/**
 * Toggles the clicked child. Afterwards the group's selected field is true while any child is
 * selected, and setSelected is true only when all are. With 3 children and 2 selected, the field
 * is true and setSelected is false.
 */
public class ArtistChildClickListener implements ExpandableListView.OnChildClickListener {
   final ArtistController artistController;

   public ArtistChildClickListener( ArtistController controller ) {
      this.artistController = controller;
   }

   @Override
   public boolean onChildClick( ExpandableListView listView, View view, int groupPosition, int childPosition, long id ) {
      SongItem child = (SongItem)listView.getExpandableListAdapter().getChild(groupPosition, childPosition);
      boolean selected;
      if(!child.isSelected()) {
         selected = true;
      } else {
         selected = false;
      }

      child.setSelected(selected);
      ArtistGroup group = (ArtistGroup)listView.getExpandableListAdapter().getGroup(groupPosition);
      this.artistController.adapter.loadChildren(group);
      if(!child.isSelected()) {
         group.setSelected(false);
         int i = 0;

         // the group stays marked while any child is still selected
         while(true) {
            if(i >= group.children.size()) {
               selected = false;
               break;
            }

            if(((SongItem)group.children.get(i)).isSelected()) {
               selected = true;
               break;
            }

            ++i;
         }

         group.selected = selected;
      } else {
         // selected is still true here because the child was just selected, so it stays true unless
         // an unselected sibling is found.
         group.selected = true;

         // the group itself is selected only once all of its children are
         for(int i = 0; i < group.children.size(); ++i) {
            if(!((SongItem)group.children.get(i)).isSelected()) {
               selected = false;
               break;
            }
         }

         group.setSelected(selected);
      }

      // Redraws the rows so the new highlighting shows. Returning true consumes the click.
      listView.invalidateViews();
      return true;
   }
}
