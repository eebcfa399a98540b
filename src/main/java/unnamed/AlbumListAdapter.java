/*
 * Shows the album list as rows of a cover and a title, using the item list and context kept by
 * FilterableListAdapter. loadItems fills items from an album cursor, and getView either builds a
 * row or rebinds a recycled one. Each row is a horizontal LinearLayout with a square cover at
 * child index 0 and a two-line title at index 1, and the recycle path relies on that order. An
 * item's selected flag decides whether its title gets the pressed background with white text. An
 * album with no artist or album name shows the shared default cover.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.gui.musicbrowser.AlbumController;

import java.util.LinkedList;
import java.util.Queue;

public class AlbumListAdapter extends FilterableListAdapter {
   private final int coverSize;
   final AlbumController albumController;
   /**
    * Decoded once in the constructor and shared by every row, both as the fallback handed to
    * loadCover and as the background when no cover can be looked up.
    */
   private final BitmapDrawable defaultCover;
   private Queue queue = new LinkedList();

   public AlbumListAdapter( AlbumController controller, Context context, ListView listView ) {
      super(context, listView);
      this.albumController = controller;
      this.coverSize = 75;
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.album_no_cover, new DecodeOptions());
      this.defaultCover = new BitmapDrawable(bitmap);
   }

   @Override
   public void loadItems() {
      Cursor cursor = null;

      try {
         // Each row is read by column: strings from columns 2 and 3 and longs from columns 0 and
         // 4, the same layout ArtistListAdapter.loadChildren reads for songs.
         cursor = MusicDatabase.queryAlbums("", this.mContext);
         if(cursor != null) {
            while(cursor.moveToNext()) {
               SongItem song = new SongItem(cursor.getString(2), cursor.getString(3), cursor.getLong(0), cursor.getLong(4));
               // items is not cleared here, so a repeated call adds only rows that SongItem's
               // equals does not match against ones already held.
               if(!this.items.contains(song)) {
                  this.items.add(song);
               }
            }
         }
      } finally {
         // Runs in finally, so the cursor is closed even when a getter throws, and it is also
         // reached with a null cursor when the query returned none.
         CursorUtils.closeQuietly(cursor);
      }

   }

   @Override
   public View getView( int position, View convertView, ViewGroup parent ) {
      Context context;
      // Falls back to the application context when the adapter was given none.
      if(this.mContext == null) {
         context = AppConstants.getAppContext();
      } else {
         context = this.mContext;
      }

      View row;
      if(convertView == null) {
         row = this.createRow(position, context);
      } else {
         ViewGroup group = (ViewGroup)convertView;
         row = group;
         // A recycled row keeps its views, so only the text, selection look and cover are rebound,
         // using the child order set up in createRow.
         this.bindTitle((TextView)group.getChildAt(1), position);
         this.bindCover((ImageView)group.getChildAt(0), position, context);
      }

      return row;
   }

   public View createRow( int position, Context context ) {
      LinearLayout layout = ViewFactory.createRowLayout(context);
      TextView titleView = this.createTitleView(position, context);
      // Row height is 2.3 title lines; for example, a 20 px line height gives 46 px, and the cover
      // becomes a 46 by 46 square.
      int rowHeight = (int)(titleView.getLineHeight() * 2.3D);
      ImageView coverView = this.createCoverView(position, context);
      layout.addView(coverView);
      // LinearLayout.addView swaps any layout params it does not accept for
      // LinearLayout.LayoutParams, which is why the cast is done only after adding.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)coverView.getLayoutParams();
      params.width = rowHeight;
      params.height = rowHeight;
      layout.addView(titleView);
      params = (LinearLayout.LayoutParams)titleView.getLayoutParams();
      DisplayMetrics metrics = new DisplayMetrics();
      // Needs albumController for its window manager; with a 480 px wide screen and a 46 px row,
      // the title gets 434 px.
      this.albumController.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // the title takes the screen width left over beside the square cover
      params.width = metrics.widthPixels - rowHeight;
      params.height = rowHeight;
      layout.setGravity(Gravity.CENTER_VERTICAL);
      return layout;
   }

   public TextView createTitleView( int position, Context context ) {
      // These list params are converted when the view is added to the row layout, and createRow
      // then sets the width and the height again.
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RowMetrics.ROW_HEIGHT);
      TextView view = ViewFactory.createTextView(context);
      view.setLayoutParams(params);
      view.setGravity(Gravity.LEFT);
      view.setGravity(Gravity.CENTER_VERTICAL);
      this.bindTitle(view, position);
      view.setPadding(10, 0, 0, 0);
      view.setTextAppearance(this.albumController, R.style.VegaPreferenceTextMediumStyle);
      view.setLines(2);
      // Runs after setTextAppearance, which may have reset the white colour that bindTitle gave a
      // selected item.
      this.applySelection(view, (Selectable)this.items.get(position));
      return view;
   }

   public ImageView createCoverView( int position, Context context ) {
      ImageView view = ViewFactory.createImageView(context);
      this.bindCover(view, position, context);
      return view;
   }

   private void bindTitle( TextView view, int position ) {
      view.setText(MusicDatabase.formatDisplayName(this.getItem(position).toString()));
      if(((Selectable)this.items.get(position)).isSelected()) {
         view.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);
         view.setTextColor(Color.WHITE);
      } else {
         view.setBackgroundResource(0);
         view.setTextAppearance(this.albumController, R.style.VegaPreferenceTextMediumStyle);
      }

   }

   private void bindCover( ImageView view, int position, Context context ) {
      SongItem song = (SongItem)this.items.get(position);
      String text = song.getArtist();
      boolean missing;
      // An artist that is null or "" counts as missing, so the default cover is used whatever the
      // album name is.
      if(text != null && !text.equals("")) {
         missing = false;
      } else {
         missing = true;
      }

      text = song.getAlbumName();
      if(!missing && text != null && text.length() != 0) {
         long albumId = song.getAlbumId();
         // loadCover is given the default drawable to fall back on when it finds no cover for this
         // album id.
         view.setImageDrawable(MusicDatabase.loadCover(context, albumId, this.defaultCover));
      } else {
         view.setBackgroundDrawable(this.defaultCover);
         // Clearing the image keeps a recycled row from showing the previous album's cover over
         // the default background.
         view.setImageDrawable(null);
      }

   }

   /**
    * Only the selected case is handled; an unselected item keeps the look it was created with.
    */
   private void applySelection( View view, Selectable item ) {
      if(item.isSelected()) {
         view.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);
         ((TextView)view).setTextColor(Color.WHITE);
         view.setPadding(10, 0, 0, 0);
      }

   }
}
