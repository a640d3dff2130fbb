/*
 * Configures a rectangular, digital 2x2 layout with today's weather and the date. Its colors
 * follow Widget2x2c for today's values, with dimmed min and max icons, and add a battery text
 * color.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget2x2f extends Widget2x2Base {
    public Widget2x2f(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget2x2f;
        showWeather = true;
        clockType = ClockType.DIGITAL;
        showDate = true;
        // EEEE gives the full weekday name. The trailing space is kept in the output, for example
        // "Friday ", unlike the plain "EEEE" of the 4x1 layouts.
        weekdayFormat = "EEEE ";
        shape = WidgetShape.RECT;
        iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, colorTheme.wthrBatColor1);
        setTextColor(R.id.widget_weather_condition, colorTheme.wthrBatColor1);
        setLabelColor(R.id.widget_mintemp, colorTheme.txtColor1);
        setLabelColor(R.id.widget_maxtemp, colorTheme.txtColor1);
        // The icons use txtColor1 with alpha 60, so they look like a faded form of the min and max
        // labels.
        setIconColor(R.id.widget_mintemp_icon, ColorUtils.withAlpha(colorTheme.txtColor1, 60));
        setIconColor(R.id.widget_maxtemp_icon, ColorUtils.withAlpha(colorTheme.txtColor1, 60));
        setSeparatorColor(R.id.widget_weather_today_separator, colorTheme.txtColor1);
        // The battery text uses wthrBatColor2, the second weather and battery slot, rather than
        // wthrBatColor1.
        setTextColor(R.id.widget_battery_capasity, colorTheme.wthrBatColor2);
        setDegreeUnit(DegreeUnit.NO_DEGREE);
    }
}
