package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The tracks of the player's database, one row per file path, handed out as cached Track objects.
 */
public class TrackRepository {

    /**
     * Kept here so that its level holds: the tag library's notes on untagged files stay out of the
     * log.
     */
    private static final Logger TAG_LIBRARY_LOG = Logger.getLogger("org.jaudiotagger");

    private static TrackRepository instance;

    private final Map<Long, Track> cache = new HashMap<Long, Track>();
    private SQLiteDatabase db;

    public static synchronized TrackRepository getInstance() {
        if (instance == null) {
            instance = new TrackRepository();
            TAG_LIBRARY_LOG.setLevel(Level.OFF);
        }
        return instance;
    }

    /**
     * The path of the track, null when there is no such track.
     */
    public static String getPath(long id) {
        Track track = getInstance().getTrack(id);
        return track == null ? null : track.getPath();
    }

    /**
     * The current database; the cache is dropped when it is another one than before.
     */
    private SQLiteDatabase database() {
        SQLiteDatabase current = MusicDatabase.getDatabase(AppConstants.getAppContext());
        if (current != db) {
            db = current;
            cache.clear();
        }
        return db;
    }

    /**
     * The track with that id, null when there is none. The same object comes back until the
     * cache is cleared.
     */
    public synchronized Track getTrack(long id) {
        SQLiteDatabase database = database();
        Track track = cache.get(id);
        if (track != null) {
            return track;
        }
        Cursor cursor = database.rawQuery("SELECT path, title, artist, album, lyrics, track_number, duration,"
                + " covers, rating, comment FROM tracks WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            track = new Track(cursor.getString(0));
            track.setId(id);
            track.setTitle(cursor.getString(1));
            track.setArtist(cursor.getString(2));
            track.setAlbum(cursor.getString(3));
            track.setLyrics(cursor.getString(4));
            track.setTrackNumber(cursor.getString(5));
            track.setDuration(cursor.getLong(6));
            String covers = cursor.getString(7);
            if (!StringUtils.isEmpty(covers)) {
                track.setCovers(covers.split(AppConstants.PIPE_REGEX));
            }
            track.setRating(cursor.getInt(8));
            track.setComment(cursor.getString(9));
        } finally {
            cursor.close();
        }
        cache.put(id, track);
        return track;
    }

    /**
     * The ids of the files in their order; a new path gets its row, filled from the file's tags.
     */
    public synchronized List<Long> getIdsByPath(List<String> paths) {
        SQLiteDatabase database = database();
        List<Long> ids = new ArrayList<Long>();
        if (paths == null) {
            return ids;
        }
        database.beginTransaction();
        try {
            for (String path : paths) {
                long id = findId(database, path);
                if (id == -1) {
                    ContentValues values = readTags(path);
                    values.put("path", path);
                    id = database.insert("tracks", null, values);
                }
                ids.add(id);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    /**
     * Reads the file's tags again into its row, when it has one.
     */
    synchronized void refresh(String path) {
        SQLiteDatabase database = database();
        long id = findId(database, path);
        if (id != -1) {
            database.update("tracks", readTags(path), "_id = ?", new String[]{String.valueOf(id)});
            cache.remove(id);
        }
    }

    /**
     * Stores the track's cover list, '|'-joined as MainController builds it. Callers pass null
     * for the last four arguments.
     */
    public synchronized void updateCoverArts(String covers, long id, String unused1, String unused2,
                                             String unused3, String unused4) {
        ContentValues values = new ContentValues();
        values.put("covers", covers);
        database().update("tracks", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Stores the track's rating (Track.rating), in the cached track too.
     */
    public synchronized void updateRating(long id, int rating) {
        ContentValues values = new ContentValues();
        values.put("rating", rating);
        database().update("tracks", values, "_id = ?", new String[]{String.valueOf(id)});
        Track track = cache.get(id);
        if (track != null) {
            track.setRating(rating);
        }
    }

    /**
     * Drops the cached tracks; the next getTrack reads the database.
     */
    public synchronized void clearCache() {
        cache.clear();
    }

    private static long findId(SQLiteDatabase database, String path) {
        Cursor cursor = database.rawQuery("SELECT _id FROM tracks WHERE path = ?", new String[]{path});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Title, artist, album, track number, lyrics, comment and duration from the file; a file that
     * cannot be read gives none, and Track names it by its file.
     */
    private static ContentValues readTags(String path) {
        ContentValues values = new ContentValues();
        try {
            AudioFile file = AudioFileIO.read(new File(path));
            values.put("duration", Math.round(file.getAudioHeader().getPreciseTrackLength() * 1000));
            Tag tag = file.getTag();
            if (tag != null) {
                values.put("title", tag.getFirst(FieldKey.TITLE));
                values.put("artist", tag.getFirst(FieldKey.ARTIST));
                values.put("album", tag.getFirst(FieldKey.ALBUM));
                values.put("track_number", tag.getFirst(FieldKey.TRACK));
                values.put("lyrics", tag.getFirst(FieldKey.LYRICS));
                values.put("comment", tag.getFirst(FieldKey.COMMENT));
            }
        } catch (Exception e) {
            AppConstants.logDebug("No tags read from " + path + ": " + e);
        }
        return values;
    }
}
