package unnamed;

import android.media.audiofx.Visualizer;

import com.gardatro.playback.PlayerService;

/**
 * Captures the player's sound with a Visualizer on its audio session and hands the waveform to
 * the view that draws it.
 */
public class VisualizerController implements Visualizer.OnDataCaptureListener {

    private final VisualizerView view;
    private Visualizer visualizer;

    public VisualizerController(VisualizerView view) {
        this.view = view;
    }

    /**
     * Starts capturing; without a player, or where the device allows no capture, the view stays
     * still.
     */
    public void start() {
        if (visualizer != null || PlayerService.instance == null) {
            return;
        }
        try {
            visualizer = new Visualizer(PlayerService.instance.getAudioSessionId());
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            stop();
        }
    }

    public void stop() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    public void onWaveFormDataCapture(Visualizer source, byte[] waveform, int samplingRate) {
        view.setWaveform(waveform);
    }

    @Override
    public void onFftDataCapture(Visualizer source, byte[] fft, int samplingRate) {
    }
}
