/*
 * Forwards each click on the tag save button to the TagEditorFragment it was built with, passing
 * the clicked view along.
 */
package unnamed;

import android.view.View;

class TagSaveClickListener implements View.OnClickListener {
    final TagEditorFragment fragment;

    TagSaveClickListener(TagEditorFragment tagEditorFragment) {
        this.fragment = tagEditorFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.saveTags(view);
    }
}
