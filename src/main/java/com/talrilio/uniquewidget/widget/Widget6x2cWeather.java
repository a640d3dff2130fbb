/*
 * Sets up a 6x2 portrait and landscape widget with a digital clock, date and weather on the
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
public class Widget6x2cWeather extends WidgetPortLand {

	public Widget6x2cWeather(Context context, int appWidgetId, WidgetOptions options) {
		super(context, appWidgetId, options);
		this.portLayout = R.layout.widget6x2cport_weather;
		this.landLayout = R.layout.widget6x2cland_weather;
		// Fixed as DIGITAL; options.analogClockHasSecondHand is not read.
		this.clockType= ClockType.DIGITAL;
		this.showDate=true;
		this.showWeather=true;
		this.clockClickable=true;
		this.dateClickable=true;
		// Uses MMM, the abbreviated month name pattern.
		datePattern="EEE , MMM d";

	}

}
