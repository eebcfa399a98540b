/*
 * Passes each finished edit of a tag field, with the field itself, to
 * TagEditorFragment.onTagTextChanged; the before and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Hands each edit of a tag field on to the tag editor.
 */
class TagTextWatcher implements TextWatcher {
    final TagEditorFragment fragment;
    final EditText editText;

    TagTextWatcher(TagEditorFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field goes along with the text so the one fragment method can tell which field
        // changed.
        this.fragment.onTagTextChanged(this.editText, s);
    }
}
