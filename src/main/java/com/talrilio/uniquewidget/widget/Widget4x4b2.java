/*
 * Configures a rectangular digital 4x4 variant whose applyColors sets only the two text colours
 * and the degree unit label.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget4x4b2 extends Widget4x4Base {

    public Widget4x4b2(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x4b2;
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        showCondition = true;
        shape = WidgetShape.RECT;
        datePattern = "MMM, d";
        // The icon widget_layout_icon_44_3a is used only by this variant among these layouts.
        iconRes = R.drawable.widget_layout_icon_44_3a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        // This calls setTemperatureUnitLabel, not the setTemperatureUnit used by Widget4x4a and
        // Widget4x4b1.
        setTemperatureUnitLabel(DegreeUnit.DEGREE);
    }
}
