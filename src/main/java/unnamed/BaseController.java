package unnamed;

import com.gardatro.MainActivity;

/**
 * Base of the controllers of the main screen: holds the activity they work for.
 */
public abstract class BaseController {
    protected final MainActivity activity;

    public BaseController(MainActivity activity) {
        this.activity = activity;
    }
}
