/*
 * Sets up a 6x2 portrait and landscape widget with an analog clock and date on the 6x2d layouts.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * 6x2 widget with separate portrait and landscape layouts.
 *
 */
public class Widget6x2d extends WidgetPortLand {

	public Widget6x2d(Context context, int appWidgetId, WidgetOptions options) {
		super(context, appWidgetId, options);
		this.portLayout = R.layout.widget6x2dport;
		this.landLayout = R.layout.widget6x2dland;
		// Picks ANALOG_WITH_SECONDS when options.analogClockHasSecondHand is true, else ANALOG.
		this.clockType= (options.analogClockHasSecondHand)? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
		this.showDate=true;
		this.clockClickable=true;
		this.dateClickable=true;
		// Full month name pattern.
		datePattern="EEE , MMMM d";

	}

}
