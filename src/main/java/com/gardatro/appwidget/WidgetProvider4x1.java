/*
 * 4x1 widget provider that inherits everything from WidgetProvider without overriding anything.
 */
package com.gardatro.appwidget;

public class WidgetProvider4x1 extends WidgetProvider
{
}
