/*
 * Shows and edits the playback speed setting through a seek bar, step buttons, preset speed
 * buttons, a 2.5/6.0 maximum-speed toggle and an advanced-mode switch. onCreate builds the layout,
 * sizes the seek bar and loads Options into the views, and only then binds this activity as
 * listener, so the initial setChecked and setProgress calls reach no handler. Every speed change
 * from a button or the seek bar goes through applySpeed and setPlaybackSpeed, which clamp the
 * value and, when it changed, write Options.playbackSpeed, push it to PlaybackEngine and save.
 * Holding increase or decrease sets a held flag and posts a RepeatClickTask, which reads that
 * state through the static accessors; lifting the finger clears the flag.
 */
package com.gardatro.gui.options.playbackspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import com.gardatro.AstroPlayerActivity;
import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.gui.options.menuplaybackspeedconfiguration.MenuPlaybackSpeedConfigurationController;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.PlaybackSpeedLimits;
import unnamed.SpeedIncrementListener;
import unnamed.RepeatClickTask;
import unnamed.PlaybackSpeedLayout;
import unnamed.PlaybackEngine;
import unnamed.TaskRunner;
import unnamed.DialogUtils;
import unnamed.OptionsStore;

public class PlaybackSpeedOptions extends AstroPlayerActivity implements View.OnClickListener, View.OnLongClickListener,
		View.OnTouchListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Item id of the only options-menu entry; onOptionsItemSelected matches it to open the
	 * configuration screen.
	 */
	private static final int MENU_CONFIGURATION = 0;

	/**
	 * Created with the activity, so it is bound to the Looper of the thread that creates it;
	 * RepeatClickTask instances are posted to it.
	 */
	private Handler handler = new Handler();
	/**
	 * Set by onLongClick on the increase button and cleared by onTouch on ACTION_UP or
	 * ACTION_CANCEL; read through isIncreaseHeld.
	 */
	private boolean increaseHeld = false;
	/**
	 * Same life cycle as increaseHeld, for the decrease button.
	 */
	private boolean decreaseHeld = false;
	/**
	 * Never changed here; handed to the repeat helper through getRepeatDelay.
	 */
	private int repeatDelay = 300;
	private PlaybackSpeedLayout layout;

	// ////////////////////////////////////////////////////////////////////////////////////
	// accessors (used by the repeat and increment helpers)

	public static PlaybackSpeedLayout getLayout(PlaybackSpeedOptions options) {
		// These static accessors give helper classes in other packages read access to the private
		// state, with the activity passed explicitly.
		return options.layout;
	}

	public static boolean isIncreaseHeld(PlaybackSpeedOptions options) {
		return options.increaseHeld;
	}

	public static int getRepeatDelay(PlaybackSpeedOptions options) {
		return options.repeatDelay;
	}

	public static Handler getHandler(PlaybackSpeedOptions options) {
		return options.handler;
	}

	public static boolean isDecreaseHeld(PlaybackSpeedOptions options) {
		return options.decreaseHeld;
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// android methods

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Strings.PLAYBACK_SPEED);

		layout = new PlaybackSpeedLayout(this);
		setContentView(layout);

		// Order matters: the seek bar range is set before loadOptions sets its progress, and
		// bindListeners comes last so loading stored values fires no change handlers.
		initSeekBar();
		loadOptions();
		updateMaxSpeedLabel();
		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, MENU_CONFIGURATION, Menu.NONE, Strings.CONTEXT_MENU_CONFIGURATION)
			.setIcon(android.R.drawable.ic_menu_preferences);
		return true;
	}

	// handles clicks on options menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ids it does not handle.
		switch (item.getItemId()) {
		case MENU_CONFIGURATION:
			startActivity(new Intent(this, MenuPlaybackSpeedConfigurationController.class));
			break;
		}
		return true;
	}
	
	// ////////////////////////////////////////////////////////////////////////////////////
	// init methods

	private void initSeekBar() {
		// The seek bar counts steps from zero, so its range is maxStep - minStep and a step s maps
		// to progress s - minStep.
		layout.getMaxSpeedText().setText(String.valueOf(PlaybackSpeedLimits.getMaxSpeed()));
		layout.getSpeedSeekBar().setMax(PlaybackSpeedLimits.maxStep - PlaybackSpeedLimits.minStep);
	}

	private void loadOptions() {
		layout.getAdvancedModeCheckBox().setChecked(Options.useExperimentalPlayerMode);
		layout.getSpeedText().setText(String.valueOf(Options.playbackSpeed));
		layout.getSpeedSeekBar().setProgress(PlaybackSpeedLimits.toStep(Options.playbackSpeed) - PlaybackSpeedLimits.minStep);
		layout.setAdvancedModeEnabled(Options.useExperimentalPlayerMode);
		// The pro checkbox is always shown checked; onCheckedChanged forces it back on.
		layout.getProOptionCheckBox().setChecked(true);
	}

	private void bindListeners() {
		layout.getSpeedSeekBar().setOnSeekBarChangeListener(this);
		layout.getProOptionCheckBox().setOnCheckedChangeListener(this);
		layout.getAdvancedModeCheckBox().setOnCheckedChangeListener(this);

		layout.getAdvancedModeHelpButton().setOnClickListener(this); // "use advanced mode"
		layout.getDecreaseButton().setOnClickListener(this);
		layout.getNormalSpeedButton().setOnClickListener(this);
		layout.getIncreaseButton().setOnClickListener(this);
		layout.getFirstProButton().setOnClickListener(this);
		layout.getSecondProButton().setOnClickListener(this);
		layout.getThirdProButton().setOnClickListener(this);
		layout.getFourthProButton().setOnClickListener(this);
		layout.getFifthProButton().setOnClickListener(this);
		layout.getSpeed3Button().setOnClickListener(this);
		layout.getSpeed4Button().setOnClickListener(this);
		layout.getSpeed5Button().setOnClickListener(this);
		layout.getSpeed6Button().setOnClickListener(this);
		layout.getIncrementButton().setOnClickListener(this);
		layout.getMaxSpeedToggleButton().setOnClickListener(this);

		layout.getDecreaseButton().setOnLongClickListener(this);
		layout.getDecreaseButton().setOnTouchListener(this);
		layout.getIncreaseButton().setOnLongClickListener(this);
		layout.getIncreaseButton().setOnTouchListener(this);
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// GUI event handlers

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The layout follows every change of the advanced-mode box, but the engine and stored
		// options change only when the value differs from Options.useExperimentalPlayerMode.
		if (buttonView == layout.getAdvancedModeCheckBox()) {
			layout.setAdvancedModeEnabled(isChecked);

			if (Options.useExperimentalPlayerMode != isChecked) {
				Options.useExperimentalPlayerMode = isChecked;
				
				// The engine receives the new mode and is reinitialized before the message is
				// shown.
				PlaybackEngine.setAdvancedMode(Options.useExperimentalPlayerMode);
				PlaybackEngine.reinitialize();

				if (Options.useExperimentalPlayerMode) {
					DialogUtils.showMessage(Strings.ADVANCED_MODE_ENABLED, this);
				} else {
					// Turning advanced mode off also switches the equalizer off before saving.
					Options.isEqualizerEnabled = false;
					DialogUtils.showMessage(Strings.ADVANCED_MODE_DISABLED, this);
				}
				OptionsStore.save();
			}
		} else if (buttonView == layout.getProOptionCheckBox()) {
			// Any toggle of the pro box shows the purchase hint and sets the box checked again.
			DialogUtils.createMessageDialog(this, Strings.BUY_AP_PRO_HINT).show();
			layout.getProOptionCheckBox().setChecked(true);
		}
	}

	/**
	 * Goes through setPlaybackSpeed, so 1.0 is still clamped to the limits and saved only if it
	 * differs from the current speed.
	 */
	public static boolean resetSpeed() {
		return setPlaybackSpeed(1f);
	}

	/**
	 * Returns true only when the clamped value differs from Options.playbackSpeed, and only then
	 * updates the engine and saves. Floats are compared exactly; the callers in this class pass
	 * preset values or values rounded to two decimals.
	 */
	public static boolean setPlaybackSpeed(float speed) {
		boolean speedChanged = false;

		// Clamps to the range from getMinSpeed to getMaxSpeed; e.g. if getMaxSpeed returns 2.5, a
		// request of 4.0 becomes 2.5.
		if (speed < PlaybackSpeedLimits.getMinSpeed())
			speed = PlaybackSpeedLimits.getMinSpeed();
		else if (speed > PlaybackSpeedLimits.getMaxSpeed())
			speed = PlaybackSpeedLimits.getMaxSpeed();

		if (Options.playbackSpeed != speed) {
			Options.playbackSpeed = speed;
			speedChanged = true;

			PlaybackEngine.setSpeed(speed);
			OptionsStore.save();
		}

		return speedChanged;
	}

	/**
	 * Flips the 2.5/6.0 maximum when the target falls outside the current range: above 2.5 with a
	 * 2.5 maximum, or below 2.5 with a 6.0 maximum. Exactly 2.5 changes nothing. Callers run it
	 * before applySpeed.
	 */
	private void syncMaxSpeed(float speed) {
		if ((speed > 2.5f && Options.playbackMaxSpeed == 2.5f) || 
		    (speed < 2.5f && Options.playbackMaxSpeed == 6.0f)) {
			refreshSpeedViews();
		}
	}

	/**
	 * Flips the maximum, warns if it is now above 3, then updates the max label and moves the seek
	 * bar to the current speed's step.
	 */
	private void refreshSpeedViews() {
		toggleMaxSpeed();
		warnIfResourceHungry();
		layout.getMaxSpeedText().setText(String.valueOf(PlaybackSpeedLimits.getMaxSpeed()));
		layout.getSpeedSeekBar().setProgress(PlaybackSpeedLimits.toStep(Options.playbackSpeed) - PlaybackSpeedLimits.minStep);
	}

	/**
	 * Snaps the request out of the gap between 1 and 3: (2, 3) becomes 3, while (1, 2] and
	 * anything below 1 become 1; exactly 1 and values from 3 up pass through. E.g. 2.4 gives 3 and
	 * 1.5 gives 1. The views are refreshed only when setPlaybackSpeed reports a change.
	 */
	private void applySpeed(float speed) {
		if (speed > 2.0f && speed < 3.0f)
			speed = 3.0f;
		else if ((speed > 1.0f && speed <= 2.0f) || speed < 1.0f)
			speed = 1.0f;

		if (setPlaybackSpeed(speed)) {
			layout.getSpeedText().setText(String.valueOf(Options.playbackSpeed));
			layout.getSpeedSeekBar().setProgress(PlaybackSpeedLimits.toStep(Options.playbackSpeed) - PlaybackSpeedLimits.minStep);
		}
	}

	/**
	 * Only user drags are handled; the setProgress calls elsewhere arrive with fromUser false, so
	 * they do not loop back into applySpeed. Progress p maps to step minStep + p.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			applySpeed(roundToTwoDecimals(PlaybackSpeedLimits.toSpeed(PlaybackSpeedLimits.minStep + progress)));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onClick(View v) {
		// -1 marks clicks that choose no speed; only other values reach applySpeed.
		float speed = -1;
		if (v == layout.getDecreaseButton()) {
			// Any result below 3 drops to 1; e.g. speed 3.2 with increment 0.5 gives 2.7, so 1.0.
			speed = Options.playbackSpeed - Options.playbackSpeedIncrement < 3 ? 1f : Options.playbackSpeed
			    - Options.playbackSpeedIncrement;
			speed = roundToTwoDecimals(speed);
		} else if (v == layout.getNormalSpeedButton()) {
			speed = 1f;
			// 1 is below 2.5, so a 6.0 maximum is switched back to 2.5.
			syncMaxSpeed(1f);
		} else if (v == layout.getIncreaseButton()) {
			// From below 3 the next step jumps to 3; e.g. 1.0 plus 0.5 gives 1.5, so 3.0.
			// syncMaxSpeed receives the unrounded value.
			speed = Options.playbackSpeed + Options.playbackSpeedIncrement < 3 ? 3f : Options.playbackSpeed
			    + Options.playbackSpeedIncrement;
			syncMaxSpeed(speed);
			speed = roundToTwoDecimals(speed);
		} else if (v == layout.getAdvancedModeHelpButton()) {
			TaskRunner.showDialog(DialogUtils.createInfoDialog(layout.getContext(), Strings.ADVANCED_PLAYER,
			    Strings.USE_ADVANCED_MODE_COMMENT));
		} else if (v == layout.getFirstProButton()) {
			DialogUtils.createMessageDialog(this, Strings.BUY_AP_PRO_HINT).show();
		} else if (v == layout.getSecondProButton()) {
			DialogUtils.createMessageDialog(this, Strings.BUY_AP_PRO_HINT).show();
		} else if (v == layout.getThirdProButton()) {
			DialogUtils.createMessageDialog(this, Strings.BUY_AP_PRO_HINT).show();
		} else if (v == layout.getMaxSpeedToggleButton()) {
			// Toggles the maximum without changing the speed.
			refreshSpeedViews();
		} else if (v == layout.getFourthProButton()) {
			DialogUtils.createMessageDialog(this, Strings.BUY_AP_PRO_HINT).show();
		} else if (v == layout.getFifthProButton()) {
			DialogUtils.createMessageDialog(this, Strings.BUY_AP_PRO_HINT).show();
		} else if (v == layout.getSpeed3Button()) {
			// Each preset first widens or narrows the maximum if needed, then goes through
			// applySpeed.
			speed = 3f;
			syncMaxSpeed(speed);
		} else if (v == layout.getSpeed4Button()) {
			speed = 4f;
			syncMaxSpeed(speed);
		} else if (v == layout.getSpeed5Button()) {
			speed = 5f;
			syncMaxSpeed(speed);
		} else if (v == layout.getSpeed6Button()) {
			speed = 6f;
			syncMaxSpeed(speed);
		} else if (v == layout.getIncrementButton()) {
			// The entered increment is handled by SpeedIncrementListener, which receives this
			// activity and the input field.
			final EditText input = new EditText(this);
			input.setSingleLine();
			input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			TaskRunner.showDialog(DialogUtils.createInputDialog(layout.getContext(), Strings.CHOOSE_INCREMENT, input, new SpeedIncrementListener(this, input)));
		}

		if (speed != -1) {
			applySpeed(speed);
		}
	}

	public boolean onLongClick(View v) {
		if (v == layout.getIncreaseButton()) {
			// The flag stays true until onTouch sees the finger lift; the posted task reads it
			// through the accessors.
			increaseHeld = true;
			handler.post(new RepeatClickTask(this));
		} else if (v == layout.getDecreaseButton()) {
			decreaseHeld = true;
			handler.post(new RepeatClickTask(this));
		}

		// Returning false leaves the long press unconsumed, so Android still performs a normal
		// click when the finger lifts.
		return false;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (v == layout.getIncreaseButton()) {
			// Only release or cancel clears the flag.
			if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			    && increaseHeld) {
				increaseHeld = false;
			}
		} else if (v == layout.getDecreaseButton()) {
			if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			    && decreaseHeld) {
				decreaseHeld = false;
			}
		}

		// Returning false lets the button keep its own click and long-press handling.
		return false;
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// helper methods (for this class only!)

	private static float roundToTwoDecimals(final float f) {
		// BigDecimal(float) takes the exact binary value, which is then rounded HALF_UP to two
		// places; e.g. 3.456f becomes 3.46.
		return new BigDecimal(f).setScale(2, RoundingMode.HALF_UP).floatValue();
	}

	private void updateMaxSpeedLabel() {
		// The button names the other choice: with a 6.0 maximum it offers 2.5, otherwise 6.0.
		if (Options.playbackMaxSpeed > 2.5f)
			layout.getMaxSpeedToggleButton().setText("2.5 <<");
		else
			layout.getMaxSpeedToggleButton().setText(">> 6.0");
	}

	private void toggleMaxSpeed() {
		// Any maximum above 2.5 is treated as 6.0 and switched to 2.5; otherwise it becomes 6.0.
		if (Options.playbackMaxSpeed > 2.5f) {
			Options.playbackMaxSpeed = 2.5f;
			layout.getMaxSpeedToggleButton().setText(">> 6.0");
		} else {
			Options.playbackMaxSpeed = 6.0f;
			layout.getMaxSpeedToggleButton().setText("2.5 <<");
		}
	}
	
	private void warnIfResourceHungry() {
		// Right after a toggle this fires only when the new maximum is 6.0.
		if (Options.playbackMaxSpeed > 3) {
			DialogUtils.showMessage(Strings.RESOURCE_HUNGRY, this);
		}
	}
	
	// ////////////////////////////////////////////////////////////////////////////////////
	// helper methods (for other classes)
	
	public void clickDecrease() {
		// performClick runs onClick, so each call behaves exactly like a tap on the button,
		// including the drop to 1 below 3.
		layout.getDecreaseButton().performClick();
	}
	
	public void clickIncrease() {
		layout.getIncreaseButton().performClick();
	}
}
