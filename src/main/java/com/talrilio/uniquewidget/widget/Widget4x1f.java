/*
 * Configures a 4x1 layout with a digital clock and weather but no date, set in the constructor
 * after the Widget4x1Base constructor has run. applyColors colors the temperature and two
 * separators with txtColor1 and the day labels with accColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x1f extends Widget4x1Base {

    public Widget4x1f(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1f;
        // Fixed to DIGITAL, so unlike the analog variants the analogClockHasSecondHand option has
        // no effect here.
        clockType = ClockType.DIGITAL;
        showDate = false;
        showWeather = true;
        iconRes = R.drawable.widget_layout_icon_41_8a;
    }

    @Override
    protected void applyColors() {
        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor1);

        // Separators
        setSeparatorColor(R.id.separator1, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);

        // Day Label
        setDayLabelColor(DayLabelFormat.SHORT, colorTheme.accColor1);
        // The forecast day labels reuse accColor1, matching today's label.
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.accColor1);

// Forecast colors
        setForecastColors(colorTheme.txtColor1, colorTheme.txtColor1);
    }
}
