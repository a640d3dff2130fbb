/*
 * Configures a 4x2 analog layout with weather and a numeric date. applyColors uses txtColor1 for
 * weather, forecast day labels and all four separators, and txtColor2 for calendar and location
 * text. accColor1 is the second forecast color.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x2f extends Widget4x2Base {

    public Widget4x2f(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

    // Initialize parameters for base class
    layoutRes = R.layout.widget4x2f;
    clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
    showWeather = true;
    showDate = true;
    // Two-digit day and month, then the last two digits of the year, so day 5 of month 3 begins
    // 05/03.
    datePattern = "dd/MM/yy";
    iconRes = R.drawable.widget_layout_icon_42_5a;
}

    @Override
    protected void applyColors() {
// Custom colors
        setWeatherColor(colorTheme.txtColor1);
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.txtColor1);

// Date label & separators
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);
        setViewColor(R.id.location1, colorTheme.txtColor2);
        // Same forecast colors and four separators as Widget4x2g.
        setForecastColors(colorTheme.txtColor1, colorTheme.accColor1);
        setSeparatorColor(R.id.separator1, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator4, colorTheme.txtColor1);
    }

}
