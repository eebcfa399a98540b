package unnamed;

import android.media.audiofx.Equalizer;
import android.os.RemoteException;

import com.gardatro.components.options.Options;
import com.gardatro.playback.IPlayerService;
import com.gardatro.playback.PlayerService;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * The device's equalizer as the player has it (its bands and their labels), the slider levels
 * that Options keep for it, and their setting on the player with the other effects.
 */
public class EqualizerConfig {

    /** A slider's middle: 0 to 100 stand for -15 to +15 dB. */
    static final int FLAT = 50;
    static final double DB_PER_STEP = 0.3;

    /** The bands' centre frequencies, such as "60 Hz" and "3.6 kHz". */
    public static String[] bandLabels;
    /** The same in short, such as "60" and "3.6k". */
    public static String[] shortBandLabels;

    /**
     * The number of the player's equalizer bands, 0 where there is no player or no equalizer.
     */
    public static int getBandCount() {
        if (bandLabels == null) {
            Equalizer equalizer = PlayerService.instance == null ? null : PlayerService.instance.getEqualizer();
            if (equalizer == null) {
                return 0;
            }
            int count = equalizer.getNumberOfBands();
            String[] labels = new String[count];
            String[] shortLabels = new String[count];
            DecimalFormat format = new DecimalFormat("0.#");
            for (short band = 0; band < count; band++) {
                int hertz = equalizer.getCenterFreq(band) / 1000;
                labels[band] = hertz < 1000 ? hertz + " Hz" : format.format(hertz / 1000.0) + " kHz";
                shortLabels[band] = hertz < 1000 ? String.valueOf(hertz) : format.format(hertz / 1000.0) + "k";
            }
            shortBandLabels = shortLabels;
            bandLabels = labels;
        }
        return bandLabels.length;
    }

    /**
     * The band sliders' levels kept in Options, one a band; flat where none is kept.
     */
    public static int[] getLevels() {
        int[] levels = new int[getBandCount()];
        Arrays.fill(levels, FLAT);
        String[] kept = Options.equalizerLevels.split(",");
        for (int i = 0; i < levels.length && i < kept.length; i++) {
            if (!kept[i].isEmpty()) {
                levels[i] = Integer.parseInt(kept[i]);
            }
        }
        return levels;
    }

    /**
     * Keeps the sliders' levels in Options.
     */
    public static void setLevels(int preAmpLevel, int[] levels) {
        StringBuilder kept = new StringBuilder();
        for (int level : levels) {
            kept.append(kept.length() == 0 ? "" : ",").append(level);
        }
        Options.equalizerPreAmp = preAmpLevel;
        Options.equalizerLevels = kept.toString();
    }

    /**
     * Sets the effects as Options keep them on the player: each band at its level plus the
     * pre-amp's, in dB, while the equalizer is on, flat while it is off; bass boost and
     * virtualizer on or reset.
     */
    public static void apply(IPlayerService service) {
        try {
            if (Options.isEqualizerEnabled) {
                int[] levels = getLevels();
                for (int band = 0; band < levels.length; band++) {
                    service.setEqualizer(band, (levels[band] - FLAT + Options.equalizerPreAmp - FLAT) * DB_PER_STEP);
                }
            } else {
                service.resetEqualizer();
            }
            service.activateEqualizer();
            if (Options.isBassBoostEnabled) {
                service.activateBassBoost();
            } else {
                service.resetBassBoost();
            }
            if (Options.isVirtualizerEnabled) {
                service.activateVirtualizer();
            } else {
                service.resetVirtualizer();
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e);
        }
    }
}
