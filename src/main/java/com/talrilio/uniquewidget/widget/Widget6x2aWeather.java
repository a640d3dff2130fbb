/*
 * Sets up a 6x2 portrait and landscape widget with an analog clock, date and weather on the
 * weather layouts.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * 6x2 widget with separate portrait and landscape layouts.
 *
 */
public class Widget6x2aWeather extends WidgetPortLand {

	public Widget6x2aWeather(Context context, int appWidgetId, WidgetOptions options) {
		super(context, appWidgetId, options);
		this.portLayout = R.layout.widget6x2aport_weather;
		this.landLayout = R.layout.widget6x2aland_weather;
		// The second hand follows options.analogClockHasSecondHand, read once when the widget
		// object is built.
		this.clockType= (options.analogClockHasSecondHand)? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
		this.showDate=true;
		this.showWeather=true;
		this.clockClickable=true;
		this.dateClickable=true;
		// Full month name, where the 6x2c variants use MMM.
		datePattern="EEE , MMMM d";

	}

}
