package unnamed;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's TabActivity hands out a TabHost that the real TabActivity cannot find; with this
 * the real one is built, and Robolectric's TabHost records its tabs.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
