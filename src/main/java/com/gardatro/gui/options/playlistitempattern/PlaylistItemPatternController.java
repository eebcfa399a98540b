/*
 * Lets the user edit the pattern used for playlist item text, by typing or by picking tags from a
 * dialog. onCreate builds the layout and a PatternTags set whose tags array fills the dialog, with
 * this activity as the dialog's click listener. Picking a tag inserts it at the cursor or swaps
 * the filename variants. Save trims the text to run from its first to its last '%', stores it in
 * Options.pattern, saves, refreshes the main playlist and closes the screen.
 */
package com.gardatro.gui.options.playlistitempattern;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.gardatro.AstroPlayerActivity;
import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import unnamed.PatternTags;
import unnamed.PlaylistItemPatternLayout;
import unnamed.TaskRunner;
import unnamed.OptionsStore;

public class PlaylistItemPatternController extends AstroPlayerActivity implements View.OnClickListener, DialogInterface.OnClickListener {
	private PlaylistItemPatternLayout layout;
	private PatternTags patternTags;

	// /////////////////////////////////////////////////////////////////////////////////////
	// android methods

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layout = new PlaylistItemPatternLayout(this);
		patternTags = new PatternTags();

		setContentView(layout);
		layout.initTagsDialog(Strings.TAGS, patternTags.tags, this);
		bindListeners();
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	// init methods

	private void bindListeners() {
		layout.getTagsButton().setOnClickListener(this);
		layout.getSaveButton().setOnClickListener(this);
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	// GUI event handlers

	public void onClick(View v) {
		if (v == layout.getTagsButton()) {
			TaskRunner.showDialog(layout.getTagsDialog());
		}
		if (v == layout.getSaveButton()) {
			// Text before the first '%' and after the last '%' is dropped; e.g. "ab%artist% -
			// %title%xy" is saved as "%artist% - %title%". Text with no '%' is saved unchanged.
			String pattern = layout.getPatternEditText().getText().toString();
			int i = pattern.indexOf('%');
			if (i > 0) {
				layout.getPatternEditText().getText().delete(0, i);
			}
			i = layout.getPatternEditText().getText().toString().lastIndexOf('%');
			if (i >= 0 && i < layout.getPatternEditText().getText().length()) {
				layout.getPatternEditText().getText().delete(i + 1, layout.getPatternEditText().getText().length());
			}
			Options.pattern = layout.getPatternEditText().getText().toString();

			OptionsStore.save();

			MainActivity.getInstance().refreshPlaylist();
			finish();
		}
	}

	public void onClick(DialogInterface dialog, int which) {
		// A tag already in the pattern is not added again.
		if (layout.getPatternEditText().getText().toString().indexOf(patternTags.tags[which]) == -1) {
			// %filename% and %filenameAndExt% are kept exclusive, since picking one replaces the
			// other in place. "%filename%" is not found inside "%filenameAndExt%", because "A"
			// follows "%filename" there.
			if (patternTags.tags[which].equals("%filename%")
			    && layout.getPatternEditText().getText().toString().indexOf("%filenameAndExt%") != -1) {
				String pattern = layout.getPatternEditText().getText().toString().replaceFirst("%filenameAndExt%", "%filename%");
				layout.getPatternEditText().getText().clear();
				layout.getPatternEditText().getText().insert(0, pattern);
			} else if (patternTags.tags[which].equals("%filenameAndExt%")
			    && layout.getPatternEditText().getText().toString().indexOf("%filename%") != -1) {
				String pattern = layout.getPatternEditText().getText().toString().replaceFirst("%filename%", "%filenameAndExt%");
				layout.getPatternEditText().getText().clear();
				layout.getPatternEditText().getText().insert(0, pattern);
			} else {
				// Otherwise the tag goes in at the cursor, with a '-' added wherever it would
				// touch a '%' on either side; e.g. a cursor between "%a%" and "%b%" gives
				// "%a%-TAG-%b%".
				int i = layout.getPatternEditText().getSelectionEnd();
				if (i != 0 && layout.getPatternEditText().getText().toString().charAt(i - 1) == '%') {
					layout.getPatternEditText().getText().insert(i, "-");
					i++;
				}
				// i has already moved past any leading dash, so this checks the character
				// originally after the cursor; the dash inserted here ends up after the tag.
				if (layout.getPatternEditText().getText().length() != i && layout.getPatternEditText().getText().toString().charAt(i) == '%') {
					layout.getPatternEditText().getText().insert(i, "-");
				}

				layout.getPatternEditText().setText(layout.getPatternEditText().getText().insert(i, patternTags.tags[which]));
				// Puts the cursor at the end of the inserted tag, before any trailing dash.
				layout.getPatternEditText().setSelection(i + patternTags.tags[which].length());
			}
		}
	}
}
