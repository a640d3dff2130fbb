/*
 * Sets up a digital 4x3 variant with date, weather and condition, then colours it. It uses
 * translucent primary text, both day labels in the first accent, the temperature view and date
 * icon from txtColor2, the degree unit and two separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;
import com.talrilio.uniquewidget.theme.ColorUtils;

public class Widget4x3c extends Widget4x3Base {

    public Widget4x3c(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3c;
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        showCondition = true;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_43_4a;
    }

    @Override
    protected void applyColors() {
        // This is the same withAlpha(txtColor1, 60) primary colour that Widget4x3b uses.
        setPrimaryTextColor(ColorUtils.withAlpha(ColorTheme.txtColor1, 60));
        setSecondDayLabelColor(DayLabelFormat.SHORT, ColorTheme.accColor1);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.accColor1);
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor2);
        // Unlike Widget4x3a2, the date icon derives from txtColor2, which matches the separators
        // below.
        setDateIconColor(ColorUtils.withAlpha(ColorTheme.txtColor2, 60));
        setTemperatureUnit(DegreeUnit.DEGREE);
        setSeparatorColor(R.id.widget_separator1, ColorTheme.txtColor2);
        setSeparatorColor(R.id.widget_separator2, ColorTheme.txtColor2);
    }
}
