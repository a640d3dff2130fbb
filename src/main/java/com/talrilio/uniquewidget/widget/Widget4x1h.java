package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * Analog variant that uses LONG day labels, where the other 4x1 variants here use SHORT.
 */
public class Widget4x1h extends Widget4x1Base {

    public Widget4x1h(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1h;
        clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        showWeather = true;
        // Two-digit day, abbreviated month name and four-digit year, separated by spaces.
        datePattern = "dd MMM yyyy";
        // Same background drawable as Widget4x1g and Widget4x1i through Widget4x1n.
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    @Override
    protected void applyColors() {
        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor1);

        // Weather conditions
        setViewColor(R.id.widget_weather_condition, colorTheme.txtColor1);
        setViewColor(R.id.widget_weather_tom_condition, colorTheme.txtColor1);

        // Day label
        setDayLabelColor(DayLabelFormat.LONG, colorTheme.accColor1);
        // Uses the same LONG format as setDayLabelColor above, so both labels stay consistent.
        setSecondDayLabelColor(DayLabelFormat.LONG, colorTheme.accColor1);

        // Forecast colors
        setForecastColors(colorTheme.txtColor1, colorTheme.accColor1);

        // Separators
        setSeparatorColor(R.id.widget_separator, colorTheme.txtColor1);

        // City & date labels
        setViewColor(R.id.labelcity, colorTheme.accColor2);
        setViewColor(R.id.labeldate, colorTheme.accColor2);

        // Location & calendar
        setViewColor(R.id.location1, colorTheme.txtColor1);
        setViewColor(R.id.widget_calender, colorTheme.txtColor1);

        // City & date
        setLocationIconColor(colorTheme.accColor2);
        // The labelcity and labeldate views above get accColor2, and these calls give the city and
        // date icons the same color.
        setDateIconColor(colorTheme.accColor2);
    }

}
