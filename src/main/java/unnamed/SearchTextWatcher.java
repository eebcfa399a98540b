/*
 * Only afterTextChanged acts: it gives the adapter the whole current text as the filter, so each
 * edit filters by the full text, not by the change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the searchable list by the search bar's text as it is typed.
 */
public class SearchTextWatcher implements TextWatcher {

    private final SearchableListView listView;

    public SearchTextWatcher(SearchableListView listView) {
        this.listView = listView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The list's adapter must be a FilterableListAdapter, or the cast fails.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((FilterableListAdapter) listView.getAdapter()).filter(s.toString());
    }
}
