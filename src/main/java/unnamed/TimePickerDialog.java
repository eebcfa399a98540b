/*
 * Dialog for jumping playback to a time: hour, minute and second pickers plus an OK button. The
 * pickers and button are made in the constructor, onCreate only arranges them, and a click turns
 * the picked time into milliseconds for PlaybackEngine.seekTo before hiding the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.Strings;
import com.gardatro.components.NumberPicker;

public class TimePickerDialog extends Dialog implements View.OnClickListener {

	private NumberPicker hourPicker;
	private NumberPicker minutePicker;
	private NumberPicker secondPicker;

	private Button okButton;

	public TimePickerDialog(Context context) {
		super(context);

		// Bounds given to the factory are 0 to 24 for hours and 0 to 60 for minutes and seconds.
		hourPicker = ViewFactory.createNumberPicker(getContext(), 0, 24);
		minutePicker = ViewFactory.createNumberPicker(getContext(), 0, 60);
		secondPicker = ViewFactory.createNumberPicker(getContext(), 0, 60);

		okButton = ViewFactory.createPlainButton(getContext());
		okButton.setText(Strings.OK);
		okButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		LinearLayout rootLayout = new LinearLayout(getContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		setTitle(Strings.GOTO);

		// Three vertical columns, each a centered caption over its picker, sit side by side in one
		// row above the button.
		LinearLayout numbersLayout = new LinearLayout(getContext());
		numbersLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView caption;

		LinearLayout hourLayout = new LinearLayout(getContext());
		hourLayout.setOrientation(LinearLayout.VERTICAL);
		caption = new TextView(getContext());
		caption.setText(Strings.HOUR_FORMAT);
		caption.setGravity(Gravity.CENTER);
		hourLayout.addView(caption);
		hourLayout.addView(hourPicker);

		LinearLayout minuteLayout = new LinearLayout(getContext());
		minuteLayout.setOrientation(LinearLayout.VERTICAL);
		caption = new TextView(getContext());
		caption.setText(Strings.MINUTE_FORMAT);
		caption.setGravity(Gravity.CENTER);
		minuteLayout.addView(caption);
		minuteLayout.addView(minutePicker);

		LinearLayout secondLayout = new LinearLayout(getContext());
		secondLayout.setOrientation(LinearLayout.VERTICAL);
		caption = new TextView(getContext());
		caption.setText(Strings.SECOND_FORMAT);
		caption.setGravity(Gravity.CENTER);
		secondLayout.addView(caption);
		secondLayout.addView(secondPicker);

		numbersLayout.addView(hourLayout);
		numbersLayout.addView(minuteLayout);
		numbersLayout.addView(secondLayout);

		rootLayout.addView(numbersLayout);
		rootLayout.addView(okButton);

		setContentView(rootLayout);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sums the pickers in seconds: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
	 */
	public int getTotalSeconds() {
		return hourPicker.getValue() * 60 * 60 + minutePicker.getValue() * 60 + secondPicker.getValue();
	}

	@Override
	public void onClick(View view) {
		// seekTo receives milliseconds, so 3723 seconds becomes 3723000.
		PlaybackEngine.seekTo(getTotalSeconds() * 1000);
		// hide keeps the dialog and its picker values, so it can be shown again without
		// rebuilding.
		hide();
	}
}
