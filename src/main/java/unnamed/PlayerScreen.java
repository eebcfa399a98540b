package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardatro.R;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.playback.idl.PlaylistModel;

/**
 * The player screen: the playlist's name, the cover, the track, its position with the seek bar,
 * and the controls.
 */
public class PlayerScreen extends LinearLayout implements ArtworkHost {
    final MainController controller;
    final TextView titleView;
    final ImageView artworkView;
    final TextView trackView;
    final TextView positionView;
    final SeekBar seekBar;
    final ControlsPanel controls;
    private Animation inAnimation;
    private Animation outAnimation;
    private int coverIndex = 0;

    public PlayerScreen(Context context, MainController controller) {
        super(context);
        this.controller = controller;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        titleView = addText(context);
        artworkView = ViewFactory.createImageView(context);
        artworkView.setImageResource(R.drawable.album_no_cover);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(artworkView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        trackView = addText(context);
        positionView = addText(context);
        positionView.setText(TimeFormat.formatDuration(0));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        controls = new ControlsPanel(context);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(controller);
        controls.ratingBar.setOnRatingBarChangeListener(controller);
        for (ImageButton button : controls.getButtons()) {
            controller.bindButtonListeners(button);
        }
        controller.bindImageListeners(artworkView);
        controller.bindViewListeners(trackView);
    }

    private TextView addText(Context context) {
        TextView view = ViewFactory.createTextView(context);
        view.setTextColor(Options.showDefaultMusicColor ? Color.WHITE : Color.rgb(0x4F, 0xC3, 0xF7));
        view.setPadding(8, 4, 8, 4);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public ImageView getArtworkView() {
        return artworkView;
    }

    @Override
    public ControlsPanel getControls() {
        return controls;
    }

    @Override
    public void setArtwork(Bitmap bmp) {
        setArtworkAt(bmp, coverIndex);
    }

    /**
     * Shows the cover at the given place of the track's cover list; a null bitmap shows the
     * no-cover image.
     */
    @Override
    public void setArtworkAt(Bitmap bmp, int index) {
        coverIndex = index;
        if (bmp == null) {
            artworkView.setImageResource(R.drawable.album_no_cover);
        } else {
            artworkView.setImageBitmap(bmp);
        }
    }

    @Override
    public void setAnimations(Animation animIn, Animation animOut) {
        inAnimation = animIn;
        outAnimation = animOut;
    }

    @Override
    public void setOutAnimations(Animation animIn, Animation animOut) {
        setAnimations(animIn, animOut);
    }

    /**
     * Shows whether the player plays: the play button says what a tap does.
     */
    @Override
    public void setActive(boolean active) {
        controls.playButton.setLabel(active ? Strings.PAUSE : Strings.PLAY);
        controls.playButton.setContentDescription(active ? Strings.PAUSE : Strings.PLAY);
        controls.playButton.invalidate();
    }

    @Override
    public void animateCollapse() {
        if (inAnimation != null) {
            startAnimation(inAnimation);
        }
    }

    @Override
    public void animateDismiss() {
        if (outAnimation != null) {
            startAnimation(outAnimation);
        }
    }

    /**
     * The place of the shown cover in the track's cover list.
     */
    @Override
    public int getPosition() {
        return coverIndex;
    }

    /**
     * Shows the playlist's name; from any thread.
     */
    @Override
    public void setTitle(final String title) {
        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    @Override
    public void onRefresh() {
        controller.updateCoverView();
    }

    /**
     * Hides the controls for a while: the hide timer brings them back.
     */
    @Override
    public void hide() {
        controls.setVisibility(View.GONE);
        controller.startHideTimer();
    }

    @Override
    public void show() {
        controls.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the file: from its place in the playlist, or in a playlist of its own when the
     * playlist doesn't hold it.
     */
    public void playFile(PlaylistModel playlist, String path) {
        long trackId = TrackRepository.getInstance().getIdsByPath(java.util.Collections.singletonList(path)).get(0);
        int position = playlist == null ? -1 : playlist.indexOf(trackId);
        if (position < 0) {
            playlist = PlaylistRepository.getInstance().createPlaylist(AppConstants.INBOX_FOLDER,
                    java.util.Collections.singletonList(path));
            position = 0;
        }
        PlaybackEngine.setPlaylist(playlist);
        PlaybackEngine.setPosition(position);
        PlaybackEngine.play();
    }

    /**
     * The built-in screen's button icons are their words: the button gets its own again.
     */
    public void setDefaultIcon(ImageButton button) {
        controls.resetLabel(button);
    }

    public PlaylistModel getCurrentPlaylist() {
        return PlaybackEngine.getPlaylist();
    }

    /**
     * The chosen skin file is remembered in Options; the screen is the built-in one and is
     * rebuilt.
     */
    public void reloadCustomView() {
        OptionsStore.save();
        controller.refreshLayout();
    }
}
