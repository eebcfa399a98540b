/*
 * Builds an equalizer panel: a scrolling column with a dB scale row, a pre-amp slider and one
 * slider per band, laid over a bottom area that holds a visualizer and three effect checkboxes.
 * The constructor allocates the band slider array, builds the views, then pushes the starting
 * levels through setLevels; getLevels reads the band sliders back. The slider and checkbox fields
 * it fills are not declared here, so they come from BaseEffectView. Below Gingerbread no
 * visualizer is created, and startVisualizer and stopVisualizer do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.Strings;

/**
 * equalizer view
 *
 */
public class EqualizerView extends BaseEffectView {

	private static String minLabel = "-15 dB";
	private static String maxLabel = "+15 dB";

	/**
	 * Decided once per instance; when false, visualView and visualController stay null, so every
	 * use of them is guarded by this flag.
	 */
	private boolean supportsEffects = DeviceInfo.sdkVersion >= Build.VERSION_CODES.GINGERBREAD;

	private LinearLayout rootLayout;

	private ScrollView scrollView;

	private LinearLayout bandsLayout;
	private RelativeLayout effectsLayout;

	protected VisualizerView visualView;
	protected VisualizerController visualController;


	/**
	 * Pixels, not density-scaled: used as the width of each band name and as the left margin of
	 * the min dB label, so the scale starts where the sliders start.
	 */
	private int labelWidth = 60;


	public EqualizerView(Context context, int preAmpLevel, int[] levels, boolean enabled, boolean bassBoostEnabled, boolean virtualizerEnabled) {
		super(context);

		description = "Standard equalizer.";


		rootLayout = ViewFactory.createLinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		scrollView = ViewFactory.createScrollView(context);

		bandsLayout = ViewFactory.createLinearLayout(context);
		bandsLayout.setOrientation(LinearLayout.VERTICAL);

		effectsLayout = ViewFactory.createRelativeLayout(context);

		if (supportsEffects) {
			visualView = new VisualizerView(context);
			visualController = new VisualizerController(visualView);
		}


		// Must be sized before buildLayout, which fills each slot; setLevels afterwards relies on
		// every slot being set.
		bandSliders = new LevelSlider[EqualizerConfig.getBandCount()];
		buildLayout(context, enabled, bassBoostEnabled, virtualizerEnabled);

		setLevels(preAmpLevel, levels);
	}

	/**
	 * levels needs at least getBandCount entries or the loop throws
	 * ArrayIndexOutOfBoundsException, and extra entries are ignored; the pre-amp level is applied
	 * separately from the band array.
	 */
	@Override
	public void setLevels(int preAmpLevel, int[] levels) {

		if (preAmpSlider != null)
			preAmpSlider.setProgress(preAmpLevel);

		if (bandSliders != null) {
			for (int i = 0; i < EqualizerConfig.getBandCount(); i++) {
				bandSliders[i].setProgress(levels[i]);
			}
		}

	}


	/**
	 * Builds the scale row: the min label gets weight 1 so it takes all spare width, pushing the
	 * wrap-content max label to the right edge.
	 */
	private LinearLayout createDbLabels(Context context) {
		LinearLayout labelsLayout = ViewFactory.createLinearLayout(context);
		labelsLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView minDbText = new TextView(context);
		minDbText.setText(minLabel);
		labelsLayout.addView(minDbText);
		// Read after addView, when the parent has given the view LinearLayout params; before that,
		// getLayoutParams returns null.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) minDbText.getLayoutParams();
		params.gravity = Gravity.LEFT;
		params.weight = 1F;
		params.leftMargin = labelWidth;

		TextView maxDbText = new TextView(context);
		maxDbText.setPadding(0, 0, 15, 0);
		maxDbText.setText(maxLabel);
		labelsLayout.addView(maxDbText);
		params = (LinearLayout.LayoutParams) maxDbText.getLayoutParams();
		params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.RIGHT;

		return labelsLayout;
	}


	/**
	 * Multiplied by the screen density, so at density 2 the visualizer is 400 pixels tall.
	 */
	private static final float VISUALIZER_HEIGHT_DIP = 200F;

	private void buildLayout(Context context, boolean enabled, boolean bassBoostEnabled, boolean virtualizerEnabled) {

		int bandCount = EqualizerConfig.getBandCount();

		// With exactly 10 bands the short labels are used; any other count uses bandLabels, which
		// must have at least bandCount entries.
		String[] labels = (bandCount == 10) ? EqualizerConfig.shortBandLabels : EqualizerConfig.bandLabels;

		LinearLayout labelsLayout = createDbLabels(context);
		bandsLayout.addView(labelsLayout);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelsLayout.getLayoutParams();
		params.width = LinearLayout.LayoutParams.FILL_PARENT;

		// Row order follows append order: the scale row, then the pre-amp row, then the bands,
		// each added to bandsLayout in turn.
		buildPreAmp(context);
		LinearLayout bandLayout;
		TextView bandName;
		for (int i = 0; i < bandCount; i++) {
			bandLayout = new LinearLayout(context);
			bandLayout.setOrientation(LinearLayout.HORIZONTAL);
			// band label
			bandName = new TextView(context);
			bandName.setWidth(labelWidth);
			bandName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			bandName.setGravity(Gravity.RIGHT);
			bandName.setPadding(0, 0, 5, 0);
			bandName.setText(labels[i]);

			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.weight = 1F;
			params.setMargins(0, 10, 15, 10);
			bandSliders[i] = new LevelSlider(context);
			bandSliders[i].setLayoutParams(params);
			// Band sliders get a maximum of 100, the same as the pre-amp slider.
			bandSliders[i].setMax(100);

			bandLayout.addView(bandName);
			bandLayout.addView(bandSliders[i]);
			bandsLayout.addView(bandLayout);
		}
		scrollView.addView(bandsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		rootLayout.addView(scrollView);
		// Leaves 300 dp of screen height below the top-anchored column; for example a 1920-pixel
		// screen at density 3 gives 1920 - 900 = 1020 pixels.
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainActivity.getDisplayMetrics().heightPixels - (int)(300f * RowMetrics.getDensity()), Gravity.TOP);
		rootLayout.setLayoutParams(frameLayoutParams);

		addView(rootLayout);

		if (supportsEffects) {
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams((int) (337F * RowMetrics.getDensity()), (int) (VISUALIZER_HEIGHT_DIP * RowMetrics.getDensity()));
			relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// This id is the anchor the three checkboxes align their bottoms to; without the
			// visualizer no child of effectsLayout carries it.
			visualView.setId(11001122);
			visualView.setLayoutParams(relativeLayoutParams);
			effectsLayout.addView(visualView);
		}

		enableBox = ViewFactory.createCheckBox(context);
		enableBox.setButtonDrawable(R.drawable.des_vega_enable_box);
		enableBox.setChecked(enabled);
		// Each checkbox is 150 dp square: enable centered, bass boost at the right, virtualizer at
		// the left, all bottom-aligned to the visualizer.
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams((int) (150F * RowMetrics.getDensity()), (int) (150F * RowMetrics.getDensity()));
		relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 11001122);
		effectsLayout.addView(enableBox, relativeLayoutParams);

		bassBoostBox = ViewFactory.createCheckBox(context);
		bassBoostBox.setButtonDrawable(R.drawable.des_vega_bass_boos_box);
		bassBoostBox.setChecked(bassBoostEnabled);
		relativeLayoutParams = new RelativeLayout.LayoutParams((int) (150F * RowMetrics.getDensity()), (int) (150F * RowMetrics.getDensity()));
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 11001122);
		effectsLayout.addView(bassBoostBox, relativeLayoutParams);

		virtualizerBox = ViewFactory.createCheckBox(context);
		virtualizerBox.setButtonDrawable(R.drawable.des_vega_virtualizer_box);
		virtualizerBox.setChecked(virtualizerEnabled);
		relativeLayoutParams = new RelativeLayout.LayoutParams((int) (150F * RowMetrics.getDensity()), (int) (150F * RowMetrics.getDensity()));
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 11001122);
		effectsLayout.addView(virtualizerBox, relativeLayoutParams);

		// Bottom gravity in these frame params places the effects area at the foot of the view,
		// opposite the top-gravity slider column.
		FrameLayout.LayoutParams effectsLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		effectsLayout.setLayoutParams(effectsLayoutParams);

		addView(effectsLayout);
	}

	/**
	 * Same row shape as a band, but with no top margin and a 15-pixel bottom margin, added right
	 * after the scale row.
	 */
	private void buildPreAmp(Context context) {
		LinearLayout bandLayout = new LinearLayout(context);
		bandLayout.setOrientation(LinearLayout.HORIZONTAL);
		// band label
		TextView preAmpName = new TextView(context);
		preAmpName.setWidth(labelWidth);
		preAmpName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		preAmpName.setGravity(Gravity.RIGHT);
		preAmpName.setPadding(0, 0, 5, 0);
		preAmpName.setText(Strings.PRE_AMP);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 1F;
		params.setMargins(0, 0, 15, 15);
		preAmpSlider = new LevelSlider(context);
		preAmpSlider.setLayoutParams(params);
		preAmpSlider.setMax(100);

		bandLayout.addView(preAmpName);
		bandLayout.addView(preAmpSlider);
		bandsLayout.addView(bandLayout);
	}

	/**
	 * Returns a fresh array of the band sliders' progress in band order; the pre-amp value is not
	 * included.
	 */
	@Override
	public int[] getLevels() {
		int[] levels = new int[EqualizerConfig.getBandCount()];

		for (int i = 0; i < EqualizerConfig.getBandCount(); i++) {
			levels[i] = bandSliders[i].getProgress();
		}

		return levels;
	}

	/**
	 * Guarded because visualController is null when effects are unsupported; stopVisualizer is
	 * guarded the same way.
	 */
	@Override
	protected void startVisualizer() {
		if (supportsEffects)
			visualController.start();
	}

	@Override
	protected void stopVisualizer() {
		if (supportsEffects)
			visualController.stop();
	}


}
