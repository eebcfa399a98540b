/*
 * Edits the text tags of a track's file, with one EditText per tag field. Two static maps tie view
 * ids to data: fieldByViewId pairs each editor with its TagField, and labelTextByViewId pairs each
 * label, and the save button, with its display string. onViewCreated fills the editors from the
 * file's tags and only then attaches a TagTextWatcher to each, so edits reach onTagTextChanged and
 * collect in pendingTags. saveTags, reached through TagSaveClickListener, writes that collection,
 * clears it and calls updateTrack and notifyTrackChanged.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.track.TagUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TagEditorFragment extends TrackDetailsFragment {
    /**
     * Keys are layout ids boxed to Integer; onTagTextChanged looks up a changed view here, so an
     * editor missing from this map never reaches pendingTags.
     */
    private static final Map fieldByViewId = new HashMap();
    private static final Map labelTextByViewId;
    /**
     * Holds the latest text of each field edited since the last save, one entry per TagField, so
     * typing several times into one field still writes only its final text.
     */
    private Map pendingTags = new HashMap();

    static {
        fieldByViewId.put(R.id.albumTag, TagField.Album);
        fieldByViewId.put(R.id.artistTag, TagField.Artist);
        fieldByViewId.put(R.id.genreTag, TagField.Genre);
        fieldByViewId.put(R.id.commentTag, TagField.Comment);
        fieldByViewId.put(R.id.numberTag, TagField.Track);
        fieldByViewId.put(R.id.titleTag, TagField.Title);
        fieldByViewId.put(R.id.diskTag, TagField.DiskNumber);
        fieldByViewId.put(R.id.composerTag, TagField.Composer);
        fieldByViewId.put(R.id.albumArtistTag, TagField.AlbumArtist);
        fieldByViewId.put(R.id.bitsPerMinuteTag, TagField.BitsPerMinute);
        fieldByViewId.put(R.id.yearTag, TagField.Year);
        labelTextByViewId = new HashMap();
        labelTextByViewId.put(R.id.titleTagLabel, Strings.TACK_TITLE_TAG);
        labelTextByViewId.put(R.id.artistTagLabel, Strings.TRACK_ARTIST_TAG);
        labelTextByViewId.put(R.id.albumTagLabel, Strings.TRACK_ALBUM_TAG);
        labelTextByViewId.put(R.id.genreTagLabel, Strings.TACK_GENRE_TAG);
        labelTextByViewId.put(R.id.numberTagLabel, Strings.TRACK_NUMBER_TAG);
        labelTextByViewId.put(R.id.diskTagLabel, Strings.DISK_NUMBER_TAG);
        labelTextByViewId.put(R.id.yearTagLabel, Strings.TRACK_YEAR_TAG);
        labelTextByViewId.put(R.id.commentTagLabel, Strings.TRACK_COMMENT_TAG);
        labelTextByViewId.put(R.id.beatsperminTagLabel, Strings.TACK_BITSPERMIN_TAG);
        labelTextByViewId.put(R.id.albumartistTagLabel, Strings.TRACK_ALBUM_ARIST_TAG);
        labelTextByViewId.put(R.id.composerTagLabel, Strings.TRACK_COMPOSER_TAG);
        // The save button's caption is set by the same label loop; the cast to TextView in
        // onCreateView holds because Button is a TextView.
        labelTextByViewId.put(R.id.saveTagsButton, Strings.SAVE_BUTTON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.track_tags, null);
        for (Integer id : (Set<Integer>) labelTextByViewId.keySet()) {
            ((TextView) v.findViewById(id.intValue())).setText((CharSequence) labelTextByViewId.get(id));
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields are filled before any watcher exists, so showing the stored tags leaves
        // pendingTags empty.
        showTags(TagUtils.readTags(getTrack().path, false));
        Activity activity = getActivity();
        ((ScrollView) activity.findViewById(R.id.tagsScrollView)).scrollTo(0, 0);
        Button saveButton = (Button) activity.findViewById(R.id.saveTagsButton);
        saveButton.setOnClickListener(new TagSaveClickListener(this));
        for (Integer id : (Set<Integer>) fieldByViewId.keySet()) {
            EditText editText = (EditText) activity.findViewById(id.intValue());
            editText.addTextChangedListener(new TagTextWatcher(this, editText));
        }
    }

    public void onTagTextChanged(EditText view, Editable text) {
        // The int id is boxed for the lookup, matching how the keys were stored; an unknown id
        // gives null and the text is ignored.
        TagField field = (TagField) fieldByViewId.get(view.getId());
        String stringValue = text.toString();
        if (field != null) {
            this.pendingTags.put(field, stringValue);
        }
    }

    void saveTags(View view) {
        // With no edits since the last save, the file is not written and the track is not
        // refreshed.
        if (!this.pendingTags.isEmpty()) {
            TagUtils.writeTags(this.pendingTags, track.path);
            // Clearing after the write keeps a later save from rewriting the same fields.
            this.pendingTags.clear();
            updateTrack(track);
            notifyTrackChanged();
        }
    }

    private void showTags(Map values) {
        // A tag absent from the map comes back as null, which TextView.setText shows as an empty
        // field.
        setEditTextById((String) values.get(TagField.Artist), R.id.artistTag);
        setEditTextById((String) values.get(TagField.Album), R.id.albumTag);
        setEditTextById((String) values.get(TagField.Genre), R.id.genreTag);
        setEditTextById((String) values.get(TagField.Track), R.id.numberTag);
        setEditTextById((String) values.get(TagField.Comment), R.id.commentTag);
        setEditTextById((String) values.get(TagField.Title), R.id.titleTag);
        setEditTextById((String) values.get(TagField.Year), R.id.yearTag);
        setEditTextById((String) values.get(TagField.Composer), R.id.composerTag);
        setEditTextById((String) values.get(TagField.AlbumArtist), R.id.albumArtistTag);
        setEditTextById((String) values.get(TagField.DiskNumber), R.id.diskTag);
        setEditTextById((String) values.get(TagField.BitsPerMinute), R.id.bitsPerMinuteTag);
    }

    private void setEditTextById(String text, int id) {
        ((EditText) getActivity().findViewById(id)).setText(text);
    }
}
