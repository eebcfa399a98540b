package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.MainActivity;
import com.gardatro.R;
import com.gardatro.components.options.Options;

/** This makes up each item in the ListView of OpenFileActivity */
public class OpenFileItemView extends LinearLayout implements Bindable {
	/** Params for both elements */
	private static LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	/**
	 * Both params are static and shared by every row, so changing one changes all rows.
	 */
	private static LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);

	/** 2 Elements for each item */
	private TextView labelView = null;
	private ImageView iconView = null;

	/** Background when not selected */
	private Drawable defaultBackground;

	static {
		/** Set icon params */
		iconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		iconParams.setMargins(10, 0, 10, 0);

		/** Set label params */
		labelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		labelParams.setMargins(0, 10, 0, 10);
		labelParams.weight = 1;
	}

	@Override
	public View bind(Object item) {
		return bindItem((FileItem) item);
	}

	/**
	 * Public constructor
	 *
	 * @param context Context
	 * @param item    A FileItem reference, representing basic info to be displayed
	 */
	public OpenFileItemView(Context context, FileItem item) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);

		/** Add the elements */
		bindItem(item);
		// The children exist only after bindItem has run, so binding must come before addView.
		addView(iconView);
		addView(labelView);

		/** In case of a selection action, return to this */
		defaultBackground = getBackground();
	}

	/** Retrieve current label text */
	public String getLabelText() {
		// This returns the display-formatted text, not the raw file name.
		return labelView.getText().toString();
	}

	/** Bind a FileItem to this view */
	public View bindItem(FileItem item) {
		/** Set the text */
		setLabel(item.getName());

		/** Set icon */
		setIcon(item.getIconResource());

		// Only non-folder items get their own image, and only when both image flags are on.
		if (!(item instanceof FolderItem) && MainActivity.imagesSupported && Options.showImagesOfFiles) iconView.setImageDrawable(item.getImageDrawable());

		/** We're done */
		return this;
	}

	/** Set icon according to the Resource ID parameter */
	private void setIcon(int resourceId) {
		// Views are created on the first bind and reused on later binds.
		if (iconView == null) {
			iconView = ViewFactory.createImageView(getContext(), resourceId);
			iconView.setLayoutParams(iconParams);
		} else iconView.setImageResource(resourceId);
	}

	/** Set label according to the label parameter */
	private void setLabel(String label) {
		if (labelView == null) {
			labelView = ViewFactory.createTextView(getContext());
			labelView.setLayoutParams(labelParams);
			// The marquee needs single-line text.
			labelView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			labelView.setSingleLine(true);
			labelView.setTextAppearance(getContext(), R.style.VegaPreferenceTextMediumStyle);
		}

		labelView.setText(MusicDatabase.formatDisplayName(label));
	}

	/** This is useful to tint the view after selection */
	public Drawable getDefaultBackground() {
		return defaultBackground;
	}

	/** Set label color */
	public void setLabelColor(int color) {
		labelView.setTextColor(color);
	}
}
