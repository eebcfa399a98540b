/*
 * Creates the plain Android widgets that screens build in code, each bound to the given context
 * and returned with no parent. The few that need more set only orientation, text, image, input
 * type or number range. The text and image variants call the bare creators, so each widget kind is
 * built in one place.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardatro.components.NumberPicker;

/**
 * Builds the views that the screens make in code. None sets layout parameters: the caller does.
 */
public class ViewFactory {

    public static LinearLayout createLinearLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        // LinearLayout is horizontal by default, so the vertical orientation must be set here;
        // createRowLayout sets horizontal explicitly too.
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * A horizontal layout, for a list row.
     */
    public static LinearLayout createRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    public static RelativeLayout createRelativeLayout(Context context) {
        return new RelativeLayout(context);
    }

    public static ScrollView createScrollView(Context context) {
        return new ScrollView(context);
    }

    public static TextView createTextView(Context context) {
        return new TextView(context);
    }

    public static TextView createLabel(Context context, String text) {
        // Goes through createTextView, so any change to how text views are built reaches labels
        // too.
        TextView label = createTextView(context);
        label.setText(text);
        return label;
    }

    public static EditText createEditText(Context context) {
        EditText field = new EditText(context);
        // The OR joins the text class with the multi-line flag: the field wraps long values and
        // takes line breaks instead of staying on one line.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        return field;
    }

    public static ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public static ImageView createImageView(Context context, int resourceId) {
        // resourceId must name a drawable resource; it is set after the bare view is made.
        ImageView view = createImageView(context);
        view.setImageResource(resourceId);
        return view;
    }

    public static ImageButton createImageButton(Context context) {
        return new ImageButton(context);
    }

    public static Button createPlainButton(Context context) {
        return new Button(context);
    }

    /**
     * Unlike the other creators, this one takes the text before the context.
     */
    public static Button createButton(String text, Context context) {
        Button button = createPlainButton(context);
        button.setText(text);
        return button;
    }

    /**
     * A picker of the numbers from min to max, at min.
     */
    public static NumberPicker createNumberPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        // The minimum is set before the maximum, and both bound what the picker offers.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        return picker;
    }

    public static CheckBox createCheckBox(Context context) {
        return new CheckBox(context);
    }
}
