package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

/**
 * Image button which is able to show a text label
 */
public class LabeledImageButton extends ImageButton {

	//The original image button within button
	View wrappedButton = null;

	/**
	 * The text label of the button
	 */
	private String label = AppConstants.EMPTY;

	public LabeledImageButton(Context context) {
		super(context);
	}
	
	@Override
	public void setImageResource(int resId) {
		// Images go only to a wrapped ImageButton. When wrappedButton is null or another view
		// type, the call does nothing, and this button's own image is never set.
		if (wrappedButton instanceof ImageButton) {
			((ImageButton) wrappedButton).setImageResource(resId);
		}
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		if (wrappedButton instanceof ImageButton) {
			((ImageButton) wrappedButton).setImageDrawable(drawable);
		}
	}
	
	/**
	 * super.onDraw is not called, so only the label is drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
		//Draw label if needed
		drawLabel(canvas);
    }
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Draws label with given text on the button
	 * @param canvas
	 */
	private void drawLabel(Canvas canvas) {

		if (!StringUtils.isEmpty(label)) {

			Paint textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setARGB(255, 255, 255, 255);
			Rect r = canvas.getClipBounds();

			textPaint.setTextSize(AppConstants.TEXT_SIZE_LABEL);
			// For example, a clip width of 100 gives (100 - 14) / 2 = 43, which is used as the
			// baseline y. x is fixed at 10.
			int baselineY = r.width() - AppConstants.TEXT_SIZE_LABEL;
			baselineY /= 2;
			canvas.drawText(label, 10, baselineY, textPaint);
		}
	}
}
