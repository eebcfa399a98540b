package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;

import com.gardatro.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player's own database (AppConstants.DATABASE_NAME): its tables, the library import of files
 * and .m3u playlists, and the display form of library names.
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
