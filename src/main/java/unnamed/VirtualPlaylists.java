package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Android playlists (MediaStore.Audio.Playlists) as media library entries, by their Android
 * id. They are read once and kept until the associations are cleared.
 */
public class VirtualPlaylists {

    private static final VirtualPlaylists INSTANCE = new VirtualPlaylists();

    private Map<Long, PlaylistEntry> playlists;
    private Context loadedFrom;

    public static VirtualPlaylists getInstance() {
        return INSTANCE;
    }

    /**
     * A copy the caller may change.
     */
    public synchronized Map<Long, PlaylistEntry> getVirtualPlaylists() {
        Context context = AppConstants.getAppContext().getApplicationContext();
        if (playlists == null || loadedFrom != context) {
            playlists = new LinkedHashMap<Long, PlaylistEntry>();
            loadedFrom = context;
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, null, null,
                    MediaStore.Audio.Playlists.NAME);
            try {
                while (cursor != null && cursor.moveToNext()) {
                    PlaylistEntry entry = new PlaylistEntry(-1, cursor.getString(1), "");
                    entry.virtualId = cursor.getLong(0);
                    entry.androidName = entry.name;
                    playlists.put(entry.virtualId, entry);
                }
            } finally {
                CursorUtils.closeQuietly(cursor);
            }
        }
        return new LinkedHashMap<Long, PlaylistEntry>(playlists);
    }

    /**
     * The name the Android playlist is stored under, null for an unknown id.
     */
    public String getFilename(long virtualId) {
        PlaylistEntry entry = getVirtualPlaylists().get(virtualId);
        return entry == null ? null : entry.name;
    }

    /**
     * Forgets the Android playlists read; the next call reads them again.
     */
    public synchronized void clearAssociations() {
        playlists = null;
    }
}
