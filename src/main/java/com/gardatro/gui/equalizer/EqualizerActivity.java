/*
 * Builds EqualizerView from Options and EqualizerConfig and sends every slider move and checkbox
 * change to applyChanges. applyChanges writes the three switches into Options and stores the
 * pre-amp and band levels through EqualizerConfig. It then applies them to the player service when
 * one is available. Options are saved to storage in onPause. On Android 6 and later the screen
 * asks for the record-audio permission and rebuilds itself once it is granted.
 */
package com.gardatro.gui.equalizer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.gardatro.Strings;
import com.gardatro.components.options.Options;
import com.gardatro.playback.IPlayerService;

import unnamed.EqualizerConfig;
import unnamed.EqualizerView;
import unnamed.LevelSlider;
import unnamed.OptionsStore;
import unnamed.PlaybackEngine;

/**
 * The equalizer and effects screen: EqualizerView at the levels and effects kept in Options. Each
 * change goes into Options and to the player at once; Options are saved when the screen is left.
 */
public class EqualizerActivity extends Activity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    private EqualizerView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Strings.EQUALIZER);
        view = new EqualizerView(this, Options.equalizerPreAmp, EqualizerConfig.getLevels(), Options.isEqualizerEnabled,
                Options.isBassBoostEnabled, Options.isVirtualizerEnabled);
        // The pre-amp and every band slider share this listener; applyChanges reads all of them,
        // so it does not matter which one moved.
        view.preAmpSlider.setOnSeekBarChangeListener(this);
        for (LevelSlider slider : view.bandSliders) {
            slider.setOnSeekBarChangeListener(this);
        }
        view.enableBox.setText(Strings.ENABLE_EQUALIZER);
        view.bassBoostBox.setText(Strings.BASS_BOOST);
        view.virtualizerBox.setText(Strings.VIRTUALIZER);
        view.enableBox.setOnCheckedChangeListener(this);
        view.bassBoostBox.setOnCheckedChangeListener(this);
        view.virtualizerBox.setOnCheckedChangeListener(this);
        setContentView(view);
        // The visualizer captures the player's sound only with the permission to record audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0; onRequestPermissionsResult does not check the code, since this is
            // the only request.
            requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Only the first result is checked because a single permission was asked for; an empty
        // result, as on a cancelled prompt, leaves the screen as it is.
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            // Recreating rebuilds the whole screen, which now starts with the permission granted.
            recreate();
        }
    }

    @Override
    protected void onPause() {
        // Saving on every pause also keeps the changes when the user leaves for another app, not
        // only when the screen closes.
        OptionsStore.save();
        super.onPause();
    }

    /** Keeps the view's state in Options and sets it on the player. */
    void applyChanges() {
        Options.isEqualizerEnabled = view.enableBox.isChecked();
        Options.isBassBoostEnabled = view.bassBoostBox.isChecked();
        Options.isVirtualizerEnabled = view.virtualizerBox.isChecked();
        // The pre-amp progress runs from 0 to 100, and 50 is the flat middle (0 dB).
        EqualizerConfig.setLevels(view.preAmpSlider.getProgress(), view.getLevels());
        IPlayerService service = PlaybackEngine.getService();
        // With no service the changes still go into Options and EqualizerConfig; only the
        // immediate apply is skipped.
        if (service != null) {
            EqualizerConfig.apply(service);
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made in code also apply, and a drag applies at every
        // step.
        applyChanges();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onCheckedChanged(CompoundButton box, boolean checked) {
        applyChanges();
    }
}
