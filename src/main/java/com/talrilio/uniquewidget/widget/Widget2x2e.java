/*
 * Configures a digital 2x2 layout with today's weather, the date and two forecast days. Its colors
 * match Widget2x2d step for step, apart from the battery text that Widget2x2d sets. It also keeps
 * the base shape instead of a circle.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget2x2e extends Widget2x2Base {

    public Widget2x2e(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget2x2e;
        showWeather = true;
        // This is the digital counterpart of Widget2x2d, which uses ClockType.ANALOG with the same
        // color scheme.
        clockType = ClockType.DIGITAL;
        showDate = true;
        iconRes = R.drawable.widget_layout_icon_21_3a;

    }

    @Override
    protected void applyColors() {
        // The date uses txtColor2, while today's temperature and condition use txtColor1.
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, colorTheme.txtColor1);
        setTextColor(R.id.widget_weather_condition, colorTheme.txtColor1);
        // As in Widget2x2d, setFirstDayLabelColor runs last but colors widget_today_label, not
        // this view.
        setTextColor(R.id.widget_weekday, colorTheme.wthrBatColor1);

        // Each forecast block colors its label, min, max, icons and condition. The tom and tom2
        // blocks use identical color choices.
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

        // All three separators use txtColor1, the same as the forecast values.
        setSeparatorColor(R.id.widget_separator, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator3, colorTheme.txtColor1);

        // The degree unit is set before the day labels. The two label calls come last with LONG
        // format and accColor1.
        setDegreeUnit(DegreeUnit.NO_DEGREE);
        setFirstDayLabelColor(DayLabelFormat.LONG, colorTheme.accColor1);
        setForecastDayLabels(DayLabelFormat.LONG, colorTheme.accColor1);
    }
}
