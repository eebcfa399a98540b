package com.gardatro.gui.musicbrowser;

import android.os.Bundle;
import android.provider.MediaStore;

import java.util.List;

import unnamed.AlbumListAdapter;
import unnamed.MusicDatabase;
import unnamed.SelectableSearchListView;
import unnamed.SongItem;

/**
 * The music browser's albums tab: the albums with their covers; a tap picks an album, the search
 * bar filters them.
 */
public class AlbumController extends SelectableBrowserActivity {

    private AlbumListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectableSearchListView list = new SelectableSearchListView(this, this);
        adapter = new AlbumListAdapter(this, this, list);
        showSelectableList(list, adapter);
    }

    /**
     * The songs of each selected album, by track.
     */
    @Override
    public void addSelectedPaths(List<String> paths) {
        for (Object item : adapter.items) {
            SongItem album = (SongItem) item;
            if (album.isSelected()) {
                paths.addAll(MusicDatabase.querySongPaths(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.ALBUM_ID + " = ?",
                        new String[]{String.valueOf(album.getAlbumId())}, this));
            }
        }
    }
}
