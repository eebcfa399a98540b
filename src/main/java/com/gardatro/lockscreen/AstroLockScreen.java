/*
 * Activity that shows over the lock screen, built in code as a black layout with the track title,
 * its position, a row of previous/play-pause/next buttons and an unlock button, all handled by
 * onClick. A static instance lets refreshUi, called from any thread, read the playback position
 * and post the display update to this activity's UI thread. visible follows onResume and onPause,
 * and onDestroy clears the instance only if it still refers to this activity.
 */
package com.gardatro.lockscreen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.MainActivity;
import com.gardatro.Strings;

import unnamed.MusicPlayer;
import unnamed.PlaybackEngine;
import unnamed.TimeFormat;
import unnamed.PlayerController;
import unnamed.Track;
import unnamed.TrackPosition;
import unnamed.TrackRepository;
import unnamed.ViewFactory;

/**
 * The screen shown over the locked screen while music plays: the track, its position, and the
 * play/pause, next and previous controls; unlocking closes it.
 */
public class AstroLockScreen extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate, read by getInstance and refreshUi, cleared in onDestroy.
     */
    private static AstroLockScreen instance;

    /**
     * True while the lock screen is shown.
     */
    public boolean visible;

    /**
     * Both text views are white on the layout's black background.
     */
    TextView titleView;
    TextView positionView;
    Button previousButton;
    Button playButton;
    Button nextButton;
    Button unlockButton;

    /**
     * The lock screen shown, null when there is none.
     */
    public static AstroLockScreen getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Lets this window appear over the keyguard without unlocking the device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        LinearLayout layout = ViewFactory.createLinearLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        titleView = ViewFactory.createTextView(this);
        positionView = ViewFactory.createTextView(this);
        titleView.setTextColor(Color.WHITE);
        positionView.setTextColor(Color.WHITE);
        layout.addView(titleView);
        layout.addView(positionView);
        LinearLayout buttons = ViewFactory.createRowLayout(this);
        // The buttons are kept in fields because onClick tells them apart by identity.
        previousButton = addButton(buttons, Strings.ACTION_PREVIOUS_TRACK);
        playButton = addButton(buttons, Strings.ACTION_PLAY_PAUSE);
        nextButton = addButton(buttons, Strings.ACTION_NEXT_TRACK);
        layout.addView(buttons);
        unlockButton = ViewFactory.createButton(Strings.ACTION_UNLOCK, this);
        unlockButton.setOnClickListener(this);
        layout.addView(unlockButton);
        setContentView(layout);
    }

    private Button addButton(LinearLayout row, String label) {
        Button button = ViewFactory.createButton(label, this);
        button.setOnClickListener(this);
        row.addView(button);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is refreshed on every resume, since the track may have changed while the
        // screen was hidden.
        visible = true;
        showTrack();
    }

    @Override
    protected void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A newer lock screen may already have replaced the instance; only this activity's own
        // reference is cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Unlocking just finishes the activity and returns, skipping the title refresh.
        if (view == unlockButton) {
            finish();
            return;
        } else if (view == playButton && MainActivity.getPlayer() != null) {
            ((MusicPlayer) MainActivity.getPlayer()).togglePlayPause();
        } else if (view == nextButton) {
            // true marks the skip as the user's own.
            PlayerController.next(true);
        } else if (view == previousButton) {
            PlayerController.rewind();
        }
        // After any playback action the title is read again, because next and previous change the
        // current track.
        showTrack();
    }

    void showTrack() {
        // Looks up the engine's current track id; an unknown track leaves the title empty.
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        titleView.setText(track == null ? "" : track.getFormattedName());
    }

    /**
     * Brings the player's position into the state and shows it; from any thread.
     */
    public static void refreshUi(boolean full, final TrackPosition state) {
        final AstroLockScreen screen = instance;
        if (screen != null) {
            // The position and its formatted text are computed on the calling thread and stored in
            // the given state before anything is posted.
            state.position = PlaybackEngine.getPosition();
            state.text = TimeFormat.formatDuration(state.position);
            // Only the view updates run on the activity's UI thread.
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.showTrack();
                    screen.positionView.setText(state.text);
                }
            });
        }
    }
}
