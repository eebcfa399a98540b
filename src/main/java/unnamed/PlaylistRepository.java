package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gardatro.playback.idl.PlaylistModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * The playlists of the player's database: user playlists (root "") and the ones made from a
 * folder or a file (root: its path), each an ordered list of track ids.
 */
public class PlaylistRepository {

    private static PlaylistRepository instance;

    public static synchronized PlaylistRepository getInstance() {
        if (instance == null) {
            instance = new PlaylistRepository();
        }
        return instance;
    }

    private static SQLiteDatabase database() {
        return MusicDatabase.getDatabase(AppConstants.getAppContext());
    }

    private static String[] args(Object... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = String.valueOf(values[i]);
        }
        return out;
    }

    /**
     * The playlist with its tracks, null when there is none.
     */
    public synchronized PlaylistModel getPlaylist(long id) {
        SQLiteDatabase db = database();
        String name;
        String root;
        Cursor cursor = db.rawQuery("SELECT name, root FROM playlists WHERE _id = ?", args(id));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            name = cursor.getString(0);
            root = cursor.getString(1);
        } finally {
            cursor.close();
        }
        List<Long> trackIds = new ArrayList<Long>();
        cursor = db.rawQuery("SELECT track_id FROM playlist_items WHERE playlist_id = ? ORDER BY position", args(id));
        try {
            while (cursor.moveToNext()) {
                trackIds.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return new PlaylistModel(id, name, root, trackIds);
    }

    /**
     * A new user playlist of the files (null for none).
     */
    public PlaylistModel createPlaylist(String name, List<String> paths) {
        return createPlaylistFromFile(name, paths, "");
    }

    /**
     * A new playlist of the files, made from the file or folder at path (its root). A new inbox
     * replaces the last one.
     */
    public synchronized PlaylistModel createPlaylistFromFile(String name, List<String> paths, String path) {
        if (AppConstants.INBOX_FOLDER.equals(name)) {
            removeByName(name);
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("root", path);
        long id = database().insert("playlists", null, values);
        addTracks(id, TrackRepository.getInstance().getIdsByPath(paths));
        return getPlaylist(id);
    }

    /**
     * A new playlist of the audio files in the folder and its subfolders.
     */
    public PlaylistModel createFromFile(String name, String folder) {
        return createPlaylistFromFile(name, listFiles(folder, true), folder);
    }

    /**
     * The stored playlist with that id; root is where the caller files it (the player's "inbox"),
     * which does not change what is stored.
     */
    public PlaylistModel loadPlaylist(String root, long id) {
        return getPlaylist(id);
    }

    /**
     * The latest playlist of that name and root (null taken as "", a user playlist), null when
     * there is none.
     */
    public synchronized PlaylistModel loadPlaylistByName(String name, String root) {
        long id = findId("SELECT _id FROM playlists WHERE name = ? AND root = ? ORDER BY _id DESC",
                name, root == null ? "" : root);
        return id == -1 ? null : getPlaylist(id);
    }

    /**
     * The id of the latest playlist made from that file or folder, -1 when there is none.
     */
    public synchronized long findPlaylistId(String path) {
        return findId("SELECT _id FROM playlists WHERE root = ? ORDER BY _id DESC", path);
    }

    /**
     * Whether a playlist has that name.
     */
    public synchronized boolean exists(String name) {
        return findId("SELECT _id FROM playlists WHERE name = ?", name) != -1;
    }

    private static long findId(String sql, String... values) {
        Cursor cursor = database().rawQuery(sql, values);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the files at the end of the playlist.
     */
    public void updatePlaylist(long id, List paths) {
        PlaylistModel playlist = getPlaylist(id);
        if (playlist != null) {
            appendTracks(playlist, TrackRepository.getInstance().getIdsByPath(paths));
        }
    }

    /**
     * Adds the track ids at the end of the playlist and gives it back as stored.
     */
    public synchronized PlaylistModel appendTracks(PlaylistModel playlist, List trackIds) {
        addTracks(playlist.getId(), trackIds);
        return getPlaylist(playlist.getId());
    }

    private static void addTracks(long playlistId, List trackIds) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            int position = (int) findId("SELECT COUNT(*) FROM playlist_items WHERE playlist_id = ?",
                    String.valueOf(playlistId));
            ContentValues values = new ContentValues();
            for (Object trackId : trackIds) {
                values.put("playlist_id", playlistId);
                values.put("position", position++);
                values.put("track_id", (Long) trackId);
                db.insert("playlist_items", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void renamePlaylist(long id, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        database().update("playlists", values, "_id = ?", args(id));
    }

    /**
     * Ties the playlist to the Android playlist it was copied from.
     */
    public synchronized void setAndroidId(long id, long androidId) {
        ContentValues values = new ContentValues();
        values.put("android_id", androidId);
        database().update("playlists", values, "_id = ?", args(id));
    }

    /**
     * Empties the playlist; the playlist stays.
     */
    public synchronized void clearPlaylist(long id) {
        database().delete("playlist_items", "playlist_id = ?", args(id));
    }

    public synchronized void deletePlaylist(long id) {
        delete("_id = ?", args(id));
    }

    public synchronized void removeByName(String name) {
        delete("name = ?", name);
    }

    /**
     * Deletes the playlists made from a folder or a file.
     */
    public synchronized void deleteAutoPlaylists() {
        delete("root <> ''");
    }

    /**
     * Deletes the playlists copied from Android playlists.
     */
    public synchronized void deleteAndroidPlaylists() {
        delete("android_id <> -1");
    }

    private static void delete(String where, String... values) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            db.delete("playlist_items", "playlist_id IN (SELECT _id FROM playlists WHERE " + where + ")", values);
            db.delete("playlists", where, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The user playlists, Android copies among them, by name.
     */
    public synchronized List<PlaylistEntry> getPlaylists() {
        return entries("root = ''");
    }

    /**
     * The playlists made from a folder or a file, by name.
     */
    public synchronized Collection<PlaylistEntry> getAutoPlaylists() {
        return entries("root <> ''");
    }

    private static List<PlaylistEntry> entries(String where) {
        List<PlaylistEntry> entries = new ArrayList<PlaylistEntry>();
        Cursor cursor = database().rawQuery("SELECT _id, name, root, android_id FROM playlists WHERE " + where
                + " ORDER BY name COLLATE NOCASE", null);
        try {
            while (cursor.moveToNext()) {
                PlaylistEntry entry = new PlaylistEntry(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
                entry.virtualId = cursor.getLong(3);
                if (entry.isAndroid()) {
                    entry.androidName = entry.name;
                }
                entries.add(entry);
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /**
     * The name of a playlist made from the file or folder: its name, a file's without extension.
     */
    public static String nameFromPath(String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 && !file.isDirectory() ? name.substring(0, dot) : name;
    }

    /**
     * The audio files of the folder by name, with those of its subfolders when recursive.
     */
    public List<String> listFiles(String dir, boolean recursive) {
        List<String> paths = new ArrayList<String>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    paths.addAll(listFiles(file.getPath(), true));
                }
            } else if (FileTypes.isAudioFile(file.getName())) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
