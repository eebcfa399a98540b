// Stand-in for Android's media provider (MediaStore.Audio) under Robolectric: see the class comment.
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for Android's media provider (authority "media"; MediaStore.Audio's media, albums,
 * artists, genres with their members, playlists with their members, and album art) for runs and
 * tests under Robolectric. It answers from the audio files of one folder and its subfolders, their
 * tags read with jaudiotagger, and takes the .m3u files there as the Android playlists (deleting
 * one deletes its file). It reads the folder again when its files change. A run registers it with
 * {@link #register(File)}.
 */
public class MediaStoreProvider extends ContentProvider {

    private final File folder;
    private SQLiteDatabase db;
    private String scanned;

    public MediaStoreProvider(File folder) {
        this.folder = folder;
        Logger.getLogger("org.jaudiotagger").setLevel(Level.OFF);
    }

    /**
     * Serves the folder as the media library of the Robolectric run.
     */
    public static MediaStoreProvider register(File folder) {
        MediaStoreProvider provider = new MediaStoreProvider(folder);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        return provider;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * external/audio/ then media, albums, artists, genres[/ID/members] or playlists[/ID/members];
     * a URI that ends in an ID answers that row alone.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        scan();
        List<String> path = uri.getPathSegments();
        String table = path.get(2).equals("media") ? "audio" : path.get(2);
        if (path.size() > 3) {
            String owner = "_id";
            if (path.size() > 4) {
                owner = table.equals("genres") ? "genre_id" : "playlist_id";
                table = table.equals("genres") ? "genre_members" : "playlist_members";
            }
            selection = owner + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
            List<String> all = new ArrayList<String>();
            all.add(path.get(3));
            if (args != null) {
                all.addAll(Arrays.asList(args));
            }
            args = all.toArray(new String[0]);
        }
        return db.query(table, projection, selection, args, null, null, order);
    }

    /**
     * external/audio/albumart/ALBUM_ID: the picture in the tags of the album's first song that has
     * one.
     */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        scan();
        Cursor cursor = db.query("audio", new String[]{"_data"}, "album_id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, "_data");
        try {
            while (cursor.moveToNext()) {
                Artwork art = read(new File(cursor.getString(0))).getTag().getFirstArtwork();
                if (art != null) {
                    File out = File.createTempFile("albumart", ".img");
                    out.deleteOnExit();
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        stream.write(art.getBinaryData());
                    }
                    return ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
        } catch (IOException | RuntimeException e) {
            // no readable picture
        } finally {
            cursor.close();
        }
        throw new FileNotFoundException(uri.toString());
    }

    /**
     * Reads the folder into the tables when its files are not those read last.
     */
    private void scan() {
        List<File> files = new ArrayList<File>();
        list(folder, files);
        StringBuilder state = new StringBuilder();
        for (File file : files) {
            state.append(file.getPath()).append(file.lastModified()).append(file.length()).append('\n');
        }
        if (db != null && state.toString().equals(scanned)) {
            return;
        }
        if (db != null) {
            db.close();
        }
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, track INTEGER, year INTEGER,"
                + " duration INTEGER, is_music INTEGER)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE genre_map (audio_id INTEGER, genre_id INTEGER)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT)");
        db.execSQL("CREATE TABLE playlist_map (audio_id INTEGER, playlist_id INTEGER, play_order INTEGER)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, MIN(artist) AS artist,"
                + " COUNT(*) AS numsongs, NULL AS album_art FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(*) AS number_of_tracks,"
                + " COUNT(DISTINCT album_id) AS number_of_albums FROM audio GROUP BY artist_id");
        db.execSQL("CREATE VIEW genre_members AS SELECT audio.*, audio_id, genre_id FROM audio"
                + " JOIN genre_map ON audio._id = audio_id");
        db.execSQL("CREATE VIEW playlist_members AS SELECT audio.*, audio_id, playlist_id, play_order FROM audio"
                + " JOIN playlist_map ON audio._id = audio_id");
        Map<String, Long> artists = new HashMap<String, Long>();
        Map<String, Long> albums = new HashMap<String, Long>();
        Map<String, Long> genres = new HashMap<String, Long>();
        Map<String, Long> songs = new HashMap<String, Long>();
        List<File> playlists = new ArrayList<File>();
        for (File file : files) {
            if (file.getName().toLowerCase().endsWith(".m3u")) {
                playlists.add(file);
                continue;
            }
            AudioFile audio;
            try {
                audio = read(file);
            } catch (IOException | RuntimeException e) {
                continue;
            }
            Tag tag = audio.getTag();
            String name = file.getName();
            String title = field(tag, FieldKey.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            String artist = field(tag, FieldKey.ARTIST, MediaStore.UNKNOWN_STRING);
            String album = field(tag, FieldKey.ALBUM, MediaStore.UNKNOWN_STRING);
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", title);
            values.put("artist", artist);
            values.put("artist_id", id(artists, artist));
            values.put("album", album);
            values.put("album_id", id(albums, album));
            values.put("track", number(field(tag, FieldKey.TRACK, "")));
            values.put("year", number(field(tag, FieldKey.YEAR, "")));
            values.put("duration", audio.getAudioHeader().getTrackLength() * 1000L);
            // Every readable file is marked as music in this stub, while Android's provider sets
            // is_music from the file, so ringtones and notification sounds get 0.
            values.put("is_music", 1);
            long song = db.insert("audio", null, values);
            songs.put(file.getAbsolutePath(), song);
            String genre = field(tag, FieldKey.GENRE, null);
            if (genre != null) {
                if (!genres.containsKey(genre)) {
                    values = new ContentValues();
                    values.put("name", genre);
                    genres.put(genre, db.insert("genres", null, values));
                }
                values = new ContentValues();
                values.put("audio_id", song);
                values.put("genre_id", genres.get(genre));
                db.insert("genre_map", null, values);
            }
        }
        for (File file : playlists) {
            ContentValues values = new ContentValues();
            values.put("name", file.getName().substring(0, file.getName().length() - 4));
            values.put("_data", file.getAbsolutePath());
            long playlist = db.insert("playlists", null, values);
            int order = 0;
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    File entry = new File(line).isAbsolute() ? new File(line) : new File(file.getParentFile(), line);
                    Long song = songs.get(entry.getAbsolutePath());
                    if (!line.startsWith("#") && song != null) {
                        values = new ContentValues();
                        values.put("audio_id", song);
                        values.put("playlist_id", playlist);
                        values.put("play_order", order++);
                        db.insert("playlist_map", null, values);
                    }
                }
            } catch (IOException e) {
                // an unreadable playlist stays empty
            }
        }
        scanned = state.toString();
    }

    private static void list(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                list(file, out);
            } else {
                out.add(file);
            }
        }
    }

    private static AudioFile read(File file) throws IOException {
        try {
            return AudioFileIO.read(file);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String field(Tag tag, FieldKey key, String missing) {
        String value = tag == null ? null : tag.getFirst(key);
        return value == null || value.trim().length() == 0 ? missing : value.trim();
    }

    /**
     * The leading digits ("3" of "3/12"), 0 for none.
     */
    private static int number(String text) {
        int end = 0;
        while (end < text.length() && end < 9 && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(text.substring(0, end));
    }

    private static long id(Map<String, Long> ids, String name) {
        Long id = ids.get(name);
        if (id == null) {
            id = ids.size() + 1L;
            ids.put(name, id);
        }
        return id;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI has a null type in this stub, while Android's media provider gives the MIME
        // types of its audio rows and tables.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * external/audio/playlists: deletes the .m3u files of the playlists selected.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        scan();
        int deleted = 0;
        // Only the bare playlists URI deletes anything in this stub. A URI that ends in an ID, or
        // that names another table, deletes nothing, unlike Android, which removes those rows. The
        // count is of the .m3u files removed, and no observer is notified of the change.
        if (uri.getPathSegments().size() == 3 && uri.getPathSegments().get(2).equals("playlists")) {
            Cursor cursor = db.query("playlists", new String[]{"_data"}, selection, args, null, null, null);
            while (cursor.moveToNext()) {
                deleted += new File(cursor.getString(0)).delete() ? 1 : 0;
            }
            cursor.close();
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
