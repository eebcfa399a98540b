/*
 * Maps the app's TagField values to jaudiotagger FieldKeys in one static table and uses that table
 * both to read a file's tags into a map and to write a map back into the file. Each public method
 * opens the file through read, which returns null for a missing path, a folder or a file that
 * fails to parse. The readers then return their empty map and writeTags returns without changing
 * anything.
 */
package com.gardatro.track;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import unnamed.AudioInfoField;
import unnamed.ExceptionReporter;
import unnamed.TagField;

/**
 * Reads and writes the tags and audio properties of a track's file (jaudiotagger). A file that
 * cannot be read gives empty maps, never null.
 */
public class TagUtils {
    /**
     * Filled once in the static block below; only the TagField values listed there have a key.
     */
    private static final Map<TagField, FieldKey> KEYS = new EnumMap<TagField, FieldKey>(TagField.class);
    /** What the summary page shows of the tags. */
    private static final TagField[] SUMMARY_FIELDS = {TagField.Title, TagField.Artist, TagField.Album};

    static {
        KEYS.put(TagField.Album, FieldKey.ALBUM);
        KEYS.put(TagField.Artist, FieldKey.ARTIST);
        KEYS.put(TagField.Genre, FieldKey.GENRE);
        KEYS.put(TagField.Comment, FieldKey.COMMENT);
        KEYS.put(TagField.Track, FieldKey.TRACK);
        KEYS.put(TagField.Title, FieldKey.TITLE);
        KEYS.put(TagField.DiskNumber, FieldKey.DISC_NO);
        KEYS.put(TagField.Composer, FieldKey.COMPOSER);
        KEYS.put(TagField.AlbumArtist, FieldKey.ALBUM_ARTIST);
        KEYS.put(TagField.BitsPerMinute, FieldKey.BPM);
        KEYS.put(TagField.Year, FieldKey.YEAR);
        KEYS.put(TagField.Lyrics, FieldKey.LYRICS);
    }

    /**
     * The file's non-empty tags; with summaryOnly just title, artist and album.
     */
    public static Map<TagField, String> readTags(String path, boolean summaryOnly) {
        Map<TagField, String> out = new EnumMap<TagField, String>(TagField.class);
        AudioFile file = read(path);
        Tag tag = file == null ? null : file.getTag();
        if (tag != null) {
            // The full read walks every TagField in enum order, and each field is tried on its
            // own, so one failure skips only that field.
            for (TagField field : summaryOnly ? SUMMARY_FIELDS : TagField.values()) {
                try {
                    String value = tag.getFirst(KEYS.get(field));
                    // Empty values are left out, so a caller cannot tell an empty tag from a
                    // missing one.
                    if (value != null && !value.isEmpty()) {
                        out.put(field, value);
                    }
                } catch (Exception e) {
                    // this format has no such field
                }
            }
        }
        return out;
    }

    /**
     * Length in whole seconds, bitrate in kbps and sample rate in Hz, as text.
     */
    public static Map<AudioInfoField, String> readAudioInfo(String path) {
        Map<AudioInfoField, String> out = new EnumMap<AudioInfoField, String>(AudioInfoField.class);
        AudioFile file = read(path);
        AudioHeader header = file == null ? null : file.getAudioHeader();
        if (header != null) {
            // Example: a 4:05 track gives "245"; a bitrate of 128 gives "128 kbps"; a sample rate
            // of 44100 gives "44100 Hz".
            out.put(AudioInfoField.Length, String.valueOf(header.getTrackLength()));
            out.put(AudioInfoField.Bitrate, header.getBitRate() + " kbps");
            out.put(AudioInfoField.DiscretizationRate, header.getSampleRate() + " Hz");
        }
        return out;
    }

    /**
     * Writes the given tags into the file; an empty value removes the tag.
     */
    public static void writeTags(Map<TagField, String> values, String path) {
        AudioFile file = read(path);
        if (file == null) {
            return;
        }
        // A file with no tag gets a new default one, so the first tags can be written to it.
        Tag tag = file.getTagOrCreateAndSetDefault();
        for (Map.Entry<TagField, String> entry : values.entrySet()) {
            try {
                FieldKey key = KEYS.get(entry.getKey());
                // A null value counts as empty and also deletes the field.
                if (entry.getValue() == null || entry.getValue().isEmpty()) {
                    tag.deleteField(key);
                } else {
                    tag.setField(key, entry.getValue());
                }
            } catch (Exception e) {
                // A failing field is reported and the remaining entries are still written.
                ExceptionReporter.reportThrowable(e);
            }
        }
        try {
            // Nothing reaches the file until commit; a failed commit is reported, not thrown.
            file.commit();
        } catch (Exception e) {
            ExceptionReporter.reportThrowable(e);
        }
    }

    private static AudioFile read(String path) {
        // Checking isFile first means a missing path or a folder gives null without an exception
        // report.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return AudioFileIO.read(new File(path));
        } catch (Exception e) {
            ExceptionReporter.reportThrowable(e);
            return null;
        }
    }
}
