/*
 * Orders RunningAppProcessInfo objects by process name with String.compareTo; the raw Comparator
 * casts both arguments, so any other type throws ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;

import com.gardatro.gui.feedback.FeedbackController;

import java.util.Comparator;

public class ProcessNameComparator implements Comparator
{
	final FeedbackController controller;

	public ProcessNameComparator(FeedbackController controller) {
		this.controller = controller;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareProcesses((ActivityManager.RunningAppProcessInfo) o1, (ActivityManager.RunningAppProcessInfo) o2);
	}

	public int compareProcesses(ActivityManager.RunningAppProcessInfo p1, ActivityManager.RunningAppProcessInfo p2)
	{
	   // A null process or name counts as empty and so sorts first: null against a real name gives
	   // a negative result, and two nulls compare equal.
	   String s1 = (p1 != null && p1.processName != null) ? p1.processName : "";
	   String s2 = (p2 != null && p2.processName != null) ? p2.processName : "";

	   return s1.compareTo(s2);
	}
}
