/*
 * Outline choices for a widget: rectangle, circle, or no shape.
 */
package com.talrilio.uniquewidget.widget;

public enum WidgetShape {
	RECT, CIRCLE,NONE
}
