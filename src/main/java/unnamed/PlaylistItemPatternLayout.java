/*
 * Builds a vertical form: a description label, a single-line field filled with the stored pattern,
 * and a row holding the tags and save buttons. The layout wires no listeners itself; its owner
 * attaches them through the getters. getTagsDialog returns null until initTagsDialog has been
 * called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;

/**
 * The playlist item pattern screen's view: the pattern being edited, a button that offers the
 * tags, and the one that saves.
 */
public class PlaylistItemPatternLayout extends LinearLayout {
    private final EditText patternEditText;
    private final Button tagsButton;
    private final Button saveButton;
    private Dialog tagsDialog;

    public PlaylistItemPatternLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(ViewFactory.createLabel(context, Strings.NAME_PATTERN_EDITOR_DESCRIPTION));
        patternEditText = ViewFactory.createEditText(context);
        patternEditText.setSingleLine();
        // Starts from the pattern held in Options; the field edits only its own text, and storing
        // a new value is left to whoever handles the save button.
        patternEditText.setText(Options.pattern);
        addView(patternEditText);
        LinearLayout buttons = ViewFactory.createRowLayout(context);
        tagsButton = ViewFactory.createButton(Strings.ADD_TAG, context);
        saveButton = ViewFactory.createButton(Strings.OK, context);
        // Width 0 with weight 1 on both buttons splits the row into equal halves, whatever the
        // lengths of their labels.
        buttons.addView(tagsButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(saveButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    /** Builds the list of tags; the listener gets the index of the one picked. */
    public void initTagsDialog(String title, String[] tags, DialogInterface.OnClickListener listener) {
        // Each call replaces the dialog held here; an earlier dialog is not dismissed.
        tagsDialog = DialogUtils.createListDialog(getContext(), title, tags, listener);
    }

    public Dialog getTagsDialog() {
        return tagsDialog;
    }

    public EditText getPatternEditText() {
        return patternEditText;
    }

    public View getTagsButton() {
        return tagsButton;
    }

    public View getSaveButton() {
        return saveButton;
    }
}
