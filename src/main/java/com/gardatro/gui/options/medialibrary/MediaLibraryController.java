/*
 * Keeps one shared int, Options.mediaLibraryVisibility, in step with a settings screen of four tab
 * checkboxes. Its low four bits say which tabs are shown, and four 2-bit fields above them hold
 * each tab's position. Check changes update the flag bits at once, and the view's reorder callback
 * rewrites the position fields. If no tab is left checked, a hint is shown; on pause the first tab
 * is forced visible before the options are saved.
 */
package com.gardatro.gui.options.medialibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import unnamed.MediaLibraryView;
import unnamed.TabOrderListener;
import unnamed.DialogUtils;
import unnamed.OptionsStore;

public class MediaLibraryController extends Activity implements CompoundButton.OnCheckedChangeListener, TabOrderListener {
	// Visibility bits masks and shifts
	public static final int FLAG_FIRST_TAB = 0x8;
	/**
	 * Each order field is two bits wide, so it holds positions 0 to 3; for example, position 2 of
	 * the first tab is stored as 2 << 10 = 0x0800.
	 */
	public static final int ORDER_MASK_FIRST_TAB = 0x0c00; // 2 bits
	public static final int SHIFT_FIRST_TAB = 10;
	public static final int FLAG_SECOND_TAB = 0x4;
	public static final int ORDER_MASK_SECOND_TAB = 0x0300; // 2 bits
	public static final int SHIFT_SECOND_TAB = 8;
	public static final int FLAG_THIRD_TAB = 0x2;
	public static final int ORDER_MASK_THIRD_TAB = 0x00C0; // 2 bits
	public static final int SHIFT_THIRD_TAB = 6;
	public static final int FLAG_FOURTH_TAB = 0x1;
	public static final int ORDER_MASK_FOURTH_TAB = 0x0030; // 2 bits
	public static final int SHIFT_FOURTH_TAB = 4;

	/**
	 * Equals 0xF, the four show flags, which sit below every order field so the two kinds of bits
	 * never overlap.
	 */
	private static final int VISIBILITY_BITS_MASK = FLAG_FIRST_TAB | FLAG_SECOND_TAB | FLAG_THIRD_TAB | FLAG_FOURTH_TAB;

	MediaLibraryView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.view = new MediaLibraryView(this);
		this.setContentView(this.view);
		// Listeners are wired only after the view is built and set, because they are attached to
		// its tab fields.
		this.registerListeners();
	}

	private void registerListeners() {
		this.view.firstTab.setOnCheckedChangeListener(this);
		this.view.secondTab.setOnCheckedChangeListener(this);
		this.view.thirdTab.setOnCheckedChangeListener(this);
		this.view.fourthTab.setOnCheckedChangeListener(this);

		this.view.setTabOrderListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only one branch runs, picked by the tab that owns the changed button. Checking ORs the
		// flag in, while unchecking subtracts its value; for example, 0xF minus 0x8 gives 0x7.
		if (this.view.firstTab.ownsButton(buttonView)) {
			Options.mediaLibraryVisibility = (this.view.firstTab.isChecked()) ? (Options.mediaLibraryVisibility | FLAG_FIRST_TAB)
					: (Options.mediaLibraryVisibility - FLAG_FIRST_TAB);
		} else if (this.view.secondTab.ownsButton(buttonView)) {
			Options.mediaLibraryVisibility = (this.view.secondTab.isChecked()) ? (Options.mediaLibraryVisibility | FLAG_SECOND_TAB)
					: (Options.mediaLibraryVisibility - FLAG_SECOND_TAB);
		} else if (this.view.thirdTab.ownsButton(buttonView)) {
			Options.mediaLibraryVisibility = (this.view.thirdTab.isChecked()) ? (Options.mediaLibraryVisibility | FLAG_THIRD_TAB)
					: (Options.mediaLibraryVisibility - FLAG_THIRD_TAB);
		} else if (this.view.fourthTab.ownsButton(buttonView)) {
			Options.mediaLibraryVisibility = (this.view.fourthTab.isChecked()) ? (Options.mediaLibraryVisibility | FLAG_FOURTH_TAB)
					: (Options.mediaLibraryVisibility - FLAG_FOURTH_TAB);
		}
		// This runs after every change, so the hint appears each time the last shown tab is
		// unchecked, and that change is still kept.
		if ((Options.mediaLibraryVisibility & VISIBILITY_BITS_MASK) == 0) {
			String message = Strings.ML_OPTIONS_HINT_MSG;
			// Only the first "%s" is replaced with the all-tab name; a message without one is shown
			// unchanged.
			int index = message.indexOf("%s");
			message = (index != -1) ? message.substring(0, index) + Strings.ML_ALL_TAB_NAME
					+ message.substring(index + "%s".length()) : message;
			DialogUtils.showMessage(message, this);
		}
	}

	@Override
	protected void onPause() {
		// The hint does not block an all-hidden state while the screen is open, so this fallback
		// re-shows the first tab before the value is stored.
		if ((Options.mediaLibraryVisibility & VISIBILITY_BITS_MASK) == 0) {
			Options.mediaLibraryVisibility = (Options.mediaLibraryVisibility | FLAG_FIRST_TAB);
		}
		OptionsStore.save();
		super.onPause();
	}

	@Override
	public void saveTabOrder() {
		// Each mask also clears the sign bit before the new order is stored
		int order = this.view.getTabs().indexOf(this.view.firstTab);
		// The tab's index in the view's list becomes its stored order; for example, index 3 gives
		// 3 << 10 = 0x0C00, which fills the whole field after it is cleared.
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility & ~ORDER_MASK_FIRST_TAB & Integer.MAX_VALUE;
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility | (order << SHIFT_FIRST_TAB);

		order = this.view.getTabs().indexOf(this.view.secondTab);
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility & ~ORDER_MASK_SECOND_TAB & Integer.MAX_VALUE;
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility | (order << SHIFT_SECOND_TAB);

		order = this.view.getTabs().indexOf(this.view.thirdTab);
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility & ~ORDER_MASK_THIRD_TAB & Integer.MAX_VALUE;
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility | (order << SHIFT_THIRD_TAB);

		// The same clear-then-OR step repeats for the fourth tab, whose field sits in bits 4 and
		// 5, just above the show flags.
		order = this.view.getTabs().indexOf(this.view.fourthTab);
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility & ~ORDER_MASK_FOURTH_TAB & Integer.MAX_VALUE;
		Options.mediaLibraryVisibility = Options.mediaLibraryVisibility | (order << SHIFT_FOURTH_TAB);
	}
}
