/*
 * Configures a 4x1 layout with an analog clock, a date and weather, and colors it from colorTheme.
 * Location and calendar text use txtColor2. Temperature, separators and forecast use txtColor1,
 * and the location icon and day labels use accColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget4x1g extends Widget4x1Base {

    public Widget4x1g(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1g;
        clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        showWeather = true;
        // As standard date pattern letters this is a short weekday, the full month name and an
        // unpadded day, so day 5 of March on a Tuesday reads "Tue, March 5" in English.
        datePattern = "EEE, MMMM d";
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    @Override
    protected void applyColors() {
        // Location label
        setViewColor(R.id.location1, colorTheme.txtColor2);
        // Calendar
        setViewColor(R.id.widget_calender, colorTheme.txtColor2);

        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor1);

        // Separators
        setSeparatorColor(R.id.separator1, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);

        // City
        setLocationIconColor(colorTheme.accColor1);
        // The degree unit is not a color, so it is set only when applyColors runs.
        setDegreeUnit(DegreeUnit.DEGREE);

        // Day Label
        setDayLabelColor(DayLabelFormat.SHORT, colorTheme.accColor1);
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.accColor1);

// Forecast colors
        setForecastColors(colorTheme.txtColor1, colorTheme.txtColor1);
    }

}
