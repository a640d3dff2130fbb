/*
 * Configures one 4x1 layout with an analog clock and weather but no date, then maps the theme's
 * colors onto that layout's views. The constructor runs the Widget4x1Base constructor first and
 * only then assigns its fields, so these values take the place of any the base set. applyColors
 * reads colorTheme without assigning it. It gives txtColor1 to conditions, temperature, separators
 * and forecast, and accColor1 to the day labels.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x1e extends Widget4x1Base {

    public Widget4x1e(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1e;
        // The second hand follows the user's option: true gives ANALOG_WITH_SECONDS and false
        // gives plain ANALOG.
        clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = false;
        showWeather = true;
        iconRes = R.drawable.widget_layout_icon_41_7a;
    }

    @Override
    protected void applyColors() {
        // Weather conditions
        setViewColor(R.id.widget_weather_condition, colorTheme.txtColor1);
        setViewColor(R.id.widget_weather_tom_condition, colorTheme.txtColor1);
        setViewColor(R.id.widget_weather_tom2_condition, colorTheme.txtColor1);

        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor1);

        // Separators
        setSeparatorColor(R.id.separator1, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator3, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator4, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator5, colorTheme.txtColor1);

        // Days label
        setDayLabelColor(DayLabelFormat.SHORT, colorTheme.accColor1);
        // The forecast day labels use the same accColor1 as today's label.
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.accColor1);

        // Forecast colors
        setForecastColors(colorTheme.txtColor1, colorTheme.txtColor1);
    }

}
