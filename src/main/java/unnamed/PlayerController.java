package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.gardatro.MainActivity;
import com.gardatro.actions.ActionProcessor;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.idl.PlaylistModel;

import java.io.File;

/**
 * The main screen's controller: builds the player screen and keeps it in step with the player.
 */
public class PlayerController extends MainController implements MusicPlayer {
    /** The time within which clicks on a button make a double or triple click. */
    static final int CLICK_INTERVAL_MS = 300;

    /** The cover file shown, so a refresh decodes it only when it changes. */
    private String shownCover;

    private ActionMessageHandler clickHandler;

    private GestureTouchListener gestures;

    public PlayerController(MainActivity activity) {
        super(activity);
    }

    /**
     * Skips to the next track, or the previous one with rewind; the player's own rules for the
     * playlist's ends apply.
     */
    public static void next(boolean fromUser) {
        IPlayerService service = PlaybackEngine.getService();
        try {
            if (service != null) {
                service.next(fromUser);
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e);
        }
    }

    public static void rewind() {
        IPlayerService service = PlaybackEngine.getService();
        try {
            if (service != null) {
                service.prev(true);
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void togglePlayPause() {
        IPlayerService service = PlaybackEngine.getService();
        try {
            if (service != null) {
                service.playPause();
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e);
        }
        updatePlayState();
    }

    /**
     * The player screen, for the activity to show.
     */
    public View createView() {
        return (View) mainView;
    }

    public void setActive(boolean active) {
        mainView.setActive(active);
    }

    /**
     * Shows the current playlist, track and position again.
     */
    public void refresh() {
        PlaylistModel playlist = PlaybackEngine.getPlaylist();
        if (playlist != null) {
            mainView.setTitle(playlist.getName());
        }
        trackChanged();
        updatePlayState();
    }

    public PlaylistModel getActivePlaylist() {
        return PlaybackEngine.getPlaylist();
    }

    PlayerScreen getScreen() {
        return (PlayerScreen) mainView;
    }

    @Override
    public void initViews() {
        mainView = new PlayerScreen(activity, this);
        clickHandler = new ActionMessageHandler();
        gestures = new GestureTouchListener(activity);
    }

    /**
     * A click on a player button: clicks that follow within CLICK_INTERVAL_MS count up to a
     * double and a triple click, whose action runs when no further click comes. In the customize
     * mode the click opens the button's editor. A tap on the cover opens it full screen.
     */
    @Override
    public void onClick(View view) {
        if (view == getScreen().artworkView) {
            openCoverArt();
            return;
        } else if (!(view instanceof ActionButton)) {
            return;
        }
        if (MainActivity.editMode) {
            openEditor((ActionButton) view);
            return;
        }
        int clicks = 1;
        for (int what = 1; what <= 3; what++) {
            if (clickHandler.hasMessages(what, view)) {
                clickHandler.removeMessages(what, view);
                clicks = Math.min(what + 1, 3);
            }
        }
        clickHandler.sendMessageDelayed(clickHandler.obtainMessage(clicks, view), CLICK_INTERVAL_MS);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        anchorView = hasFocus ? view : anchorView;
    }

    /**
     * A long click runs the button's long-click action, or opens its editor when it has none. A
     * long click on the track's name adds the track to a playlist.
     */
    @Override
    public boolean onLongClick(View view) {
        anchorView = view;
        if (view == getScreen().trackView) {
            activity.addCurrentTrackToPlaylist();
            return true;
        } else if (!(view instanceof ActionButton)) {
            return false;
        }
        if (ActionProcessor.getAssignedAction(view.getTag() + AppConstants.TYPE_LONG) != null) {
            ActionProcessor.process((ActionButton) view, AppConstants.TYPE_LONG);
        } else {
            openEditor((ActionButton) view);
        }
        return true;
    }

    void openEditor(ActionButton button) {
        CustomActionButtonsController.currentButton = button;
        CustomActionButtonsController.selectedButton = button;
        new ButtonActionsEditorRunnable(activity).run();
    }

    /**
     * Swipes on the cover change the track.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return view == getScreen().artworkView && gestures.onTouch(view, event);
    }

    /**
     * Shows the current track's cover, its position and the play state. A track without covers
     * gets the first image of its folder, when there is one.
     */
    @Override
    protected void updateCoverView() {
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        String first = track == null || track.getCovers().length > 0 ? null : CoverArtFinder.findCover(track, 0);
        if (first != null) {
            TrackRepository.getInstance().updateCoverArts(first + "|", track.getId(), null, null, null, null);
            track.setCovers(new String[] {first});
        }
        String cover = track == null || track.getCovers().length == 0 ? null : track.getCovers()[0];
        if (cover == null ? shownCover != null : !cover.equals(shownCover)) {
            shownCover = cover;
            Bitmap bitmap = cover != null && new File(cover).isFile() ? BitmapFactory.decodeFile(cover) : null;
            if (bitmap == null) {
                onCoverCleared();
            } else {
                createCoverCallback().onResult(bitmap);
            }
        }
        seekTo(PlaybackEngine.getPosition(), true, false);
    }

    @Override
    protected void updateCoverLayout() {
        ((View) mainView).requestLayout();
    }

    /**
     * Brings the controls back; from any thread.
     */
    @Override
    public void onTrackStarted() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainView.show();
            }
        });
    }

    @Override
    public void onTrackStopped() {
        mainView.setActive(false);
    }

    @Override
    public void onPlaylistChanged() {
        refresh();
    }

    @Override
    public void onPlaybackPaused() {
        mainView.setActive(false);
    }

    @Override
    public void onPlaybackResumed() {
        mainView.setActive(true);
    }

    @Override
    public void onSeekStarted() {
        getSyncer().reset();
    }

    @Override
    public boolean isCoverVisible() {
        return getScreen().artworkView.isShown();
    }

    @Override
    public void onCoverLoaded() {
        updateCoverLayout();
    }

    @Override
    public void onCoverCleared() {
        mainView.setArtwork(null);
    }

    @Override
    public void onRatingUpdated() {
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        getScreen().controls.ratingBar.setRating(track == null ? 0 : track.getRating());
    }

    @Override
    public void onStateRefreshed() {
        updatePlayState();
    }

    /**
     * Shows the position: its text, the seek bar when asked, and the state the lock screen reads.
     */
    @Override
    protected void seekTo(int positionMs, boolean moveBar, boolean fromUser) {
        playbackState.position = positionMs;
        playbackState.text = TimeFormat.formatDuration(positionMs);
        playbackState.state = PlaybackEngine.isPlaying() ? AppConstants.STATE_ACTIVE : AppConstants.STATE_PAUSED;
        PlayerScreen screen = getScreen();
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        screen.positionView.setText(playbackState.text + (track == null ? "" : " / " + track.getDurationText()));
        if (moveBar) {
            screen.seekBar.setProgress(positionMs / 250);
        }
    }

    @Override
    public void setButtonIcon(ImageButton button, int resourceId) {
        button.setImageResource(resourceId);
    }

    @Override
    public void setButtonText(ImageButton button, String text) {
        button.setContentDescription(text);
    }

    @Override
    public void showTrack(Track track) {
        showTrackWithRating(track, true);
    }

    /**
     * Shows the track's name (in the playlist item pattern), its length on the seek bar and,
     * when asked, its rating.
     */
    @Override
    public void showTrackWithRating(Track track, boolean showRating) {
        PlayerScreen screen = getScreen();
        if (track == null) {
            screen.trackView.setText("");
            return;
        }
        screen.trackView.setText(track.getFormattedName());
        screen.seekBar.setMax((int) (track.getDuration() / 250));
        screen.controls.ratingBar.setVisibility(showRating ? View.VISIBLE : View.GONE);
        screen.controls.ratingBar.setRating(track.getRating());
        shownCover = "";
        updateCoverView();
    }

    @Override
    public void showTitle(String title) {
        mainView.setTitle(title);
    }

    @Override
    public void hideButton(ImageButton button) {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void setButtonAction(ImageButton button, int clickType, String action) {
        applyCustomAction(button, clickType, action);
    }

    @Override
    public void setButtonLabel(ImageButton button, String label) {
        if (button instanceof LabeledImageButton) {
            ((LabeledImageButton) button).setLabel(label);
            button.setContentDescription(label);
            button.invalidate();
        }
    }

    @Override
    public void enableButton(ImageButton button) {
        button.setEnabled(true);
    }

    @Override
    public void disableButton(ImageButton button) {
        button.setEnabled(false);
    }
}
