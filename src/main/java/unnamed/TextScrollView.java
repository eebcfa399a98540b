/*
 * Vertical scroller holding a linear layout with a single text view; setText replaces the shown
 * text.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class TextScrollView extends ScrollView {

	private TextView textView;

	public TextScrollView(Context context) {
		super(context);

		textView = ViewFactory.createTextView(context);
		// One params object goes to both the scroll view and the inner layout; the later
		// reassignment of params leaves it untouched.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		setLayoutParams(params);

		LinearLayout layout = ViewFactory.createLinearLayout(context);
		layout.setLayoutParams(params);
		addView(layout);

		layout.addView(textView);

		// After addView these are the params the layout generated for the text view, widened here
		// to fill both ways.
		params = textView.getLayoutParams();
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
	}

	public void setText(String txt) {
		textView.setText(txt);
	}
}
