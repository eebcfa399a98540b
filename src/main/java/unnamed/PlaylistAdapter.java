/*
 * Fills a list view from a plain list: the count and items come straight from the list, each row's
 * id is its position, and each row is built by reflection from itemClass and then filled by its
 * bind method.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardatro.gui.playlists.PlaylistsController;

import java.util.List;

/**
 * Shows the media library's entries in rows of the given view class, which takes a Context and
 * is Bindable.
 */
public class PlaylistAdapter extends BaseAdapter {

    private final Context context;
    private final List entries;
    private final Class itemClass;

    public PlaylistAdapter(PlaylistsController controller, Context context, List entries, Class itemClass) {
        this.context = context;
        this.entries = entries;
        this.itemClass = itemClass;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // isInstance is false for null, so both a missing row and a recycled row of another class
        // get a fresh instance from the public Context constructor. A class without that
        // constructor fails as an IllegalArgumentException carrying the class name.
        if (!itemClass.isInstance(row)) {
            try {
                row = (View) itemClass.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(itemClass.getName(), e);
            }
        }
        // The view bind returns is the one shown, and it may differ from the row passed in.
        return ((Bindable) row).bind(entries.get(position));
    }
}
