package com.gardatro.gui.musicbrowser;

import android.os.Bundle;

import java.util.List;

import unnamed.SelectableSearchListView;
import unnamed.SongItem;
import unnamed.SongListAdapter;

/**
 * The music browser's songs tab: every song by title; a tap picks a song, the search bar filters
 * them.
 */
public class SongController extends SelectableBrowserActivity {

    private SongListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectableSearchListView list = new SelectableSearchListView(this, this);
        adapter = new SongListAdapter(this, this, list);
        showSelectableList(list, adapter);
    }

    @Override
    public void addSelectedPaths(List<String> paths) {
        for (Object item : adapter.items) {
            SongItem song = (SongItem) item;
            if (song.isSelected()) {
                paths.add(song.getPath());
            }
        }
    }
}
