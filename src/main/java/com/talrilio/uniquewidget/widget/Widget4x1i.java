/*
 * Configures a 4x1 analog layout with a circle shape, a date and weather. applyColors sets four
 * views only: temperature and condition in txtColor1, and location and calendar in accColor1. It
 * calls no separator, day-label or forecast helpers.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x1i extends Widget4x1Base {

    public Widget4x1i(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class

        layoutRes = R.layout.widget4x1i;
        clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        shape = WidgetShape.CIRCLE;
        showDate = true;
        showWeather = true;
        // Two-digit day and month, then the last two digits of the year, so day 5 of month 3
        // begins 05/03.
        datePattern = "dd/MM/yy";
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    @Override
    protected void applyColors() {
        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor1);

        // Weather condition
        setViewColor(R.id.widget_weather_condition, colorTheme.txtColor1);

        // Location label
        setViewColor(R.id.location1, colorTheme.accColor1);

        // Calendar
        setViewColor(R.id.widget_calender, colorTheme.accColor1);
    }

}
