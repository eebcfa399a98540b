/*
 * Shows a track's lyrics tag in an editable field and writes it back only after the user has
 * edited it. onViewCreated reads the tags of track.path, fills the field, hooks the save button to
 * a LyricsSaveClickListener and registers the fragment as the field's TextWatcher.
 * afterTextChanged raises lyricsModified, and onSaveLyricsClick, reached through the listener,
 * writes the text, calls updateTrack and notifyTrackChanged, then lowers the flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.track.TagUtils;

import java.util.HashMap;
import java.util.Map;

public class LyricsFragment extends TrackDetailsFragment implements TextWatcher {

    /**
     * Raised by any edit to the lyrics field and lowered after a save; it decides whether a click
     * writes anything.
     */
    boolean lyricsModified = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.track_lyrics, null);
        ((Button)v.findViewById(R.id.saveLyricsButton))
                .setText(Strings.SAVE_BUTTON);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String lyrics = (String) TagUtils.readTags(track.path, false).get(TagField.Lyrics);
        // The text is set before the watcher is added below, so loading the stored lyrics does not
        // count as an edit.
        getLyricsText().setText(lyrics);

        Activity activity = getActivity();
        Button saveButton = (Button) activity.findViewById(R.id.saveLyricsButton);
        saveButton.setOnClickListener(new LyricsSaveClickListener(this));

        EditText lyricsText = (EditText) activity.findViewById(R.id.trackLyricsText);
        lyricsText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        lyricsModified = true;
    }

    private EditText getLyricsText() {
        return (EditText) getActivity().findViewById(R.id.trackLyricsText);
    }

    final void onSaveLyricsClick(View view) {
        if (lyricsModified ) {
            String newLyrics = getLyricsText().getText().toString();
            Map values = new HashMap();
            values.put(TagField.Lyrics, newLyrics);
            TagUtils.writeTags(values, track.path);
            updateTrack(track);
            notifyTrackChanged();
            // Lowering the flag means a second click with no new edits writes nothing.
            lyricsModified = false;
        }
    }
}
