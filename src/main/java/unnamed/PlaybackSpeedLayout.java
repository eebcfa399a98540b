/*
 * Builds the playback speed screen as one container inside a scroll view and hands its controls
 * out through getters, so that other code attaches the listeners and sets the changing texts; this
 * class sets no listeners. The constructor adds the rows from top to bottom in screen order. It
 * orders the Slower, Normal and Faster buttons by the digits of Options.playbackSpeedMenu.
 * setAdvancedModeEnabled turns the speed controls on or off together, and it shows the hint only
 * while they are off.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;

/**
 * The playback speed screen's view: the advanced mode switch, the speed with its seek bar, the
 * Slower, Normal and Faster buttons in the configured order, the increment and ceiling buttons,
 * and the speed buttons.
 */
public class PlaybackSpeedLayout extends ScrollView {
    private final CheckBox advancedModeCheckBox;
    private final ImageButton advancedModeHelpButton;
    private final TextView hintText;
    private final TextView speedText;
    private final TextView maxSpeedText;
    private final SeekBar speedSeekBar;
    private final Button decreaseButton;
    private final Button normalSpeedButton;
    private final Button increaseButton;
    private final Button incrementButton;
    private final Button maxSpeedToggleButton;
    private final CheckBox proOptionCheckBox;
    /**
     * Five buttons, indexed in the order of the labels passed in the constructor: SPEED_1_35X_PRO
     * is at 0 and SPEED_2_5X_PRO is at 4. The five pro getters read these fixed indexes.
     */
    private final Button[] proButtons;
    /**
     * Four buttons in label order, SPEED_3_0X at 0 to SPEED_6_0X at 3. setAdvancedModeEnabled
     * enables or disables all of them.
     */
    private final Button[] speedButtons;

    public PlaybackSpeedLayout(Context context) {
        super(context);
        LinearLayout content = ViewFactory.createLinearLayout(context);
        addView(content);

        advancedModeCheckBox = ViewFactory.createCheckBox(context);
        advancedModeCheckBox.setText(Strings.ACTIVATE_ADVANCED_PLAYER_MODE);
        advancedModeHelpButton = ViewFactory.createImageButton(context);
        advancedModeHelpButton.setImageResource(android.R.drawable.ic_menu_help);
        // The help button is added after row(), so it keeps its own width, while the check box,
        // which row() gives weight 1, takes the rest of the line.
        LinearLayout advancedRow = row(advancedModeCheckBox);
        advancedRow.addView(advancedModeHelpButton);
        content.addView(advancedRow);
        hintText = ViewFactory.createLabel(context, Strings.PLAYBACK_SPEED_HINT);
        content.addView(hintText);

        speedText = ViewFactory.createTextView(context);
        speedText.setTextSize(24);
        content.addView(speedText);
        speedSeekBar = new SeekBar(context);
        // Created empty, so the caller sets the text at the right end of the bar. The left end is
        // a fixed label of the minimum, which reads 1.0 because getMinSpeed returns 1f.
        maxSpeedText = ViewFactory.createTextView(context);
        LinearLayout seekRow = ViewFactory.createRowLayout(context);
        seekRow.addView(ViewFactory.createLabel(context, String.valueOf(PlaybackSpeedLimits.getMinSpeed())));
        // Width 0 with weight 1 lets the seek bar take all the width that the two end labels leave
        // free.
        seekRow.addView(speedSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        seekRow.addView(maxSpeedText);
        content.addView(seekRow);

        decreaseButton = ViewFactory.createButton(Strings.PLAYBACK_SPEED_SLOWER, context);
        normalSpeedButton = ViewFactory.createButton(Strings.PLAYBACK_SPEED_NORMAL, context);
        increaseButton = ViewFactory.createButton(Strings.PLAYBACK_SPEED_FASTER, context);
        Button[] menu = {decreaseButton, normalSpeedButton, increaseButton};
        Button[] ordered = new Button[menu.length];
        for (int i = 0; i < menu.length; i++) {
            // Each character of Options.playbackSpeedMenu, minus '0', picks a button from menu. So
            // the first three characters must hold the digits 0, 1 and 2, each once: "210" gives
            // Faster, Normal, Slower. A digit outside 0 to 2 or a string shorter than three
            // characters throws an exception. A repeated digit would add the same button to the
            // row twice.
            ordered[i] = menu[Options.playbackSpeedMenu.charAt(i) - '0'];
        }
        content.addView(row(ordered));

        incrementButton = ViewFactory.createButton(Strings.INCREMENT, context);
        maxSpeedToggleButton = ViewFactory.createPlainButton(context);
        content.addView(row(incrementButton, maxSpeedToggleButton));

        proOptionCheckBox = ViewFactory.createCheckBox(context);
        proOptionCheckBox.setText(Strings.PLAYBACK_SPEED_USE_PITCH_CORRECTION);
        content.addView(proOptionCheckBox);
        // buttons() keeps label order, so the first row shows indexes 0 to 2 and the second row
        // shows 3 and 4.
        proButtons = buttons(context, AppConstants.SPEED_1_35X_PRO, AppConstants.SPEED_1_5X_PRO, AppConstants.SPEED_1_75X_PRO,
                AppConstants.SPEED_2_0X_PRO, AppConstants.SPEED_2_5X_PRO);
        content.addView(row(proButtons[0], proButtons[1], proButtons[2]));
        content.addView(row(proButtons[3], proButtons[4]));
        speedButtons = buttons(context, AppConstants.SPEED_3_0X, AppConstants.SPEED_4_0X, AppConstants.SPEED_5_0X, AppConstants.SPEED_6_0X);
        content.addView(row(speedButtons));
    }

    /**
     * Makes one button per label, in the same order; no labels give an empty array.
     */
    private static Button[] buttons(Context context, String... labels) {
        Button[] buttons = new Button[labels.length];
        for (int i = 0; i < labels.length; i++) {
            buttons[i] = ViewFactory.createButton(labels[i], context);
        }
        return buttons;
    }

    /** The views side by side, sharing the width. */
    private LinearLayout row(View... views) {
        // Each view gets width 0 and weight 1, so n views split the row equally; for example,
        // three buttons take a third each.
        LinearLayout row = ViewFactory.createRowLayout(getContext());
        for (View view : views) {
            row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /**
     * The speed can be changed in the advanced mode only: out of it, the speed controls are off
     * and the hint says why.
     */
    public void setAdvancedModeEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so the hint takes no space while the advanced mode is on.
        hintText.setVisibility(enabled ? View.GONE : View.VISIBLE);
        // The pitch check box and the pro buttons are not listed here, so they keep their enabled
        // state in either mode.
        View[] controls = {speedSeekBar, decreaseButton, normalSpeedButton, increaseButton, incrementButton, maxSpeedToggleButton};
        for (View control : controls) {
            control.setEnabled(enabled);
        }
        for (Button button : speedButtons) {
            button.setEnabled(enabled);
        }
    }

    public CheckBox getAdvancedModeCheckBox() {
        return advancedModeCheckBox;
    }

    public View getAdvancedModeHelpButton() {
        return advancedModeHelpButton;
    }

    public TextView getSpeedText() {
        return speedText;
    }

    public TextView getMaxSpeedText() {
        return maxSpeedText;
    }

    public SeekBar getSpeedSeekBar() {
        return speedSeekBar;
    }

    public View getDecreaseButton() {
        return decreaseButton;
    }

    public View getNormalSpeedButton() {
        return normalSpeedButton;
    }

    public View getIncreaseButton() {
        return increaseButton;
    }

    public View getIncrementButton() {
        return incrementButton;
    }

    public Button getMaxSpeedToggleButton() {
        return maxSpeedToggleButton;
    }

    public CheckBox getProOptionCheckBox() {
        return proOptionCheckBox;
    }

    /**
     * Index 0 of proButtons, the first pro label passed in the constructor; the next four getters
     * read indexes 1 to 4.
     */
    public View getFirstProButton() {
        return proButtons[0];
    }

    public View getSecondProButton() {
        return proButtons[1];
    }

    public View getThirdProButton() {
        return proButtons[2];
    }

    public View getFourthProButton() {
        return proButtons[3];
    }

    public View getFifthProButton() {
        return proButtons[4];
    }

    /**
     * Index 0 of speedButtons, the SPEED_3_0X label; getSpeed4Button to getSpeed6Button read
     * indexes 1 to 3.
     */
    public View getSpeed3Button() {
        return speedButtons[0];
    }

    public View getSpeed4Button() {
        return speedButtons[1];
    }

    public View getSpeed5Button() {
        return speedButtons[2];
    }

    public View getSpeed6Button() {
        return speedButtons[3];
    }
}
