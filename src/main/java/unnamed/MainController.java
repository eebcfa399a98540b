package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;

import com.gardatro.MainActivity;
import com.gardatro.Strings;
import com.gardatro.actions.ActionProcessor;
import com.gardatro.components.options.Options;
import com.gardatro.gui.coverart.CoverArtController;
import com.gardatro.gui.coverart.GalleryController;
import com.gardatro.gui.customizablebuttons.CustomActionButtonsController;
import com.gardatro.gui.lyrics.LyricsActivity;
import com.gardatro.playback.idl.PlaylistModel;

import java.util.Timer;

/**
 * Base for the main playback screen controllers. It registers itself as listener on the views,
 * keeps the seek bar and cover art in step with playback, and leaves view-specific work to
 * subclasses.
 */
public abstract class MainController extends BaseController implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnLongClickListener, View.OnTouchListener, RatingBar.OnRatingBarChangeListener,
        SeekBar.OnSeekBarChangeListener, AnchorProvider, PlaybackListener {
    public static final String COVER_NUMBER_TAG = "MainController CoverNumber";
    View anchorView;
    public static Track currentTrack = null;
    private boolean suspended = false;
    private Timer hideTimer = null;
    long lastSeekTime = -1;
    ArtworkHost mainView;
    TrackPosition playbackState = new TrackPosition();
    PositionSynchronizer syncer;
    protected volatile ResultCallback coverCallback;

    // Entry points for the helper classes in this package that reach the private methods
    static void deliverCoverBitmap(MainController controller, Bitmap bitmap) {
        controller.setCoverBitmap(bitmap);
    }

    static void deliverCoverBitmapAt(MainController controller, Bitmap bitmap, int index) {
        controller.setCoverBitmapAt(bitmap, index);
    }

    static void triggerCoverRefresh(MainController controller) {
        controller.refreshCurrentCover();
    }

    /**
     * initViews runs inside the constructor, before subclass field initializers have run, so
     * subclass implementations must not rely on their own initialized fields.
     */
    public MainController(MainActivity paramMainActivity) {
        super(paramMainActivity);
        initViews();
    }

    /**
     * Null views are skipped, so a layout without this button needs no check at the call site.
     */
    protected void bindButtonListeners(ImageButton paramImageButton) {
        if (paramImageButton != null) {
            paramImageButton.setOnClickListener(this);
            paramImageButton.setOnLongClickListener(this);
            paramImageButton.setOnTouchListener(this);
            paramImageButton.setOnFocusChangeListener(this);
        }
    }

    protected void bindImageListeners(ImageView paramImageView) {
        if (paramImageView != null) {
            paramImageView.setOnClickListener(this);
            paramImageView.setOnLongClickListener(this);
            paramImageView.setOnTouchListener(this);
            paramImageView.setOnFocusChangeListener(this);
        }
    }

    protected void bindViewListeners(View paramView) {
        if (paramView != null) {
            paramView.setOnClickListener(this);
            paramView.setOnLongClickListener(this);
            paramView.setOnTouchListener(this);
            paramView.setOnFocusChangeListener(this);
        }
    }

    /**
     * Unlike the bind helpers above, this does not check for null, so anchorView must be non-null.
     */
    protected void bindClickListeners(View anchorView, MainController mainController) {
        anchorView.setOnClickListener(mainController);
        anchorView.setOnLongClickListener(mainController);
    }

    /**
     * A 3.5 second delay; each call creates a new Timer because a cancelled java.util.Timer cannot
     * schedule again.
     */
    public void startHideTimer() {
        hideTimer = new Timer();
        hideTimer.schedule(new ControlsHideTask(this), 3500L);
    }

    public void stopHideTimer() {
        if (hideTimer != null) {
            // After cancel this timer is unusable; startHideTimer creates the next one.
            hideTimer.purge();
            hideTimer.cancel();
        }
    }

    public void refreshLayout() {
        this.activity.refreshLayout();
    }

    protected String getShuffleLabel() {
        String shuffleOn = Strings.SHUFFLE_IS_ON;
        if (!Options.shuffle) {
            shuffleOn = Strings.SHUFFLE_IS_OFF;
        }
        return shuffleOn;
    }

    protected String getRepeatLabel() {
        String repeatOn = Strings.REPEAT_IS_OFF;
        // Values of 0 or below show off, 1 shows repeat all, and anything above 1 shows repeat
        // one.
        if (Options.repeatType > 0) {
            if (Options.repeatType == 1) {
                repeatOn = Strings.REPEAT_ALL_IS_ON;
            } else {
                repeatOn = Strings.REPEAT_ONE_IS_ON;
            }
        }
        return repeatOn;
    }

    public void openMainMenu(final View paramView) {
        MainActivity.instance.openMainMenu();
    }

    public void updateDisplay() {
        this.activity.updateDisplay();
    }

    public void openLyrics() {
        Intent intent = new Intent(this.activity.getApplicationContext(), LyricsActivity.class);
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        if (track != null) {
            intent.putExtra("LYRIC_TEXT", track.getGenre());
            this.activity.startActivity(intent);
        }
    }

    /**
     * Nothing is shown when no message is pending; display is posted to the UI thread.
     */
    public void showMessage() {
        String message = PlaybackEngine.getPendingMessage();
        if (message != null) {
            this.activity.runOnUiThread(new MessageRunnable(this, message));
        }
    }

    protected static void animateView(View paramView, int paramInt, Animation paramAnimation) {
        if (paramView != null) {
            paramView.setVisibility(paramInt);
            paramView.startAnimation(paramAnimation);
        }
    }

    public void openCoverArt() {
        Intent intent = new Intent(this.activity.getApplicationContext(), CoverArtController.class);
        this.activity.startActivityForResult(intent, 4);
    }

    @Override
    public void positionChanged(long playlistId, int paramInt, long trackId) {
        // Posted to the UI thread because the runnable updates views.
        this.activity.runOnUiThread(new TrackUpdateRunnable(this, trackId));
    }

    private void setCoverBitmap(Bitmap paramBitmap) {
        this.activity.runOnUiThread(new CoverBitmapRunnable(this, paramBitmap));
    }

    private void setCoverBitmapAt(Bitmap paramBitmap, int paramInt) {
        this.activity.runOnUiThread(new CoverBitmapIndexRunnable(this, paramBitmap, paramInt));
    }

    public void navigateBack() {
        this.activity.navigateBack();
    }

    public void notifyViewChanged() {
        this.activity.notifyViewChanged();
    }

    public void updatePlayState() {
        // While playing, the synchronizer refreshes the position every 250 ms; otherwise reset
        // stops it.
        boolean isPlaying = PlaybackEngine.isPlaying();
        this.mainView.setActive(isPlaying);
        // The state is forwarded only when the mode is on and the manager exists.
        if ((Options.darFmMode) && (DarFmManager.getInstance() != null)) {
            DarFmManager.getInstance().setPlaying(isPlaying);
        }
        if (isPlaying) {
            getSyncer().start();
            return;
        }
        getSyncer().reset();
    }

    public void showRepeatState() {
        FeedbackUploader.showMessage(getRepeatLabel(), activity);
        this.activity.runOnUiThread(new RepeatRefreshRunnable(this));
    }

    public void showShuffleState() {
        FeedbackUploader.showMessage(getShuffleLabel(), activity);
        this.activity.runOnUiThread(new ShuffleRefreshRunnable(this));
    }

    public void refreshCoverArt() {
        this.activity.refreshCoverArt();
    }

    public void loadCoverGallery() {
        new UiHandler().post(new CoverGalleryRunnable(this));
    }

    @Override
    public View getAnchorView() {
        // mainView must be a View subclass, or this cast throws ClassCastException.
        return (View) this.mainView;
    }

    public TrackPosition getPlaybackState() {
        return this.playbackState;
    }

    @Override
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
        // Only user drags seek; programmatic progress updates are ignored.
        if (paramBoolean) {
            // The bar counts in 250 ms steps, so progress 40 seeks to 10000 ms.
            int life = paramInt * 250;
            // elapsedRealtime is monotonic and keeps counting in deep sleep, so later comparisons
            // survive clock changes.
            lastSeekTime = SystemClock.elapsedRealtime();
            // Repository work runs off the UI thread so dragging stays responsive.
            new Thread(new SeekProgressRunnable(this, life)).start();
            seekTo(life, true, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar paramSeekBar) {
        // Stops periodic refreshes so they do not move the bar while the user drags it.
        getSyncer().reset();
    }

    @Override
    public void onStopTrackingTouch(SeekBar paramSeekBar) {
        // Same 250 ms scale as onProgressChanged; refreshes resume only while playing.
        PlaybackEngine.seekTo(paramSeekBar.getProgress() * 250);
        if (PlaybackEngine.isPlaying()) {
            getSyncer().start();
        }
    }

    public void refreshUi(boolean paramBoolean) {
        // Skipped while the main view is hidden, unless the caller forces it with true.
        if ((this.mainView != null) && ((((View) this.mainView).isShown()) || (paramBoolean))) {
            this.activity.runOnUiThread(new VisibilityUpdater(this, paramBoolean));
        }
    }

    private void refreshCurrentCover() {
        // Position 0 gets a full view refresh; otherwise it seeks to the engine position, passing
        // false while updates are suspended.
        if (this.playbackState.position == 0L) {
            refreshUi(true);
        } else {
            seekTo(PlaybackEngine.getPosition(), !this.suspended, false);
        }
    }

    public void suspendUpdates() {
        this.suspended = true;
    }

    public void resumeUpdates() {
        this.suspended = false;
    }

    /**
     * Created lazily on first use.
     */
    public PositionSynchronizer getSyncer() {
        if (this.syncer == null) {
            syncer = new PositionSynchronizer();
        }
        return syncer;
    }

    public void switchPlaylist(long paramLong, int paramInt, boolean paramBoolean) {
        PlaylistModel playlist = PlaylistRepository.getInstance().getPlaylist(paramLong);
        PlaybackEngine.setPlaylist(playlist);
        // A negative index keeps the engine's current track index.
        if (paramInt >= 0) {
            PlaybackEngine.setPosition(paramInt);
        }
        // Plays only when the playlist has tracks and the caller asked for it; a missing or empty
        // playlist forces a UI refresh instead.
        if ((playlist != null) && (playlist.size() > 0)) {
            if (!paramBoolean) return;
            PlaybackEngine.play();
            return;
        }
        refreshUi(true);
    }

    public void updatePlaylistName(long paramLong) {
        PlaylistModel playlistModel = PlaylistRepository.getInstance().getPlaylist(paramLong);
        if (playlistModel != null) {
            this.mainView.setTitle(playlistModel.getName());
        }
    }

    public void showNextCover() {
        Log.v("ASTROPLAYER", "Arrived MainController Cover Next");
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        if (track != null && !StringUtils.isEmpty(track.getPath())) {
            // index after the first entry equal to the current cover, 0 if there is none
            int i = 0;
            // Slot 0 holds the current cover and slots 1 onward are the list. For [b, a, b, c], b
            // matches at 2, so the next is index 3.
            String[] arrayOfString1 = track.getGenres();
            for (int j = 1; j < track.getGenres().length; j++) {
                if (arrayOfString1[0].equals(arrayOfString1[j])) {
                    i = j + 1;
                    break;
                }
            }

            long trackId = track.getId();
            // A single entry is duplicated into [x, x] and marked as being at the end of the list.
            if (arrayOfString1.length == 1) {
                String v1 = arrayOfString1[0];
                String[] arrayOfString = new String[arrayOfString1.length + 1];
                System.arraycopy(arrayOfString1, 0, arrayOfString, 0, 1);
                arrayOfString[1] = v1;
                arrayOfString1 = arrayOfString;
                i = arrayOfString1.length;
            }

            StringBuilder sb = new StringBuilder();
            // Past the last entry, a new cover is fetched, but only when a gallery exists and
            // there are fewer than 7 entries. Otherwise the list wraps.
            if ((GalleryController.hasGallery(track.getId())) && (arrayOfString1.length < 7) && (i == arrayOfString1.length)) {
                FeedbackUploader.showMessage(Strings.COVER_ART_LOADING, MainActivity.instance);
                String cv = CoverArtFinder.findCover(track, this.mainView.getPosition());
                if (!StringUtils.isEmpty(cv)) {
                    int length = arrayOfString1.length;
                    // An empty list still yields two slots, both holding the new cover.
                    if (arrayOfString1.length == 0) {
                        length = 1;
                    }
                    String[] strs = new String[length + 1];
                    sb.append(cv);
                    strs[0] = cv;

                    int idx;
                    String val;
                    for (idx = 1; idx < arrayOfString1.length; idx++) {
                        val = arrayOfString1[idx];
                        sb.append("|").append(val);
                        strs[idx] = val;
                    }
                    // The new cover becomes current and is appended. [b, a, b] with new cover n
                    // gives "n|a|b|n|".
                    strs[length] = cv;
                    sb.append("|").append(cv).append("|");
                    track.setGenres(strs);
                }
            } else {
                // Wraps to the first list entry when the current cover is last or not found. [c,
                // a, b, c] gives a.
                if ((i == arrayOfString1.length) || (i == 0))
                    i = 1;
                if (arrayOfString1.length > 0) {
                    arrayOfString1[0] = arrayOfString1[i];
                    for (i = 0; i < arrayOfString1.length; i++) {
                        String str = arrayOfString1[i];
                        sb.append(str).append("|");
                    }
                    track.setGenres(arrayOfString1);
                }
            }
            
            // Stored as a '|'-joined string with a trailing '|'. The cache is cleared so the next
            // lookup reads the update. With no new cover found there is nothing to store.
            if (sb.length() == 0)
                return;
            TrackRepository.getInstance().updateCoverArts(sb.toString(), track.getId(), null, null, null, null);
            TrackRepository.getInstance().clearCache();
            Track newTrack = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
            // Redraws only if the current track did not change during the lookup.
            if ((newTrack != null) && (trackId == newTrack.getId()))
                showTrack(track);
        }
    }

    public void showPreviousCover() {
        Log.v("ASTROPLAYER", "Arrived MainController Cover Previous");
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        if (track != null) {
            String[] arrayOfString = track.getGenres();
            // An empty list has no covers to step through, so nothing happens.
            if (arrayOfString.length > 0) {
                // index before the first entry equal to the current cover, wrapping to the last one; 0 if there is none
                int currentIndex = 0;
                // For [b, a, b, c], the match at 2 selects 1 (a). A match at 1 wraps to the last
                // index. No match leaves slot 0 unchanged.
                for (int i = 1; i < track.getGenres().length; i++) {
                    if (arrayOfString[0].equals(arrayOfString[i])) {
                        currentIndex = i - 1;
                        if (currentIndex < 1)
                            currentIndex = arrayOfString.length - 1;
                        break;
                    }
                }
                arrayOfString[0] = arrayOfString[currentIndex];
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < arrayOfString.length; j++) {
                    String str = arrayOfString[j];
                    sb.append(str).append("|");
                }
                TrackRepository.getInstance().updateCoverArts(sb.toString(), track.getId(), null, null, null, null);
                track.setGenres(arrayOfString);
                TrackRepository.getInstance().clearCache();
                showTrack(track);
            }
        }
    }

    @Override
    public void trackChanged() {
        showTrack(TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId()));
    }

    protected ResultCallback createCoverCallback() {
        return new CoverArtCallback(this);
    }

    protected ResultCallback createCoverIndexCallback(int paramInt) {
        return new CoverArtIndexCallback(this, paramInt);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float paramFloat, boolean paramBoolean) {
        if (paramBoolean) {
            Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
            if (track != null) {
                track.setDiskNumber((int) paramFloat);
            }
            this.mainView.getControls().setRating(PlaybackEngine.getCurrentTrackId(), (int) paramFloat);
        }
    }

    public abstract void initViews();

    public abstract void onClick(View paramView);

    protected abstract void updateCoverView();

    protected abstract void updateCoverLayout();

    public abstract void onFocusChange(View paramView, boolean paramBoolean);

    public abstract boolean onLongClick(View paramView);

    public abstract boolean onTouch(View paramView, MotionEvent paramMotionEvent);

    public abstract void onTrackStarted();

    public abstract void onTrackStopped();

    public abstract void onPlaylistChanged();

    public abstract void onPlaybackPaused();

    public abstract void onPlaybackResumed();

    public abstract void onSeekStarted();

    public abstract boolean isCoverVisible();

    public abstract void onCoverLoaded();

    public abstract void onCoverCleared();

    public abstract void onRatingUpdated();

    public abstract void onStateRefreshed();

    protected abstract void seekTo(int paramInt, boolean paramBoolean0, boolean paramBoolean1);

    public abstract void setButtonIcon(ImageButton paramImageButton, int paramInt);

    public abstract void setButtonText(ImageButton paramImageButton, String paramString);

    public abstract void showTrack(Track track);

    public abstract void showTrackWithRating(Track track, boolean showRating);

    public abstract void showTitle(String title);

    public abstract void hideButton(ImageButton button);

    public abstract void setButtonAction(ImageButton imageButton, int paramInt, String paramString);

    public abstract void setButtonLabel(ImageButton paramImageButton, String paramString);

    public abstract void enableButton(ImageButton paramImageButton);

    public abstract void disableButton(ImageButton paramImageButton);

    public void animateIn(Animation paramAnimation0, Animation paramAnimation1) {
        if (this.mainView != null)
            this.mainView.setAnimations(paramAnimation0, paramAnimation1);
    }

    public void animateOut(Animation paramAnimation0, Animation paramAnimation1) {
        if (this.mainView != null)
            this.mainView.setOutAnimations(paramAnimation0, paramAnimation1);
    }

    public void enterLayout() {
        if (this.mainView != null)
            this.mainView.animateCollapse();
    }

    public void exitLayout() {
        if (this.mainView != null)
            this.mainView.animateDismiss();
    }

    public ImageButton getCurrentButton() {
        // Returns null unless the anchor is an ImageButton.
        if ((this.anchorView != null) && ((this.anchorView instanceof ImageButton)))
            return (ImageButton) this.anchorView;
        return null;
    }

    public ImageButton applyCustomAction(ImageButton paramImageButton, int paramInt, String paramString) {
        // Returns null when the button or its tag is missing. The action key is the tag followed
        // by the suffix.
        if ((paramImageButton != null) && (paramImageButton.getTag() != null)) {
            // Creates the storage directory if it is missing, before the action is assigned.
            if (!StorageHelper.exists(StorageHelper.getStorageDir()))
                StorageHelper.createStorageDir();
            ActionProcessor.assignAction(paramImageButton.getTag().toString() + CustomActionButtonsController.suffix, paramInt, paramString);
            // With an empty suffix, assigning ActionEmpty, no action, hides the current button.
            if ((CustomActionButtonsController.suffix.equals("")) && ("ActionEmpty".equals(paramString)))
                hideButton(CustomActionButtonsController.currentButton);
        } else {
            paramImageButton = null;
        }
        return paramImageButton;
    }
}
