/*
 * Sets up a 6x2 portrait and landscape widget with a digital clock and date on the battery
 * layouts, in a rectangle shape.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * 6x2 widget with separate portrait and landscape layouts.
 *
 */
public class Widget6x2cBattery extends WidgetPortLand {

	public Widget6x2cBattery(Context context, int appWidgetId, WidgetOptions options) {
		super(context, appWidgetId, options);
		this.portLayout = R.layout.widget6x2cport_battery;
		this.landLayout = R.layout.widget6x2cland_battery;
		// Digital whatever the analog second-hand option says.
		this.clockType= ClockType.DIGITAL;
		this.showDate=true;
		this.clockClickable=true;
		this.dateClickable=true;
		shape=WidgetShape.RECT;
		// Abbreviated month name, so shorter than the analog 6x2 variants.
		datePattern="EEE , MMM d";

	}

}
