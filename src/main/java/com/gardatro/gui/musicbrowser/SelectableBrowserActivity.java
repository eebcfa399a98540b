package com.gardatro.gui.musicbrowser;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.List;

import unnamed.SelectableItemClickListener;
import unnamed.SelectableItemSelectionListener;
import unnamed.SelectableSearchListView;

/**
 * A tab of the music browser: a list whose rows are picked by a tap, the picks read by the play
 * action.
 */
public abstract class SelectableBrowserActivity extends Activity {

    /**
     * The row tapped last.
     */
    public int selectedPosition = -1;
    public AbsListView listView;

    /**
     * Adds the files of the selected tracks, in the order the list shows them.
     */
    public abstract void addSelectedPaths(List<String> paths);

    /**
     * Shows a list whose rows a tap picks and the selection highlights.
     */
    protected void showSelectableList(SelectableSearchListView list, ListAdapter adapter) {
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SelectableItemClickListener(this));
        list.setOnItemSelectedListener(new SelectableItemSelectionListener(this));
        showList(list);
    }

    /**
     * Shows the list in a column, where a search bar can open below it.
     */
    protected void showList(AbsListView list) {
        listView = list;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
}
