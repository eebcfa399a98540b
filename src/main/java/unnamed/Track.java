package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;

import java.io.File;
import java.util.HashSet;

public class Track implements Comparable {
    private String album;
    private String artist;
    private int bitrate;
    private String comment;
    private String durationText;
    private String lyrics;
    public String[] covers;
    /**
     * Package-visible id; equals treats 0 and -1 as no id.
     */
    long id;
    public String path;
    private String title;
    private String trackNumber;
    private String displayName;
    private boolean selected;
    private long duration;
    private String folderName;
    private String folderPath;
    private int sampleRate;
    private int rating;
    /**
     * Null means no year; getYear reports that as -1.
     */
    private Integer year = null;

    @Override
    public int compareTo(Object other) {
        return compareTrack((Track) other);
    }

    public Track(String path) {
        this.path = path;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getAlbum() {
        return this.album;
    }

    public String getLyrics() {
        return this.lyrics;
    }

    public String getTrackNumber() {
        return this.trackNumber;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Any non-zero flag counts as selected; only 0 clears it.
     */
    public void setSelectedFlag(int flag) {
        this.selected = flag != 0;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitleOrName(Context context) {
        if (StringUtils.isEmpty(this.title) || StringUtils.isEmpty(this.artist)) {
            return getDisplayName(context);
        }
        return this.title;
    }

    public String getTitle() {
        return this.title;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getId() {
        return this.id;
    }

    public String getDurationText() {
        // A zero duration is always shown as the placeholder and is never formatted; any other
        // value is formatted once and cached until setDuration clears it.
        if (this.duration == 0) {
            this.durationText = "-:--";
        }
        if (StringUtils.isEmpty(this.durationText)) {
            this.durationText = TimeFormat.formatDuration(this.duration);
        }
        return this.durationText;
    }

    public int compareTrack(Track other) {
        // Equal ids give 0 whatever the paths are; otherwise the order comes from the paths alone,
        // e.g. ids 5 and 7 with paths /a and /b give a negative result.
        return new Long(this.id).compareTo(other.id) == 0 ? 0 : getPath().compareTo(other.getPath());
    }

    public String getFormattedName() {
        String out;
        // The pattern is used only when it is non-empty and at least one of artist, album and
        // title is set; otherwise the file name is shown, with its extension only if the pattern
        // contains %filenameAndExt%.
        if (!(StringUtils.isEmpty(Options.pattern) || (StringUtils.isEmpty(getArtist()) && StringUtils.isEmpty(getAlbum()) && StringUtils.isEmpty(getTitle())))) {
            String patternText = Options.pattern;
            // Example: pattern "%artist% - %title%" with no artist is cut from the token to the
            // next '%', leaving "%title%", so the separator does not dangle; replacement later
            // turns it into the title.
            patternText = removeToken(patternText, "%artist%", getArtist());
            patternText = removeToken(patternText, "%album%", getAlbum());
            patternText = removeToken(patternText, "%title%", getTitle());
            patternText = removeToken(patternText, "%tracknumber%", getTrackNumber());
            // Everything can be cut away, e.g. pattern "%tracknumber%" on a track with no number,
            // and then the plain file name is used.
            if (StringUtils.isEmpty(patternText)) {
                out = getFileName();
            } else {
                StringBuffer pattern = new StringBuffer(patternText);
                // drop everything after the last '%'
                int cutPosition = pattern.lastIndexOf("%");
                // When no '%' remains, cutPosition is -1 and the delete empties the whole buffer.
                if (cutPosition < pattern.length() - 1) {
                    pattern = pattern.delete(cutPosition + 1, pattern.length());
                }
                pattern = replaceToken(pattern, "%artist%", getArtist());
                pattern = replaceToken(pattern, "%album%", getAlbum());
                // The title slot uses getTitleOrName, so a title without an artist is replaced by
                // the file name.
                pattern = replaceToken(pattern, "%title%", getTitleOrName(null));
                pattern = replaceToken(pattern, "%filenameAndExt%", getFileName());
                pattern = replaceToken(pattern, "%filename%", stripExtension(getFileName()));
                pattern = replaceToken(pattern, "%tracknumber%", getTrackNumber());
                out = pattern.toString();
            }
        } else if (Options.pattern.indexOf("%filenameAndExt%") == -1) {
            out = stripExtension(getFileName());
        } else {
            out = getFileName();
        }
        return out;
    }

    /**
     * Replaces only the first occurrence of the token; a second copy in the pattern stays as
     * written.
     */
    private StringBuffer replaceToken(StringBuffer out, String token, String replace) {
        if (!StringUtils.isEmpty(out)) {
            int pos = out.indexOf(token);
            int endPos = pos + token.length();
            int length = out.length();
            if (pos != -1 && endPos <= length) {
                out = out.replace(pos, endPos, replace);
            }
        }
        return out;
    }

    /**
     * A dot at index 0 is not treated as an extension, so ".mp3" stays whole.
     */
    private String stripExtension(String filename) {
        if (filename != null) {
            // lastIndexOf keeps the earlier dots: "a.b.mp3" becomes "a.b".
            int extIndex = filename.lastIndexOf('.');
            if (extIndex > 0) {
                filename = filename.substring(0, extIndex);
            }
        }
        return filename;
    }

    // With an empty value, cuts the token and the text after it up to the next '%'.
    private String removeToken(String out, String token, String replace) {
        if (StringUtils.isEmpty(replace)) {
            int pos = out.indexOf(token);
            if (pos != -1) {
                // The search starts past the token, so its own closing '%' is skipped; with no
                // later '%', everything from the token on is dropped, e.g. "%title% - %artist%"
                // with no artist becomes "%title% - ", which the cut after the last '%' later
                // trims to "%title%".
                int posPercent = out.indexOf("%", token.length() + pos);
                return posPercent == -1 ? out.substring(0, pos) : out.substring(0, pos) + out.substring(posPercent);
            }
        }
        return out;
    }

    private String getFileName() {
        return getDisplayName(null);
    }

    private String getDisplayName(Context context) {
        // Resolved once: after the first call, the cached name is returned whatever context is
        // passed, including a cached fallback string.
        if (this.displayName == null) {
            if (this.path.startsWith("content://")) {
                loadDisplayName(context);
            } else {
                this.displayName = new File(this.path).getName();
            }
            // Covers a content query that found no row or no name column.
            if (this.displayName == null) {
                this.displayName = Strings.CANNOT_OPEN_FILE;
            }
        }
        return this.displayName;
    }

    public String getFolderName() {
        if (this.folderName == null) {
            this.folderName = PathNames.nameOf(getFolderPath());
        }
        return this.folderName;
    }

    public String getFolderPath() {
        if (this.folderPath == null) {
            // File.getParent returns null for a path with no parent segment, which leaves the
            // cache unset, so it is recomputed on each call.
            this.folderPath = new File(this.path).getParent();
        }
        return this.folderPath;
    }

    private void loadDisplayName(Context context) {
        if (context != null) {
            try {
                ContentResolver cr = context.getContentResolver();
                if (cr != null) {
                    Cursor cur;
                    try {
                        // A failing query is reported and treated like an empty result, leaving
                        // displayName null for the caller's fallback.
                        cur = cr.query(Uri.parse(this.path), null, null, null, null);
                    } catch (Exception ex) {
                        ExceptionReporter.reportThrowable(ex);
                        cur = null;
                    }
                    if (cur != null) {
                        try {
                            // Only the first row is read; a missing _display_name column leaves
                            // the name unset.
                            if (cur.getCount() > 0) {
                                cur.moveToFirst();
                                int nameId = cur.getColumnIndex("_display_name");
                                if (nameId >= 0 && cur.getColumnCount() > 0) {
                                    this.displayName = cur.getString(nameId);
                                }
                            }
                        } finally {
                            // The cursor is closed even when reading a column throws.
                            cur.close();
                        }
                    }
                }
            } catch (SecurityException se) {
                this.displayName = Strings.CANNOT_OPEN_FILE;
            }
        } else {
            this.displayName = Strings.CANNOT_OPEN_FILE;
        }
    }

    @Override
    public boolean equals(Object track) {
        if (track instanceof Track) {
            // Matching ids count only when they are neither 0 nor -1; tracks without such an id
            // fall through to the path test.
            if (new Long(this.id).equals(((Track) track).id) && this.id != 0 && this.id != -1) {
                return true;
            }
            if (getPath().equals(((Track) track).getPath())) {
                return true;
            }
        }
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        this.durationText = null;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setTrackNumber(String trackNumber) {
        this.trackNumber = trackNumber;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public int getYear() {
        return this.year == null ? -1 : this.year.intValue();
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getRating() {
        return this.rating;
    }

    /**
     * Never returns null; a missing cover array becomes an empty array.
     */
    public String[] getCovers() {
        if (this.covers != null) {
            return this.covers;
        }
        return new String[0];
    }

    public void setCovers(String[] loadedCovers) {
        this.covers = loadedCovers;
    }

    /**
     * The set drops duplicate cover paths as well as empty ones.
     */
    public HashSet getNonEmptyCovers() {
        String[] covers = getCovers();
        HashSet nonEmptyCovers = new HashSet();
        int length = covers.length;
        for (int i = 0; i < length; i++) {
            String cover = covers[i];
            if (!StringUtils.isEmpty(cover)) {
                nonEmptyCovers.add(cover);
            }
        }
        return nonEmptyCovers;
    }

    public static int parseLeadingNumber(String str) {
        StringBuilder sb = new StringBuilder();
        // Collects digits from the start until the first non-digit: "12/14" gives 12, while "A1"
        // and "" give 0; str must be non-null, and a digit run beyond int range makes parseInt
        // throw NumberFormatException.
        for (int i = 0; i < str.length(); i++) {
            char cur = str.charAt(i);
            if (!Character.isDigit(cur)) {
                break;
            }
            sb.append(cur);
        }
        int out = 0;
        if (sb.length() > 0) {
            out = Integer.parseInt(sb.toString());
        }
        return out;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
