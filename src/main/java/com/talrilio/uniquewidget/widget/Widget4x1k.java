package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;

/**
 * Same views and colors as Widget4x1j, plus forecast day labels and forecast colors.
 */
public class Widget4x1k extends Widget4x1Base {

    public Widget4x1k(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1k;
        // clockType is not assigned, so the value the base constructors leave in it applies.
        showDate = true;
        // Day first, with a two-digit year.
        datePattern = "dd/MM/yy";
        showWeather = true;
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    /**
     * The shadow comes from ColorUtils.shade on txtColor2 rather than a fixed color.
     */
    @Override
    protected void applyColors() {
        // Labels
        setViewColor(R.id.location1, colorTheme.txtColor2);
        // Calendar
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);

        // Weather condition
        setViewColor(R.id.widget_weather_condition, colorTheme.txtColor2);

        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor2);

        // Shadow color
        setShadowColor(ColorUtils.shade(colorTheme.txtColor2, 60));

        // Day Labels (SHORT)
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.txtColor1);

// Forecast colors
        setForecastColors(colorTheme.txtColor1, colorTheme.accColor1);
    }

}
