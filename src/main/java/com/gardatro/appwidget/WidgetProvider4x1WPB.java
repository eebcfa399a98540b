/*
 * Adds nothing to WidgetProvider, so all of its behaviour is inherited unchanged.
 */
package com.gardatro.appwidget;

public class WidgetProvider4x1WPB extends WidgetProvider
{
}
