package unnamed;

import android.view.View;

/**
 * Gives the view that popups of a screen are placed at.
 */
public interface AnchorProvider {
    View getAnchorView();
}
