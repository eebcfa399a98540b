/*
 * Shows the current track's first cover full screen and closes with RESULT_OK on a tap. onCreate
 * builds a black, fit-center ImageView and looks up the track by PlaybackEngine's current id. It
 * falls back to the no-cover drawable when there is no track, no cover or no file. The static
 * context points at the instance from its onCreate until that instance's onDestroy.
 */
package com.gardatro.gui.coverart;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gardatro.R;

import java.io.File;

import unnamed.PlaybackEngine;
import unnamed.Track;
import unnamed.TrackRepository;
import unnamed.ViewFactory;

/**
 * The full-screen cover of the current track: the first of its cover list (Track.covers[]), or the
 * no-cover image. A tap closes it.
 */
public class CoverArtController extends Activity implements View.OnClickListener {

    /**
     * The open cover screen, null when there is none.
     */
    public static Context context;

    ImageView coverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        coverView = ViewFactory.createImageView(this);
        coverView.setBackgroundColor(Color.BLACK);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setOnClickListener(this);
        // The track is read once here, so the screen does not follow a track change while it is
        // open.
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        String cover = track == null || track.getCovers().length == 0 ? null : track.getCovers()[0];
        if (cover != null && new File(cover).isFile()) {
            coverView.setImageBitmap(BitmapFactory.decodeFile(cover));
        } else {
            coverView.setImageResource(R.drawable.album_no_cover);
        }
        setContentView(coverView);
    }

    @Override
    public void onClick(View view) {
        // RESULT_OK tells a caller that started this screen for a result that it was closed by a
        // tap.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here; a newer instance created before this
        // one is destroyed keeps its own reference.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }
}
