/*
 * Configures a digital 4x4 variant with date, weather and condition that also sets weekdayFormat.
 * Its applyColors sets both text colours, the first day label accent, the date icon, the degree
 * unit and one separator.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget4x4b1 extends Widget4x4Base {

    public Widget4x4b1(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x4b1;
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        showCondition = true;
        // This uses "EEE", where Widget4x4f uses "EEEE"; the other variants leave weekdayFormat as
        // the super call set it.
        weekdayFormat = "EEE";
        datePattern = "MMM, d";
        iconRes = R.drawable.widget_layout_icon_44_2a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.accColor1);
        setDateIconColor(ColorTheme.txtColor1);
        setTemperatureUnit(DegreeUnit.DEGREE);
        setSeparatorColor(R.id.widget_separator2, ColorTheme.txtColor1);
    }
}
