/*
 * Shows the artists in an ExpandableListView backed by ArtistListAdapter. Separate listener
 * classes, each given this activity, handle child clicks, expanding, collapsing and selection.
 * addSelectedPaths walks every group's children. For each selected song it queries MediaStore by
 * that song's id and appends the returned paths to the caller's list. groupPadding is 40 dp
 * converted to pixels when the class loads.
 */
package com.gardatro.gui.musicbrowser;

import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ExpandableListView;

import java.util.List;

import unnamed.ArtistChildClickListener;
import unnamed.ArtistCollapseListener;
import unnamed.ArtistExpandListener;
import unnamed.ArtistGroup;
import unnamed.ArtistListAdapter;
import unnamed.ArtistSelectionListener;
import unnamed.MusicDatabase;
import unnamed.RowMetrics;
import unnamed.SongItem;

/**
 * The music browser's artists tab: each artist opens onto its songs; opening picks them as the
 * options say, a tap on a song toggles it.
 */
public class ArtistController extends SelectableBrowserActivity {

    /**
     * The indent of an artist's title, clear of the group indicator.
     */
    public static int groupPadding = (int) (40 * RowMetrics.getDensity());

    public ArtistListAdapter adapter;
    public ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter are built before any listener is attached, so every listener
        // receives an activity whose fields are already set.
        expandableListView = new ExpandableListView(this);
        adapter = new ArtistListAdapter(this);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ArtistChildClickListener(this));
        expandableListView.setOnGroupExpandListener(new ArtistExpandListener(this));
        expandableListView.setOnGroupCollapseListener(new ArtistCollapseListener(this));
        expandableListView.setOnItemSelectedListener(new ArtistSelectionListener(this));
        showList(expandableListView);
    }

    @Override
    public void addSelectedPaths(List<String> paths) {
        // Groups are walked in adapter order and children in list order, so paths come out grouped
        // by artist.
        for (Object group : ArtistListAdapter.getGroups(adapter)) {
            List children = ((ArtistGroup) group).children;
            // A group whose children list is null adds nothing, and the null check stops the loop
            // before calling size().
            for (int i = 0; children != null && i < children.size(); i++) {
                SongItem song = (SongItem) children.get(i);
                if (song.isSelected()) {
                    // Issues one query per selected song, matched on its _ID, and appends whatever
                    // paths that query returns.
                    paths.addAll(MusicDatabase.querySongPaths(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(song.getId())}, this));
                }
            }
        }
    }
}
