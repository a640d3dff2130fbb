/*
 * Configures a circular, analog 2x2 layout with today's weather, the date and two forecast days.
 * applyColors gives text and separators txtColor1, day headings wthrBatColor1 and icons accColor1.
 * It then finishes with the degree unit, the battery text and the day-label formats.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget2x2d extends Widget2x2Base {
    public Widget2x2d(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget2x2d;
        showWeather = true;
        showDate = true;
        // CIRCLE is set only here among the 2x2 layouts shown. The others either leave the base
        // shape or use RECT.
        shape = WidgetShape.CIRCLE;
        clockType = ClockType.ANALOG;
        iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, colorTheme.txtColor1);
        setTextColor(R.id.widget_weather_condition, colorTheme.txtColor1);
        // setFirstDayLabelColor runs later but colors widget_today_label, not widget_weekday, so
        // this wthrBatColor1 stays.
        setTextColor(R.id.widget_weekday, colorTheme.wthrBatColor1);
        
        // The tomorrow and tom2 blocks follow the same pattern: label in wthrBatColor1, min, max
        // and condition in txtColor1, icons in accColor1.
        setTextColor(R.id.widget_tom_label, colorTheme.wthrBatColor1);
        setTextColor(R.id.widget_tom_min_temp, colorTheme.txtColor1);
        setTextColor(R.id.widget_tom_max_temp, colorTheme.txtColor1);
        setIconColor(R.id.widget_tom_min_temp_icon, colorTheme.accColor1);
        setIconColor(R.id.widget_tom_max_temp_icon, colorTheme.accColor1);
        setTextColor(R.id.widget_weather_tom_condition, colorTheme.txtColor1);

        setTextColor(R.id.widget_tom2_label, colorTheme.wthrBatColor1);
        setTextColor(R.id.widget_tom2_min_temp, colorTheme.txtColor1);
        setTextColor(R.id.widget_tom2_max_temp, colorTheme.txtColor1);
        setIconColor(R.id.widget_tom2_min_temp_icon, colorTheme.accColor1);
        setIconColor(R.id.widget_tom2_max_temp_icon, colorTheme.accColor1);
        setTextColor(R.id.widget_weather_tom2_condition, colorTheme.txtColor1);

        // All three separator ids are colored even though only two forecast blocks are painted
        // above.
        setSeparatorColor(R.id.widget_separator, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator3, colorTheme.txtColor1);

        setDegreeUnit(DegreeUnit.NO_DEGREE);
        // The battery text takes bgColor1, the theme's background slot, rather than a text color.
        setTextColor(R.id.widget_battery_capasity, colorTheme.bgColor1);
        // Both label calls use LONG and accColor1, so the first day and forecast headings share
        // one format and color.
        setFirstDayLabelColor(DayLabelFormat.LONG, colorTheme.accColor1);
        setForecastDayLabels(DayLabelFormat.LONG, colorTheme.accColor1);
    }
}
