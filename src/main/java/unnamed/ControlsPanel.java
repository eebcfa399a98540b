/*
 * Builds a vertical panel: a row of four ActionButtons of equal width, then a five-star rating
 * bar. Each button gets its TAG constant as its view tag and a label that resetLabel can restore.
 * getButtons and the labels array in resetLabel list the buttons in the same order, and resetLabel
 * relies on that order to pair them.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.gardatro.R;
import com.gardatro.Strings;

/**
 * The player's controls: previous, play/pause, next and the main menu, each a labelled button
 * tagged with its name for the button actions, and the current track's rating.
 */
public class ControlsPanel extends LinearLayout {
    /**
     * These strings become the buttons' view tags, the names ActionButton gives them.
     */
    public static final String TAG_PREVIOUS = "Previous";
    public static final String TAG_PLAY = "Play";
    public static final String TAG_NEXT = "Next";
    public static final String TAG_MENU = "Menu";

    final ActionButton previousButton;
    final ActionButton playButton;
    final ActionButton nextButton;
    final ActionButton menuButton;
    final RatingBar ratingBar;

    public ControlsPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout buttons = ViewFactory.createRowLayout(context);
        previousButton = createButton(context, buttons, TAG_PREVIOUS, Strings.ACTION_PREVIOUS_TRACK);
        playButton = createButton(context, buttons, TAG_PLAY, Strings.PLAY);
        nextButton = createButton(context, buttons, TAG_NEXT, Strings.ACTION_NEXT_TRACK);
        menuButton = createButton(context, buttons, TAG_MENU, Strings.MENU);
        addView(buttons);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // Whole-star steps, so the bar only shows ratings of 0 to 5.
        ratingBar.setStepSize(1f);
        addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static ActionButton createButton(Context context, LinearLayout row, String tag, String label) {
        ActionButton button = new ActionButton(context, tag);
        button.setLabel(label);
        button.setContentDescription(label);
        button.setBackgroundResource(R.drawable.player_button);
        // Width 0 with weight 1 gives each button a quarter of the row. The height is 56 times the
        // density, truncated: at density 1.5 it is 84 px.
        row.addView(button, new LayoutParams(0, (int) (56 * RowMetrics.getDensity()), 1f));
        return button;
    }

    /**
     * Gives the button its own word again.
     */
    void resetLabel(ImageButton button) {
        // Must stay in the order getButtons returns, because the loop pairs them by index.
        String[] labels = {Strings.ACTION_PREVIOUS_TRACK, Strings.PLAY, Strings.ACTION_NEXT_TRACK, Strings.MENU};
        ImageButton[] buttons = getButtons();
        for (int i = 0; i < buttons.length; i++) {
            // Buttons are matched by identity, so a button from outside this panel changes
            // nothing.
            if (buttons[i] == button) {
                ((LabeledImageButton) button).setLabel(labels[i]);
                button.setContentDescription(labels[i]);
                // Forces a redraw so the restored label shows at once.
                button.invalidate();
            }
        }
    }

    public ImageButton[] getButtons() {
        // A new array on each call; changing it does not affect the panel.
        return new ImageButton[] {previousButton, playButton, nextButton, menuButton};
    }

    /**
     * Stores the rating of the track and shows it.
     */
    public void setRating(long trackId, int rating) {
        // The rating is stored first and then shown; the track id is not checked against the
        // current track.
        TrackRepository.getInstance().updateRating(trackId, rating);
        ratingBar.setRating(rating);
    }
}
