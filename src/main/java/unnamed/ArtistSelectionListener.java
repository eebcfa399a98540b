/*
 * Marks the row that has selection focus in the artist list. Each time a new row gets focus, the
 * previous row is set back to the pressed background, and the new row gets the long-press
 * background and is remembered only if its item is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardatro.R;
import com.gardatro.gui.musicbrowser.ArtistController;

public class ArtistSelectionListener implements AdapterView.OnItemSelectedListener {
   final ArtistController artistController;
   View selectedView;

   public ArtistSelectionListener( ArtistController controller ) {
      this.artistController = controller;
      this.selectedView = null;
   }

   @Override
   public void onItemSelected( AdapterView parent, View view, int position, long id ) {
      if(this.selectedView != null) {
         // The remembered view belonged to a selected item, so it goes back to the plain pressed
         // look when focus moves.
         this.selectedView.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);
      }

      if(((Selectable)parent.getAdapter().getItem(position)).isSelected()) {
         view.setBackgroundResource(R.drawable.list_selector_background_longpress);
         this.selectedView = view;
      } else {
         // Nothing is remembered for an unselected item, so the next focus change leaves this view
         // alone.
         this.selectedView = null;
      }

   }

   @Override
   public void onNothingSelected( AdapterView parent ) {}
}
