/*
 * Sets up an analog 2x2 layout that shows weather and the date. The constructor lets Widget2x2Base
 * run first and then replaces its layout, clock type, flags and icon. applyColors reads colorTheme
 * when it is called and gives each listed view id one of the theme's colors.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget2x2a extends Widget2x2Base {
    public Widget2x2a(Context context, int appWidgetId, WidgetOptions options) {
        // The super call must come first, so the assignments below override whatever the base
        // constructor set.
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget2x2a;
        clockType = ClockType.ANALOG;
        showWeather = true;
        showDate = true;
        iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, colorTheme.txtColor1);
        setTextColor(R.id.widget_weather_condition, colorTheme.wthrBatColor1);
        // The min and max labels share txtColor1 with the temperature, while their icons use the
        // accent color.
        setLabelColor(R.id.widget_mintemp, colorTheme.txtColor1);
        setLabelColor(R.id.widget_maxtemp, colorTheme.txtColor1);
        setIconColor(R.id.widget_mintemp_icon, colorTheme.accColor1);
        setIconColor(R.id.widget_maxtemp_icon, colorTheme.accColor1);
        setSeparatorColor(R.id.widget_weather_today_separator, colorTheme.txtColor1);
        // This is not a color, but setting it here means it is applied every time applyColors runs.
        setDegreeUnit(DegreeUnit.NO_DEGREE);
    }
}
