/*
 * Configures an analog 4x4 variant with date, weather and condition. Its applyColors colours the
 * primary text, both day labels, the temperature, the date icon, the degree unit and two
 * separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget4x4a extends Widget4x4Base {

    public Widget4x4a(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x4a;
        clockType = options.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        // Unlike the other 4x4 variants, which use "MMM, d", this pattern puts the day first and
        // adds the year.
        datePattern = "d MMM yyyy";
        showWeather = true;
        showCondition = true;
        iconRes = R.drawable.widget_layout_icon_44_1a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondDayLabelColor(DayLabelFormat.SHORT, ColorTheme.accColor1);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.accColor1);
        setViewColor(R.id.widget_temperature, ColorTheme.txtColor1);
        // The date icon takes txtColor1 unmodified, without the withAlpha step that Widget4x3a2
        // applies.
        setDateIconColor(ColorTheme.txtColor1);
        setTemperatureUnit(DegreeUnit.DEGREE);
        setSeparatorColor(R.id.widget_separator1, ColorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, ColorTheme.txtColor1);
    }
}
