/*
 * Configure screen for the 1x4 widget, identical to the 4x1 screen except that the cover checkbox
 * starts checked.
 */
package com.gardatro.appwidget;

public class WidgetConfigure1x4 extends WidgetConfigure4x1
{
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.gardatro.appwidget.WidgetConfigure4x1#isCoverEnabled()
	 */
	@Override
	protected boolean isCoverEnabled()
	{
		return true;
	}
}
