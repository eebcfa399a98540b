/*
 * Forwards every touch on the attached view into the activity's gesture detector, and reports the
 * event as consumed exactly when the detector does.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gardatro.MainActivity;

public class GestureTouchListener implements View.OnTouchListener
{
	final MainActivity activity;

	public GestureTouchListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev)
	{
		return MainActivity.getGestureDetector(activity).onTouchEvent(ev);
	}
}
