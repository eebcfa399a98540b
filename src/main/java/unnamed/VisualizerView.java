/*
 * Paints the latest captured waveform as a polyline, spreading the samples evenly across the width
 * and scaling each from 0 to 255 down the height. Without data, or with fewer than two samples, it
 * paints a flat line at mid-height. setWaveform only stores the array and invalidates, so the
 * drawing happens in the next onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the waveform of the sound that plays, as VisualizerController hands it on.
 */
public class VisualizerView extends View {

    private final Paint paint = new Paint();
    private byte[] waveform;

    public VisualizerView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0x33, 0xCC, 0x66));
        paint.setStrokeWidth(2F * RowMetrics.getDensity());
        paint.setAntiAlias(true);
    }

    /**
     * Takes the latest waveform: 8-bit unsigned samples, 128 the middle line.
     */
    public void setWaveform(byte[] waveform) {
        this.waveform = waveform;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2F;
        if (waveform == null || waveform.length < 2) {
            canvas.drawLine(0, middle, getWidth(), middle, paint);
            return;
        }
        // With length−1 gaps the last sample lands on the right edge; 1024 samples over 1023
        // pixels give a step of 1.
        float step = getWidth() / (float) (waveform.length - 1);
        for (int i = 1; i < waveform.length; i++) {
            canvas.drawLine((i - 1) * step, y(waveform[i - 1]), i * step, y(waveform[i]), paint);
        }
    }

    private float y(byte sample) {
        // The mask reads the signed byte as 0..255: byte -128 becomes 128, about half the height;
        // 0 is the top edge, 255 the bottom.
        return getHeight() * ((sample & 0xFF) / 255F);
    }
}
