/*
 * Forwards each click on the lyrics save button to the LyricsFragment it was built with, passing
 * the clicked view along.
 */
package unnamed;

import android.view.View;

class LyricsSaveClickListener implements View.OnClickListener {
    final LyricsFragment fragment;

    LyricsSaveClickListener(LyricsFragment lyricsFragment) {
        this.fragment = lyricsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSaveLyricsClick(view);
    }
}
