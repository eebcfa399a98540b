package com.gardatro.gui.musicbrowser;

import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ExpandableListView;

import java.util.List;

import unnamed.ArtistGroup;
import unnamed.GenreChildClickListener;
import unnamed.GenreCollapseListener;
import unnamed.GenreExpandListener;
import unnamed.GenreExpandableAdapter;
import unnamed.GenreGroup;
import unnamed.GenreSelectionListener;
import unnamed.MusicDatabase;
import unnamed.RowMetrics;

/**
 * The music browser's genres tab: each genre opens onto the artists with songs in it; opening
 * picks them as the options say, a tap on an artist toggles it.
 */
public class GenreController extends SelectableBrowserActivity {

    /**
     * The indent of a row's title, clear of the group indicator.
     */
    public static int leftPadding = (int) (40 * RowMetrics.getDensity());

    public GenreExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExpandableListView list = new ExpandableListView(this);
        adapter = new GenreExpandableAdapter(this);
        list.setAdapter(adapter);
        list.setOnChildClickListener(new GenreChildClickListener(this));
        list.setOnGroupExpandListener(new GenreExpandListener(this));
        list.setOnGroupCollapseListener(new GenreCollapseListener(this));
        list.setOnItemSelectedListener(new GenreSelectionListener(this));
        showList(list);
    }

    /**
     * The songs that each selected artist has in its genre.
     */
    @Override
    public void addSelectedPaths(List<String> paths) {
        for (Object item : GenreExpandableAdapter.getItems(adapter)) {
            GenreGroup genre = (GenreGroup) item;
            for (int i = 0; genre.children != null && i < genre.children.size(); i++) {
                ArtistGroup artist = (ArtistGroup) genre.children.get(i);
                if (artist.isSelected()) {
                    paths.addAll(MusicDatabase.querySongPaths(
                            MediaStore.Audio.Genres.Members.getContentUri("external", genre.id),
                            MediaStore.Audio.Genres.Members.ARTIST_ID + " = ?",
                            new String[]{String.valueOf(artist.artistId)}, this));
                }
            }
        }
    }
}
