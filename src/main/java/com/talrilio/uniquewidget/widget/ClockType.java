/*
 * Clock styles a widget can show, including none at all.
 */
package com.talrilio.uniquewidget.widget;

public enum ClockType {
	ANALOG, ANALOG_WITH_SECONDS, DIGITAL,NONE
}
