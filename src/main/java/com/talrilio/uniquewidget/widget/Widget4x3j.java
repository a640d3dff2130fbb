/*
 * Configures a digital 4x3 variant whose applyColors matches Widget4x3i call for call: primary
 * text, condition accent, temperature, first day label, forecast pair and three separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x3j extends Widget4x3Base {

    public Widget4x3j(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3j;
        // DIGITAL is fixed, so analogClockHasSecondHand has no effect on this variant's clock
        // type.
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        showCondition = true;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_43_5a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        // accColor1 marks the condition while accColor2 goes to the forecast below, so the two
        // accents stay apart.
        setViewColor(R.id.widget_weather_condition, ColorTheme.accColor1);
        setViewColor(R.id.widget_temperature, ColorTheme.txtColor1);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);

        setSeparatorColor(R.id.separator1, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, ColorTheme.txtColor1);
    }
}
