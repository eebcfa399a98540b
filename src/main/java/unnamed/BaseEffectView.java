package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.FrameLayout;

/**
 * The base of the effects view: its band and pre-amp sliders and effect boxes, which the screen
 * that shows it listens to, and its visualizer, which runs while the view is on a visible window.
 */
public abstract class BaseEffectView extends FrameLayout {

    public String description;

    public LevelSlider[] bandSliders;
    public LevelSlider preAmpSlider;

    public CheckBox enableBox;
    public CheckBox bassBoostBox;
    public CheckBox virtualizerBox;

    public BaseEffectView(Context context) {
        super(context);
    }

    public abstract void setLevels(int preAmpLevel, int[] levels);

    public abstract int[] getLevels();

    protected abstract void startVisualizer();

    protected abstract void stopVisualizer();

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startVisualizer();
        } else {
            stopVisualizer();
        }
    }
}
