package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gardatro.R;

/** This listview has built-in search. Uses FilterableListAdapter to do it. */
public class SearchableListView extends ListView implements View.OnLongClickListener  {
	/**
	 * A null searchField means the search bar is hidden. SearchKeyListener and the menu use this
	 * to decide whether to show it.
	 */
	protected EditText searchField;
	LinearLayout searchBar;
	ViewGroup parent;

	public SearchableListView(final Context context) {
		super(context);
		setOnKeyListener(new SearchKeyListener(this));
	}

	/**
	 * Removes it completely - bye
	 */
	protected void hideSearch() {
		// Only valid after showSearch has stored the parent. The adapter must be a
		// FilterableListAdapter.
		parent.removeView(searchBar);
		((FilterableListAdapter) getAdapter()).filter("");
		searchField = null;
	}

	public void showSearch() {
		parent = (ViewGroup) getParent();
		// Nothing is shown when the list has no parent yet or the bar is already open.
		if (parent != null)
			// just in case not already present
			if (searchField == null) {
				/** Place the search field into an horizontal layout */
				searchField = ViewFactory.createEditText(getContext());
				searchField.setOnLongClickListener(this);
				searchField.addTextChangedListener(new SearchTextWatcher(this));

				/** The add that layout to the current parent */
				searchBar = ViewFactory.createLinearLayout(getContext());
				searchBar.setOrientation(LinearLayout.HORIZONTAL);
				// The bar is appended last in the parent, below the list.
				parent.addView(searchBar);

				/** Add search field */
				searchBar.addView(searchField);

				/** Param fixes */
				((LinearLayout.LayoutParams) searchField.getLayoutParams()).setMargins(0, 0, 0, 5);
				((LinearLayout.LayoutParams) searchField.getLayoutParams()).weight = 1;

				/** Draw at bottom only */
				searchBar.setGravity(Gravity.BOTTOM);

				RelativeLayout buttons = new RelativeLayout(getContext());
				buttons.setGravity(Gravity.BOTTOM);

				/** Create & add the cancel button */
				ImageButton cancel = ViewFactory.createImageButton(getContext());
				cancel.setImageResource(android.R.drawable.ic_delete);

				cancel.setBackgroundResource(R.drawable.btn_default_vega);
				// setBaselineAlignBottom exists only from Honeycomb on, so older devices skip it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					cancel.setBaselineAlignBottom(true);
				cancel.setScaleType(ImageView.ScaleType.FIT_END);
				RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
				cancel.setLayoutParams(relparams);
				buttons.addView(cancel);

				searchBar.addView(buttons);

				/** Register callbacks, focus */
				cancel.setOnClickListener(new SearchClearClickListener(this));
				// toggleSoftInput flips the keyboard, so a keyboard that is already open would
				// close.
				searchField.requestFocus();

				((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
			}
	}

	/**
	 * Consuming the long press keeps it from reaching the list.
	 */
	@Override
	public boolean onLongClick(View v) {
		/** Do nothing, prevent pass to parent */
		return true;
	}
}
