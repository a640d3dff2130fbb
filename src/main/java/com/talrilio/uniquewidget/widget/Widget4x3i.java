/*
 * Configures a circular analog 4x3 variant with date, weather and condition, coloured exactly like
 * Widget4x3j.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x3i extends Widget4x3Base {

    public Widget4x3i(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3i;
        // ANALOG_WITH_SECONDS is chosen only when analogClockHasSecondHand is true.
        clockType = options.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        showWeather = true;
        showCondition = true;
        // The shape is CIRCLE here, where Widget4x3a2 uses RECT; the other 4x3 variants leave
        // shape as the super call set it.
        shape = WidgetShape.CIRCLE;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_43_5a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setViewColor(R.id.widget_weather_condition, ColorTheme.accColor1);
        // The temperature view gets txtColor1 directly, separate from the primary text colour.
        setViewColor(R.id.widget_temperature, ColorTheme.txtColor1);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);

        setSeparatorColor(R.id.separator1, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, ColorTheme.txtColor1);
    }
}
