/*
 * Abstract base for the main playback screen: it receives view clicks, touches, seek bar and
 * rating changes plus playback callbacks, and turns them into PlaybackEngine and TrackRepository
 * calls. Results that may arrive on other threads, such as cover bitmaps, track changes and
 * messages, are wrapped in small Runnable classes and run through activity.runOnUiThread. Those
 * helpers reach private methods only through the static deliver and trigger bridges. A lazily
 * created PositionSynchronizer ticks refreshUi, which ends in refreshCurrentCover or
 * updateCoverView. Subclasses build the views in initViews and supply the display and input
 * handlers.
 */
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

public abstract class MainController extends BaseController implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnLongClickListener, View.OnTouchListener, RatingBar.OnRatingBarChangeListener,
        SeekBar.OnSeekBarChangeListener, AnchorProvider, PlaybackListener {
    public static final String COVER_NUMBER_TAG = "MainController CoverNumber";
    View anchorView;
    public static Track currentTrack = null;
    /**
     * When true, refreshCurrentCover still seeks but tells seekTo not to move the bar; toggled by
     * suspendUpdates and resumeUpdates.
     */
    private boolean suspended = false;
    /**
     * Replaced on every startHideTimer call; stopHideTimer reaches only the latest one and leaves
     * the reference set.
     */
    private Timer hideTimer = null;
    /**
     * elapsedRealtime of the last user drag on the seek bar, -1 before any drag.
     */
    long lastSeekTime = -1;
    /**
     * Artwork and controls host set by subclasses; updatePlayState, updatePlaylistName,
     * onRatingChanged and the repeat and shuffle runnables use it without a null check.
     */
    ArtworkHost mainView;
    /**
     * A position of 0 here sends refreshCurrentCover down the full refresh path.
     */
    TrackPosition playbackState = new TrackPosition();
    /**
     * Created lazily; read it through getSyncer so it is never null.
     */
    PositionSynchronizer syncer;
    protected volatile ResultCallback coverCallback;

    // Entry points for the helper classes in this package that reach the private methods
    static void deliverCoverBitmap(MainController controller, Bitmap bitmap) {
        controller.setCoverBitmap(bitmap);
    }

    static void deliverCoverBitmapAt(MainController controller, Bitmap bitmap, int index) {
        controller.setCoverBitmapAt(bitmap, index);
    }

    /**
     * Used by UiRefreshRunnable for a non-full refresh.
     */
    static void triggerCoverRefresh(MainController controller) {
        controller.refreshCurrentCover();
    }

    /**
     * initViews runs inside this constructor, before a subclass's own field initializers, so it
     * can't rely on them.
     */
    public MainController(MainActivity activity) {
        super(activity);
        initViews();
    }

    /**
     * Routes click, long click, touch and focus of a view to this controller; a null view is
     * skipped. The image and plain view variants below do the same.
     */
    protected void bindButtonListeners(ImageButton button) {
        if (button != null) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(this);
            button.setOnTouchListener(this);
            button.setOnFocusChangeListener(this);
        }
    }

    protected void bindImageListeners(ImageView imageView) {
        if (imageView != null) {
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
            imageView.setOnTouchListener(this);
            imageView.setOnFocusChangeListener(this);
        }
    }

    protected void bindViewListeners(View view) {
        if (view != null) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            view.setOnTouchListener(this);
            view.setOnFocusChangeListener(this);
        }
    }

    /**
     * Unlike the bind methods above, this wires only click and long click, to the given
     * controller, and has no null check.
     */
    protected void bindClickListeners(View anchorView, MainController mainController) {
        anchorView.setOnClickListener(mainController);
        anchorView.setOnLongClickListener(mainController);
    }

    /**
     * Each call makes a new Timer without cancelling the previous one; the task fires once after
     * 3500 ms.
     */
    public void startHideTimer() {
        hideTimer = new Timer();
        hideTimer.schedule(new ControlsHideTask(this), 3500L);
    }

    public void stopHideTimer() {
        if (hideTimer != null) {
            // purge drops cancelled tasks, and cancel stops the timer with its pending task; a
            // repeated cancel has no effect.
            hideTimer.purge();
            hideTimer.cancel();
        }
    }

    public void refreshLayout() {
        this.activity.refreshLayout();
    }

    protected String getShuffleLabel() {
        String label = Strings.SHUFFLE_IS_ON;
        if (!Options.shuffle) {
            label = Strings.SHUFFLE_IS_OFF;
        }
        return label;
    }

    /**
     * repeatType 0 or below reads as off, 1 as repeat all, and any higher value, such as 2, as
     * repeat one.
     */
    protected String getRepeatLabel() {
        String label = Strings.REPEAT_IS_OFF;
        if (Options.repeatType > 0) {
            if (Options.repeatType == 1) {
                label = Strings.REPEAT_ALL_IS_ON;
            } else {
                label = Strings.REPEAT_ONE_IS_ON;
            }
        }
        return label;
    }

    /**
     * The view argument is not used; the menu opens on the static MainActivity instance.
     */
    public void openMainMenu(final View view) {
        MainActivity.instance.openMainMenu();
    }

    public void updateDisplay() {
        this.activity.updateDisplay();
    }

    /**
     * Sends the current track's lyrics to LyricsActivity; with no current track in the repository
     * the activity isn't started.
     */
    public void openLyrics() {
        Intent intent = new Intent(this.activity.getApplicationContext(), LyricsActivity.class);
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        if (track != null) {
            intent.putExtra(AppConstants.EXTRA_LYRIC_TEXT, track.getLyrics());
            this.activity.startActivity(intent);
        }
    }

    /**
     * Reads the engine's pending message; null means nothing to show, otherwise MessageRunnable
     * displays it on the UI thread.
     */
    public void showMessage() {
        String message = PlaybackEngine.getPendingMessage();
        if (message != null) {
            this.activity.runOnUiThread(new MessageRunnable(this, message));
        }
    }

    /**
     * Visibility is set before the animation starts; a null view is ignored.
     */
    protected static void animateView(View view, int visibility, Animation animation) {
        if (view != null) {
            view.setVisibility(visibility);
            view.startAnimation(animation);
        }
    }

    public void openCoverArt() {
        Intent intent = new Intent(this.activity.getApplicationContext(), CoverArtController.class);
        // Request code 4 identifies this result when it comes back to the activity.
        this.activity.startActivityForResult(intent, 4);
    }

    /**
     * Only trackId is used; playlistId and position are ignored. The work moves to the UI thread
     * in TrackUpdateRunnable.
     */
    @Override
    public void positionChanged(long playlistId, int position, long trackId) {
        this.activity.runOnUiThread(new TrackUpdateRunnable(this, trackId));
    }

    /**
     * Reached from CoverArtCallback through deliverCoverBitmap; the bitmap is set on the UI thread
     * by CoverBitmapRunnable.
     */
    private void setCoverBitmap(Bitmap bitmap) {
        this.activity.runOnUiThread(new CoverBitmapRunnable(this, bitmap));
    }

    private void setCoverBitmapAt(Bitmap bitmap, int index) {
        this.activity.runOnUiThread(new CoverBitmapIndexRunnable(this, bitmap, index));
    }

    public void navigateBack() {
        this.activity.navigateBack();
    }

    public void notifyViewChanged() {
        this.activity.notifyViewChanged();
    }

    /**
     * Mirrors the engine's play state to the view and, in DarFm mode with a manager present, to
     * DarFmManager. Playing starts periodic refreshes through the syncer; otherwise reset cancels
     * them.
     */
    public void updatePlayState() {
        boolean isPlaying = PlaybackEngine.isPlaying();
        this.mainView.setActive(isPlaying);
        if ((Options.darFmMode) && (DarFmManager.getInstance() != null)) {
            DarFmManager.getInstance().setPlaying(isPlaying);
        }
        if (isPlaying) {
            getSyncer().start();
            return;
        }
        getSyncer().reset();
    }

    /**
     * The message is shown first, then RepeatRefreshRunnable hides the main view on the UI thread;
     * showShuffleState does the same but shows it.
     */
    public void showRepeatState() {
        DialogUtils.showMessage(getRepeatLabel(), activity);
        this.activity.runOnUiThread(new RepeatRefreshRunnable(this));
    }

    public void showShuffleState() {
        DialogUtils.showMessage(getShuffleLabel(), activity);
        this.activity.runOnUiThread(new ShuffleRefreshRunnable(this));
    }

    public void refreshCoverArt() {
        this.activity.refreshCoverArt();
    }

    /**
     * A new UiHandler posts CoverGalleryRunnable, which hands the gallery dialog to TaskRunner.
     */
    public void loadCoverGallery() {
        new UiHandler().post(new CoverGalleryRunnable(this));
    }

    @Override
    public View getAnchorView() {
        // Returns mainView cast to View, not the anchorView field, so mainView has to be a View.
        return (View) this.mainView;
    }

    public TrackPosition getPlaybackState() {
        return this.playbackState;
    }

    /**
     * Only user drags act. Each progress step is 250, so progress 40 gives positionMs 10000. The
     * drag time is recorded, the furthest-progress update runs on a new thread, and seekTo moves
     * the bar locally; the engine itself seeks when the touch ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int positionMs = progress * 250;
            lastSeekTime = SystemClock.elapsedRealtime();
            new Thread(new SeekProgressRunnable(this, positionMs)).start();
            seekTo(positionMs, true, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops periodic refreshes for the length of the drag; onStopTrackingTouch restarts them.
        getSyncer().reset();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The engine seeks only here, to the final progress times 250; refreshes resume only if
        // playback is running.
        PlaybackEngine.seekTo(seekBar.getProgress() * 250);
        if (PlaybackEngine.isPlaying()) {
            getSyncer().start();
        }
    }

    /**
     * Skipped when mainView is null; a non-forced refresh also needs the view to be shown.
     * PositionSynchronizer ticks call this with force false.
     */
    public void refreshUi(boolean force) {
        if ((this.mainView != null) && ((((View) this.mainView).isShown()) || (force))) {
            this.activity.runOnUiThread(new UiRefreshRunnable(this, force));
        }
    }

    /**
     * Position 0 forces a full refresh, which UiRefreshRunnable turns into updateCoverView without
     * coming back here; otherwise the view seeks to the engine position, moving the bar unless
     * updates are suspended.
     */
    private void refreshCurrentCover() {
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
     * Created on first use and kept for the controller's lifetime.
     */
    public PositionSynchronizer getSyncer() {
        if (this.syncer == null) {
            syncer = new PositionSynchronizer();
        }
        return syncer;
    }

    /**
     * The looked-up playlist goes to the engine even if null, and a negative position keeps the
     * engine's current one. A non-empty playlist plays only when play is true, with no refresh
     * here; a null or empty one forces a UI refresh instead.
     */
    public void switchPlaylist(long playlistId, int position, boolean play) {
        PlaylistModel playlist = PlaylistRepository.getInstance().getPlaylist(playlistId);
        PlaybackEngine.setPlaylist(playlist);
        if (position >= 0) {
            PlaybackEngine.setPosition(position);
        }
        if ((playlist != null) && (playlist.size() > 0)) {
            if (!play) return;
            PlaybackEngine.play();
            return;
        }
        refreshUi(true);
    }

    /**
     * An unknown playlist id leaves the title as it is.
     */
    public void updatePlaylistName(long playlistId) {
        PlaylistModel playlistModel = PlaylistRepository.getInstance().getPlaylist(playlistId);
        if (playlistModel != null) {
            this.mainView.setTitle(playlistModel.getName());
        }
    }

    /**
     * covers[0] holds the shown cover and the later entries hold the cover list. Moving on copies
     * the entry after the current one into slot 0. At the end of the list, when the track has a
     * gallery and fewer than 7 entries, a newly found cover is fetched instead, made current and
     * appended. The result is written to the repository as a joined string.
     */
    public void showNextCover() {
        Log.v(AppConstants.LOG_TAG, "Arrived MainController Cover Next");
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        // Tracks with no path are skipped entirely.
        if (track != null && !StringUtils.isEmpty(track.getPath())) {
            // index after the first entry equal to the current cover, 0 if there is none
            int i = 0;
            String[] covers = track.getCovers();
            for (int j = 1; j < track.getCovers().length; j++) {
                if (covers[0].equals(covers[j])) {
                    i = j + 1;
                    break;
                }
            }

            long trackId = track.getId();
            // A single cover [A] becomes [A, A] with i at the end, so it counts as the last entry
            // of the list.
            if (covers.length == 1) {
                String[] doubled = new String[covers.length + 1];
                System.arraycopy(covers, 0, doubled, 0, 1);
                doubled[1] = covers[0];
                covers = doubled;
                i = covers.length;
            }

            StringBuilder sb = new StringBuilder();
            // Example: covers [B, A, B] give i 3, equal to the length; with new cover N the array
            // becomes [N, A, B, N] and the stored string is N|A|B|N|.
            if ((GalleryController.hasGallery(track.getId())) && (covers.length < 7) && (i == covers.length)) {
                DialogUtils.showMessage(Strings.COVER_ART_LOADING, MainActivity.instance);
                String newCover = CoverArtFinder.findCover(track, this.mainView.getPosition());
                if (!StringUtils.isEmpty(newCover)) {
                    int length = covers.length;
                    // An empty list still gets two slots, giving [N, N] and N|N|.
                    if (covers.length == 0) {
                        length = 1;
                    }
                    String[] newCovers = new String[length + 1];
                    sb.append(newCover);
                    newCovers[0] = newCover;

                    for (int idx = 1; idx < covers.length; idx++) {
                        String cover = covers[idx];
                        sb.append("|").append(cover);
                        newCovers[idx] = cover;
                    }
                    newCovers[length] = newCover;
                    sb.append("|").append(newCover).append("|");
                    track.setCovers(newCovers);
                }
            } else {
                // Wraps to the first list entry. Example: [B, A, B] without a gallery gives i 3,
                // reset to 1, so the result is [A, A, B] and A|A|B|; next time [A, A, B] gives i 2
                // and B|A|B|.
                if ((i == covers.length) || (i == 0))
                    i = 1;
                // An empty list writes nothing, so the method returns below.
                if (covers.length > 0) {
                    covers[0] = covers[i];
                    for (i = 0; i < covers.length; i++) {
                        sb.append(covers[i]).append("|");
                    }
                    track.setCovers(covers);
                }
            }
            
            // Stored as a '|'-joined string with a trailing '|'. The cache is cleared so the next
            // lookup reads the update. With no new cover found there is nothing to store.
            if (sb.length() == 0)
                return;
            TrackRepository.getInstance().updateCoverArts(sb.toString(), track.getId(), null, null, null, null);
            TrackRepository.getInstance().clearCache();
            // Re-reads the current track after the cache clear; the edited track is redrawn only
            // if the current id still matches it.
            Track newTrack = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
            if ((newTrack != null) && (trackId == newTrack.getId()))
                showTrack(track);
        }
    }

    /**
     * Steps back through the cover list with no path check or gallery fetch, writing the result to
     * the repository and redrawing unconditionally.
     */
    public void showPreviousCover() {
        Log.v(AppConstants.LOG_TAG, "Arrived MainController Cover Previous");
        Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
        if (track != null) {
            String[] covers = track.getCovers();
            if (covers.length > 0) {
                // index before the first entry equal to the current cover, wrapping to the last one; 0 if there is none
                int currentIndex = 0;
                for (int i = 1; i < track.getCovers().length; i++) {
                    if (covers[0].equals(covers[i])) {
                        currentIndex = i - 1;
                        if (currentIndex < 1)
                            currentIndex = covers.length - 1;
                        break;
                    }
                }
                // Example: [B, A, B] matches at 2, so slot 0 gets A and A|A|B| is stored; with no
                // match currentIndex stays 0 and the unchanged list is still written.
                covers[0] = covers[currentIndex];
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < covers.length; j++) {
                    sb.append(covers[j]).append("|");
                }
                TrackRepository.getInstance().updateCoverArts(sb.toString(), track.getId(), null, null, null, null);
                track.setCovers(covers);
                TrackRepository.getInstance().clearCache();
                showTrack(track);
            }
        }
    }

    @Override
    public void trackChanged() {
        // Whatever getTrack returns for the current id, including null, is passed to showTrack.
        showTrack(TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId()));
    }

    /**
     * Each call makes a new callback bound to this controller; its bitmap reaches setCoverBitmap
     * through the static bridge.
     */
    protected ResultCallback createCoverCallback() {
        return new CoverArtCallback(this);
    }

    /**
     * The index is fixed when the callback is created.
     */
    protected ResultCallback createCoverIndexCallback(int index) {
        return new CoverArtIndexCallback(this, index);
    }

    /**
     * Only user changes act, and the float is truncated, so 3.5 becomes 3. The track object is
     * updated only if found, but the controls get the rating for the current id either way.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            Track track = TrackRepository.getInstance().getTrack(PlaybackEngine.getCurrentTrackId());
            if (track != null) {
                track.setRating((int) rating);
            }
            this.mainView.getControls().setRating(PlaybackEngine.getCurrentTrackId(), (int) rating);
        }
    }

    /**
     * Called from the constructor.
     */
    public abstract void initViews();

    public abstract void onClick(View view);

    protected abstract void updateCoverView();

    protected abstract void updateCoverLayout();

    public abstract void onFocusChange(View view, boolean hasFocus);

    public abstract boolean onLongClick(View view);

    public abstract boolean onTouch(View view, MotionEvent event);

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

    /**
     * Calls in this class pass fromUser false; moveBar is false only from refreshCurrentCover
     * while updates are suspended.
     */
    protected abstract void seekTo(int positionMs, boolean moveBar, boolean fromUser);

    public abstract void setButtonIcon(ImageButton button, int resourceId);

    public abstract void setButtonText(ImageButton button, String text);

    public abstract void showTrack(Track track);

    public abstract void showTrackWithRating(Track track, boolean showRating);

    public abstract void showTitle(String title);

    public abstract void hideButton(ImageButton button);

    public abstract void setButtonAction(ImageButton button, int clickType, String action);

    public abstract void setButtonLabel(ImageButton button, String label);

    public abstract void enableButton(ImageButton button);

    public abstract void disableButton(ImageButton button);

    /**
     * Both animation setters and the layout methods below do nothing while mainView is null.
     */
    public void animateIn(Animation animIn, Animation animOut) {
        if (this.mainView != null)
            this.mainView.setAnimations(animIn, animOut);
    }

    public void animateOut(Animation animIn, Animation animOut) {
        if (this.mainView != null)
            this.mainView.setOutAnimations(animIn, animOut);
    }

    public void enterLayout() {
        if (this.mainView != null)
            this.mainView.animateCollapse();
    }

    public void exitLayout() {
        if (this.mainView != null)
            this.mainView.animateDismiss();
    }

    /**
     * Null unless anchorView is an ImageButton.
     */
    public ImageButton getCurrentButton() {
        if ((this.anchorView != null) && ((this.anchorView instanceof ImageButton)))
            return (ImageButton) this.anchorView;
        return null;
    }

    /**
     * The action key is the button's tag text plus the current suffix, stored after making sure
     * the storage dir exists. A null button or tag stores nothing and returns null; otherwise the
     * same button is returned.
     */
    public ImageButton applyCustomAction(ImageButton button, int clickType, String action) {
        if ((button != null) && (button.getTag() != null)) {
            if (!StorageHelper.exists(StorageHelper.getStorageDir()))
                StorageHelper.createStorageDir();
            ActionProcessor.assignAction(button.getTag().toString() + CustomActionButtonsController.suffix, clickType, action);
            // With an empty suffix, assigning ActionEmpty, no action, hides the current button.
            if ((CustomActionButtonsController.suffix.equals("")) && (ActionProcessor.EMPTY_ACTION.equals(action)))
                hideButton(CustomActionButtonsController.currentButton);
        } else {
            button = null;
        }
        return button;
    }
}
