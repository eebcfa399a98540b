package unnamed;

import android.view.View;

/**
 * A list row that shows the item it is given, so that an adapter can reuse it.
 */
public interface Bindable {

    View bind(Object item);
}
