/*
 * Configures a 2x2 layout with today's weather, the date and three forecast days. Only the layout,
 * weather and date flags and the icon are set, so the clock type stays at the base value.
 * applyColors repeats one pattern for each forecast day: the label in wthrBatColor1, min, max and
 * condition in txtColor1, and icons in accColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget2x2c extends Widget2x2Base {
    public Widget2x2c(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        // clockType is not assigned, unlike the other 2x2 layouts here, so this layout keeps
        // whatever Widget2x2Base chose.
        layoutRes = R.layout.widget2x2c;
        showWeather = true;
        showDate = true;
        iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);
        // Today's temperature and condition take wthrBatColor1 rather than a text color.
        setTextColor(R.id.widget_temperature, colorTheme.wthrBatColor1);
        setTextColor(R.id.widget_weather_condition, colorTheme.wthrBatColor1);
        setLabelColor(R.id.widget_mintemp, colorTheme.txtColor1);
        setLabelColor(R.id.widget_maxtemp, colorTheme.txtColor1);
        // These icons take txtColor1 with alpha 60, a dimmed form of the label color, rather than
        // an accent.
        setIconColor(R.id.widget_mintemp_icon, ColorUtils.withAlpha(colorTheme.txtColor1, 60));
        setIconColor(R.id.widget_maxtemp_icon, ColorUtils.withAlpha(colorTheme.txtColor1, 60));
        setSeparatorColor(R.id.widget_weather_today_separator, colorTheme.txtColor1);

        // Tomorrow, tom2 and tom3 each get the same six calls. A new forecast day would need its
        // own copy of this block.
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

        setTextColor(R.id.widget_tom3_label, colorTheme.wthrBatColor1);
        setTextColor(R.id.widget_tom3_min_temp, colorTheme.txtColor1);
        setTextColor(R.id.widget_tom3_max_temp, colorTheme.txtColor1);
        setIconColor(R.id.widget_tom3_min_temp_icon, colorTheme.accColor1);
        setIconColor(R.id.widget_tom3_max_temp_icon, colorTheme.accColor1);
        setTextColor(R.id.widget_weather_tom3_condition, colorTheme.txtColor1);

        // Three separator ids are colored, all with txtColor1.
        setSeparatorColor(R.id.widget_separator, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator3, colorTheme.txtColor1);

        // Only the forecast labels are set here, in LONG format, and there is no
        // setFirstDayLabelColor call, unlike Widget2x2d and Widget2x2e.
        setForecastDayLabels(DayLabelFormat.LONG, colorTheme.accColor1);
        setDegreeUnit(DegreeUnit.NO_DEGREE);
    }
}
