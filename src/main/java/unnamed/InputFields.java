package unnamed;

import android.content.Context;
import android.widget.EditText;

/**
 * Fields for the name dialogs.
 */
public class InputFields {

    /**
     * A one-line text field.
     */
    public static EditText create(Context context) {
        EditText field = new EditText(context);
        field.setSingleLine(true);
        return field;
    }
}
