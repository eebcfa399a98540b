package unnamed;

import android.content.Context;

/**
 * A player button that runs actions: its tag names it, and its clicks are counted into single,
 * double and triple clicks before its action runs.
 */
public class ActionButton extends LabeledImageButton {

    public ActionButton(Context context, String name) {
        super(context);
        setTag(name);
    }
}
