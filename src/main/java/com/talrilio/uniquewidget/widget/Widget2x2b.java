/*
 * Configures an analog 2x2 layout with today's weather and a tomorrow column. Its applyColors
 * paints values and conditions in txtColor2, and the weekday, tomorrow heading and tomorrow icons
 * in accColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

/**
 * Analog 2x2 layout with weather and a tomorrow forecast. showDate is not set here, so it keeps
 * the base value.
 */
public class Widget2x2b extends Widget2x2Base {

    /**
     * The fields are assigned after super returns, so each one replaces the base default.
     */
    public Widget2x2b(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget2x2b;
        clockType = ClockType.ANALOG;
        showWeather = true;
        iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        // Tomorrow's min, max and today's temperature all use the same txtColor2, so the numbers
        // read as one group.
        setTextColor(R.id.widget_tom_min_temp, colorTheme.txtColor2);
        setTextColor(R.id.widget_tom_max_temp, colorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, colorTheme.txtColor2);

        setTextColor(R.id.widget_weather_condition, colorTheme.txtColor2);
        setTextColor(R.id.widget_weather_tom_condition, colorTheme.txtColor2);

        setTextColor(R.id.widget_weekday, colorTheme.accColor1);
        setTextColor(R.id.widget_tom_label, colorTheme.accColor1);
        setIconColor(R.id.widget_tom_min_temp_icon, colorTheme.accColor1);
        setIconColor(R.id.widget_tom_max_temp_icon, colorTheme.accColor1);

        // The two day-label calls run after the text colors. Both use LONG_WITH_DATE with
        // accColor1, the same color given to widget_weekday and widget_tom_label above.
        setDegreeUnit(DegreeUnit.NO_DEGREE);
        setFirstDayLabelColor(DayLabelFormat.LONG_WITH_DATE, colorTheme.accColor1);
        setForecastDayLabels(DayLabelFormat.LONG_WITH_DATE, colorTheme.accColor1);
    }
}
