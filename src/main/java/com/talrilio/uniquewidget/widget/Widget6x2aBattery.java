/*
 * Sets up a 6x2 portrait and landscape widget with an analog clock and date on the battery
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
public class Widget6x2aBattery extends WidgetPortLand {

	public Widget6x2aBattery(Context context, int appWidgetId, WidgetOptions options) {
		super(context, appWidgetId, options);
		this.portLayout = R.layout.widget6x2aport_battery;
		this.landLayout = R.layout.widget6x2aland_battery;
		// ANALOG_WITH_SECONDS only when the options ask for a second hand, otherwise plain ANALOG.
		this.clockType= (options.analogClockHasSecondHand)? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
		this.showDate=true;
		this.clockClickable=true;
		this.dateClickable=true;
		shape=WidgetShape.RECT;
		datePattern="EEE , MMMM d";

	}

}
