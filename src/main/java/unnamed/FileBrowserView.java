/*
 * Builds the file browsers' screen as a vertical stack: a folder label on top, the entry list in
 * the middle and a row of two buttons at the bottom. setController routes every list click, long
 * click and selection, and both button clicks, to one controller. setItems gives the adapter a new
 * list of FileItems and refreshes it. Each row is an OpenFileItemView, reused when the list offers
 * one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatro.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of the file browsers: the current folder, its entries (OpenFileItemView rows) and
 * the action and cancel buttons.
 */
public class FileBrowserView extends LinearLayout {

    /** The background of a marked row. */
    private static final int MARKED_COLOR = 0xFF8EC1F0;

    private final TextView folderLabel;
    private final ListView listView;
    private final Button actionButton;
    private final Button cancelButton;
    private final ItemAdapter adapter = new ItemAdapter();

    public FileBrowserView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        folderLabel = ViewFactory.createTextView(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        actionButton = ViewFactory.createPlainButton(context);
        cancelButton = ViewFactory.createButton(Strings.CANCEL, context);

        LinearLayout buttons = ViewFactory.createRowLayout(context);
        // Zero width with weight 1 on both buttons splits the row into equal halves, whatever
        // their labels.
        buttons.addView(actionButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(cancelButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        addView(folderLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the list all the height the label and the buttons leave,
        // so the buttons stay on screen however long the list is.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getFolderLabel() {
        return folderLabel;
    }

    public ListView getListView() {
        return listView;
    }

    public Button getActionButton() {
        return actionButton;
    }

    public View getCancelButton() {
        return cancelButton;
    }

    /**
     * Sends the clicks and selections of the list and the buttons to the controller (either
     * browser).
     */
    public <T extends View.OnClickListener & AdapterView.OnItemClickListener
            & AdapterView.OnItemLongClickListener & AdapterView.OnItemSelectedListener> void setController(T controller) {
        // One object takes all five, and both buttons share its click handler, so it has to tell
        // them apart by the View it is given, for instance by comparing it with getActionButton.
        listView.setOnItemClickListener(controller);
        listView.setOnItemLongClickListener(controller);
        listView.setOnItemSelectedListener(controller);
        actionButton.setOnClickListener(controller);
        cancelButton.setOnClickListener(controller);
    }

    /**
     * Shows these FileItems.
     */
    public void setItems(List items) {
        // The list is kept as given, not copied, and must not be null because getCount and getView
        // read it directly; later changes to it show only after another notify.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /** The rows of the list. */
    private class ItemAdapter extends BaseAdapter {
        List items = new ArrayList();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FileItem item = (FileItem) items.get(position);
            OpenFileItemView row = convertView instanceof OpenFileItemView
                    ? (OpenFileItemView) ((Bindable) convertView).bind(item)
                    : new OpenFileItemView(getContext(), item);
            // The background is set on every call, not only for marked items, because a recycled
            // row that was marked would otherwise keep the blue color.
            Drawable background = item.isMarked() ? new ColorDrawable(MARKED_COLOR) : row.getDefaultBackground();
            row.setBackground(background);
            return row;
        }
    }
}
