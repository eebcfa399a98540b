/*
 * Shows the details of the track that is current when the screen opens, as three tabbed pages in a
 * pager. If the repository has no track for the playback engine's current id, a message is shown
 * and the activity finishes before any layout is set. Otherwise the adapter builds each page on
 * demand and passes it the track id read once in onCreate, so all pages work on that id even if
 * playback later moves to another track.
 */
package com.gardatro.track;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.gardatro.R;
import com.gardatro.Strings;

import unnamed.DialogUtils;
import unnamed.LyricsFragment;
import unnamed.PlaybackEngine;
import unnamed.TagEditorFragment;
import unnamed.TrackDetailsFragment;
import unnamed.TrackRepository;
import unnamed.TrackSummaryFragment;

/**
 * The current track's details: the summary, tag editor and lyrics pages under their tabs.
 */
public class TrackDetailsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; the adapter keeps this value for every page it builds.
        long trackId = PlaybackEngine.getCurrentTrackId();
        if (TrackRepository.getInstance().getTrack(trackId) == null) {
            DialogUtils.showMessage(Strings.TRACK_NOT_SELECTED, this);
            // The return keeps setContentView and the pager setup from running on a finishing
            // activity.
            finish();
            return;
        }
        setContentView(R.layout.track_details);
        ViewPager pager = (ViewPager) findViewById(R.id.trackDetailsPager);
        // The pages look their views up in the activity, so all three stay created.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager(), trackId));
    }

    /**
     * The three pages, each given the track's id.
     */
    static class PagesAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at construction, so pages rebuilt later still get the same id.
         */
        private final long trackId;

        PagesAdapter(FragmentManager manager, long trackId) {
            super(manager);
            this.trackId = trackId;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the summary and 1 the tag editor; every other position gets the lyrics
            // page, though getCount limits positions to 0 to 2.
            Fragment page = position == 0 ? new TrackSummaryFragment()
                    : position == 1 ? new TagEditorFragment() : new LyricsFragment();
            Bundle args = new Bundle();
            args.putLong(TrackDetailsFragment.TRACK_ID, this.trackId);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed in the same order as getItem's pages; a position above 2 would
            // throw ArrayIndexOutOfBoundsException.
            return new String[] {Strings.TRACK_SUMMARY_TAB, Strings.TRACK_TAGS_TAB, Strings.TRACK_LYRICS_TAG}[position];
        }
    }
}
