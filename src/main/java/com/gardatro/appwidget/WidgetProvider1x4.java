/*
 * 1x4 widget provider that inherits everything from WidgetProvider without overriding anything.
 */
package com.gardatro.appwidget;

public class WidgetProvider1x4 extends WidgetProvider
{
}
