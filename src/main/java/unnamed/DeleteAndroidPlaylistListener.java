package unnamed;

import android.content.DialogInterface;
import android.provider.MediaStore;

import com.gardatro.gui.playlists.PlaylistsController;

/**
 * Yes to deleting an Android playlist: removes the selected one from Android's media library
 * and lists the playlists again.
 */
public class DeleteAndroidPlaylistListener implements DialogInterface.OnClickListener {

    final PlaylistsController controller;

    public DeleteAndroidPlaylistListener(PlaylistsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistEntry entry = controller.selected;
        if (entry != null && entry.isAndroid()) {
            controller.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Playlists._ID + " = ?", new String[]{String.valueOf(entry.virtualId)});
            VirtualPlaylists.getInstance().clearAssociations();
            controller.refreshAllLists();
        }
    }
}
