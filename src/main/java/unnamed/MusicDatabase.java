package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;

import com.gardatro.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player's own database (AppConstants.DATABASE_NAME): its tables, the library import of files
 * and .m3u playlists, the display form of library names, and the queries of Android's media
 * library (MediaStore) that the music browser reads, through the context given.
 */
public class MusicDatabase {

    private static Schema schema;
    private static Context schemaContext;

    /**
     * The database of the given context's application; it is opened again when the application
     * changes.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (schema == null || schemaContext != app) {
            schema = new Schema(app);
            schemaContext = app;
        }
        return schema.getWritableDatabase();
    }

    /**
     * Gives the file its track row, read from its tags when it is new; with refresh a known
     * file's row is read again from its tags.
     */
    public static void addFileToLibrary(String path, boolean refresh, Context context) {
        TrackRepository tracks = TrackRepository.getInstance();
        if (refresh) {
            tracks.refresh(path);
        }
        tracks.getIdsByPath(Collections.singletonList(path));
    }

    /**
     * Imports an .m3u file as the playlist made from it (its root is the file's path), its entries
     * in their order; relative entries are taken from the file's folder. With replace, an earlier
     * import of the file is dropped first, else it is kept.
     */
    public static void importPlaylist(String path, boolean replace, Context context) {
        PlaylistRepository playlists = PlaylistRepository.getInstance();
        if (!replace && playlists.findPlaylistId(path) != -1) {
            return;
        }
        long id;
        while ((id = playlists.findPlaylistId(path)) != -1) {
            playlists.deletePlaylist(id);
        }
        File folder = new File(path).getAbsoluteFile().getParentFile();
        List<String> entries = new ArrayList<String>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith(AppConstants.COMMENT_PREFIX)) {
                    continue;
                }
                if (line.contains("://") || new File(line).isAbsolute()) {
                    entries.add(line);
                } else {
                    entries.add(new File(folder, line).getPath());
                }
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
            return;
        }
        playlists.createPlaylistFromFile(PlaylistRepository.nameFromPath(path), entries, path);
    }

    /**
     * A library name as the lists show it: the unknown ones (empty, or Android's "<unknown>")
     * read Strings.UNKNOWN.
     */
    public static CharSequence formatDisplayName(String name) {
        if (StringUtils.isEmpty(name) || MediaStore.UNKNOWN_STRING.equals(name)) {
            return Strings.UNKNOWN;
        }
        return name;
    }

    /**
     * The albums: _id, number of songs, album, artist, _id. A filter that is not empty keeps the
     * names that hold it.
     */
    public static Cursor queryAlbums(String filter, Context context) {
        return query(context, Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{Audio.Albums._ID,
                Audio.Albums.NUMBER_OF_SONGS, Audio.Albums.ALBUM, Audio.Albums.ARTIST, Audio.Albums._ID},
                null, Audio.Albums.ALBUM, filter, Audio.Albums.ALBUM);
    }

    /**
     * The artists: _id, artist, number of tracks.
     */
    public static Cursor queryArtists(String filter, Context context) {
        return query(context, Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{Audio.Artists._ID,
                Audio.Artists.ARTIST, Audio.Artists.NUMBER_OF_TRACKS}, null, Audio.Artists.ARTIST, filter,
                Audio.Artists.ARTIST);
    }

    /**
     * The artist's songs by album and track: _id, path, title, artist, album id.
     */
    public static Cursor querySongs(long artistId, Context context) {
        return context.getContentResolver().query(Audio.Media.EXTERNAL_CONTENT_URI, new String[]{Audio.Media._ID,
                Audio.Media.DATA, Audio.Media.TITLE, Audio.Media.ARTIST, Audio.Media.ALBUM_ID},
                Audio.Media.IS_MUSIC + " != 0 AND " + Audio.Media.ARTIST_ID + " = ?",
                new String[]{String.valueOf(artistId)}, SONG_ORDER);
    }

    /**
     * The songs by title: path, title, _id.
     */
    public static Cursor querySongs(String filter, Context context) {
        return query(context, Audio.Media.EXTERNAL_CONTENT_URI, new String[]{Audio.Media.DATA, Audio.Media.TITLE,
                Audio.Media._ID}, Audio.Media.IS_MUSIC + " != 0", Audio.Media.TITLE, filter, Audio.Media.TITLE);
    }

    /**
     * The genres: _id, name.
     */
    public static Cursor queryGenres(String filter, Context context) {
        return query(context, Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{Audio.Genres._ID,
                Audio.Genres.NAME}, null, Audio.Genres.NAME, filter, Audio.Genres.NAME);
    }

    /**
     * The artists of the genre's songs, a row a song: artist id, artist.
     */
    public static Cursor queryGenreChildren(long genreId, Context context) {
        return context.getContentResolver().query(Audio.Genres.Members.getContentUri("external", genreId),
                new String[]{Audio.Genres.Members.ARTIST_ID, Audio.Genres.Members.ARTIST}, null, null,
                Audio.Genres.Members.ARTIST);
    }

    /**
     * The files of the songs that the selection picks from the uri (the songs, or a genre's), by
     * album and track.
     */
    public static List<String> querySongPaths(Uri uri, String selection, String[] args, Context context) {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{Audio.Media.DATA}, selection, args,
                SONG_ORDER);
        try {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        return paths;
    }

    /**
     * The album's cover from the media library, the fallback when it has none.
     */
    public static Drawable loadCover(Context context, long albumId, BitmapDrawable fallback) {
        Uri uri = Uri.parse("content://media/external/audio/albumart/" + albumId);
        Bitmap bitmap = null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, new DecodeOptions());
        } catch (IOException | RuntimeException e) {
            // no cover: the fallback is shown
        }
        return bitmap == null ? fallback : new BitmapDrawable(context.getResources(), bitmap);
    }

    private static final String SONG_ORDER = Audio.Media.ALBUM + ", " + Audio.Media.TRACK + ", " + Audio.Media.TITLE;

    private static Cursor query(Context context, Uri uri, String[] projection, String where, String column,
            String filter, String order) {
        List<String> args = new ArrayList<String>();
        if (!StringUtils.isEmpty(filter)) {
            where = (where == null ? "" : where + " AND ") + column + " LIKE ?";
            args.add("%" + filter + "%");
        }
        return context.getContentResolver().query(uri, projection, where, args.toArray(new String[0]), order);
    }

    /**
     * Creates the tables: a track per file path, the playlists (root: the file or folder a
     * playlist was made from, "" for a user playlist; android_id: the Android playlist it copies,
     * -1 for none) and their items in order.
     */
    private static class Schema extends SQLiteOpenHelper {

        Schema(Context context) {
            super(context, AppConstants.DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE tracks (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL UNIQUE,"
                    + " title TEXT, artist TEXT, album TEXT, lyrics TEXT, track_number TEXT,"
                    + " duration INTEGER NOT NULL DEFAULT 0, covers TEXT, rating INTEGER NOT NULL DEFAULT 0,"
                    + " comment TEXT)");
            db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                    + " root TEXT NOT NULL DEFAULT '', android_id INTEGER NOT NULL DEFAULT -1)");
            db.execSQL("CREATE TABLE playlist_items (playlist_id INTEGER NOT NULL, position INTEGER NOT NULL,"
                    + " track_id INTEGER NOT NULL)");
            db.execSQL("CREATE INDEX playlist_items_playlist ON playlist_items (playlist_id, position)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
