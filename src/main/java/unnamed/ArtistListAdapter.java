/*
 * Backs the expandable artist list: the constructor reads all artist rows into a list of
 * ArtistGroup once, and each group's songs are queried only when first needed and then cached on
 * group.children. Group rows are single TextViews, while song rows mirror the album rows, with a
 * square cover at child index 0 and a two-line title at index 1. The selected flags on groups and
 * songs, which the artist listeners change, decide at bind time which rows get the pressed style.
 * getGroups hands out the adapter's own list, so changes to it are seen directly by the adapter.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.gui.musicbrowser.ArtistController;

import java.util.LinkedList;
import java.util.List;

public class ArtistListAdapter extends BaseExpandableListAdapter {
   final ArtistController artistController;
   /**
    * Used only inside the constructor and closed in its finally block.
    */
   private Cursor cursor;
   private final BitmapDrawable defaultCover;
   /**
    * Groups are kept in cursor order, and group positions index straight into this list.
    */
   private List groups;

   public static List getGroups( ArtistListAdapter adapter ) {
      return adapter.groups;
   }

   public ArtistListAdapter( ArtistController controller ) {
      super();
      this.groups = new LinkedList();
      this.artistController = controller;
      // Reads the artist id from column 0, the name from column 1 and an int from column 2 into
      // each ArtistGroup.
      this.cursor = MusicDatabase.queryArtists("", controller);
      Bitmap bitmap = BitmapFactory.decodeResource(controller.getApplicationContext().getResources(), R.drawable.album_no_cover, new DecodeOptions());
      this.defaultCover = new BitmapDrawable(bitmap);
      if(this.cursor != null) {
         try {
            while(this.cursor.moveToNext()) {
               this.groups.add(new ArtistGroup(this.cursor.getLong(0), this.cursor.getString(1), this.cursor.getInt(2)));
            }
         } catch (RuntimeException e) {
            // The failure is reported and then rethrown, so the adapter is not built; the cursor
            // is still closed by finally.
            ExceptionReporter.reportException(e, true);
            throw e;
         } finally {
            CursorUtils.closeQuietly(this.cursor);
         }
      }
   }

   @Override
   public Object getChild( int groupPosition, int childPosition ) {
      // Unlike getGroup this does no clamping, so a position out of range throws from List.get.
      ArtistGroup group = (ArtistGroup)this.groups.get(groupPosition);
      this.loadChildren(group);
      return group.getChild(childPosition);
   }

   // children are queried lazily the first time a group needs them
   public void loadChildren( ArtistGroup group ) {
      // Songs are queried once per group; a null group or one already loaded is left alone, and if
      // the query returns no cursor an empty list is cached and not retried.
      if(group != null && group.children == null) {
         List children = new LinkedList();
         Cursor songCursor = MusicDatabase.querySongs(group.artistId, this.artistController);
         if(songCursor != null) {
            while(songCursor.moveToNext()) {
               SongItem song = new SongItem(songCursor.getString(2), songCursor.getString(3), songCursor.getLong(0), songCursor.getLong(4));
               // New songs start unselected, so only the listeners turn them on.
               song.setSelected(false);
               children.add(song);
            }

            CursorUtils.closeQuietly(songCursor);
         }

         group.children = children;
      }

   }

   @Override
   public long getChildId( int groupPosition, int childPosition ) {
      // Ids are just positions, which hasStableIds declares stable.
      return childPosition;
   }

   @Override
   public int getChildrenCount( int groupPosition ) {
      ArtistGroup group = (ArtistGroup)this.groups.get(groupPosition);
      int size;
      if(group != null) {
         this.loadChildren(group);
         size = group.children.size();
      } else {
         size = 0;
      }

      return size;
   }

   public TextView createTextView( int padding ) {
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RowMetrics.ROW_HEIGHT);
      TextView view = ViewFactory.createTextView(this.artistController);
      view.setLayoutParams(params);
      // Unlike AlbumListAdapter's title view, this one combines both gravity flags in a single
      // call.
      view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      view.setPadding(padding, 0, 0, 0);
      view.setTextAppearance(this.artistController, R.style.VegaPreferenceTextMediumStyle);
      return view;
   }

   @Override
   public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
      View row;
      if(convertView == null) {
         // A new row is built with the application context; a recycled one is rebound in the same
         // order, title first.
         row = this.createChildRow(groupPosition, childPosition, AppConstants.getAppContext());
      } else {
         ViewGroup group = (ViewGroup)convertView;
         row = group;
         this.bindChildTitle((TextView)group.getChildAt(1), groupPosition, childPosition);
         this.bindChildCover((ImageView)group.getChildAt(0), groupPosition, childPosition);
      }

      return row;
   }

   public View createChildRow( int groupPosition, int childPosition, Context context ) {
      LinearLayout layout = ViewFactory.createRowLayout(context);
      // The title must be created before the cover: getChild, which the title calls, is what loads
      // the group's songs, and bindChildCover reads them without loading.
      TextView titleView = this.createChildTitle(groupPosition, childPosition);
      int rowHeight = (int)(titleView.getLineHeight() * 2.3D);
      ImageView coverView = this.createChildCover(groupPosition, childPosition);
      layout.addView(coverView);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)coverView.getLayoutParams();
      params.height = rowHeight;
      params.width = rowHeight;
      layout.addView(titleView);
      params = (LinearLayout.LayoutParams)titleView.getLayoutParams();
      DisplayMetrics metrics = new DisplayMetrics();
      // The title gets the screen width minus the square cover; for example, 480 - 46 = 434 px.
      this.artistController.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // the title takes the screen width left over beside the square cover
      params.width = metrics.widthPixels - rowHeight;
      params.height = rowHeight;
      return layout;
   }

   public ImageView createChildCover( int groupPosition, int childPosition ) {
      ImageView view = ViewFactory.createImageView(AppConstants.getAppContext());
      this.bindChildCover(view, groupPosition, childPosition);
      return view;
   }

   public TextView createChildTitle( int groupPosition, int childPosition ) {
      // Child padding of 10 matches the padding applySelection gives a selected child.
      TextView view = this.createTextView(10);
      this.bindChildTitle(view, groupPosition, childPosition);
      return view;
   }

   // out-of-range positions are clamped to the first or last group
   @Override
   public Object getGroup( int groupPosition ) {
      Object group;
      // With 5 groups, position -1 returns group 0 and position 7 returns group 4; with no groups
      // every call throws.
      if(groupPosition < 0) {
         group = this.groups.get(0);
      } else if(groupPosition >= this.getGroupCount()) {
         group = this.groups.get(this.getGroupCount() - 1);
      } else {
         group = this.groups.get(groupPosition);
      }

      return group;
   }

   @Override
   public int getGroupCount() {
      return this.groups.size();
   }

   @Override
   public long getGroupId( int groupPosition ) {
      return groupPosition;
   }

   @Override
   public View getGroupView( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent ) {
      TextView view;
      if(convertView == null) {
         // Group rows are indented by ArtistController.groupPadding, which applySelection also
         // restores for a selected group.
         view = this.createTextView(ArtistController.groupPadding);
      } else {
         view = (TextView)convertView;
      }

      // Rebinding runs for both new and recycled views, so a reused view picks up the current
      // group's text and selection.
      this.bindGroupTitle(view, groupPosition);
      return view;
   }

   @Override
   public boolean isChildSelectable( int groupPosition, int childPosition ) {
      return true;
   }

   @Override
   public boolean hasStableIds() {
      return true;
   }

   /**
    * Either view may be null. A selected item gets the pressed style with its matching padding; an
    * unselected one has its background cleared and its text style set back.
    */
   private void applySelection( View groupView, View childView, Selectable item ) {
      if(item.isSelected()) {
         if(childView != null) {
            this.applyPressedStyle(childView, 10);
         }

         if(groupView != null) {
            this.applyPressedStyle(groupView, ArtistController.groupPadding);
         }
      } else {
         if(childView != null) {
            childView.setBackgroundResource(0);
            ((TextView)childView).setTextAppearance(this.artistController, R.style.VegaPreferenceTextMediumStyle);
         }

         if(groupView != null) {
            groupView.setBackgroundResource(0);
            ((TextView)groupView).setTextAppearance(this.artistController, R.style.VegaPreferenceTextMediumStyle);
         }
      }

   }

   private void applyPressedStyle( View view, int padding ) {
      // setBackgroundResource can replace the view's padding with the drawable's own, so the
      // padding is set again after it.
      view.setBackgroundResource(R.drawable.list_selector_shape_vega_pressed);
      ((TextView)view).setTextColor(Color.WHITE);
      view.setPadding(padding, 0, 0, 0);
   }

   private void bindGroupTitle( TextView view, int groupPosition ) {
      // getGroup clamps the position, so this always binds some group when the list is not empty.
      view.setText(MusicDatabase.formatDisplayName(this.getGroup(groupPosition).toString()));
      this.applySelection(view, null, (ArtistGroup)this.getGroup(groupPosition));
   }

   private void bindChildTitle( TextView view, int groupPosition, int childPosition ) {
      view.setText(MusicDatabase.formatDisplayName(this.getChild(groupPosition, childPosition).toString()));
      this.applySelection(null, view, (SongItem)this.getChild(groupPosition, childPosition));
      view.setGravity(Gravity.CENTER_VERTICAL);
      view.setLines(2);
   }

   private void bindChildCover( ImageView view, int groupPosition, int childPosition ) {
      // Reads children directly without loading them; both callers bind the title first, and that
      // loads the songs through getChild.
      SongItem song = (SongItem)((ArtistGroup)this.groups.get(groupPosition)).children.get(childPosition);
      boolean missing;
      String albumName;
      long albumId;
      if(song != null) {
         String artist = song.getArtist();
         albumName = song.getAlbumName();
         if(artist != null && !artist.equals("")) {
            missing = false;
         } else {
            missing = true;
         }

         albumId = song.getAlbumId();
      } else {
         // A null song is not counted as missing, but its empty album name still leads to the
         // default cover below.
         missing = false;
         albumName = "";
         albumId = 0L;
      }

      if(!missing && albumName != null && albumName.length() != 0) {
         view.setImageDrawable(MusicDatabase.loadCover(AppConstants.getAppContext(), albumId, this.defaultCover));
      } else {
         view.setBackgroundDrawable(this.defaultCover);
         // Clearing the image keeps a recycled child row from showing another album's cover.
         view.setImageDrawable(null);
      }

   }
}
