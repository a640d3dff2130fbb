package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;

/**
 * Digital variant where every recolored view uses txtColor2.
 */
public class Widget4x1j extends Widget4x1Base {

    public Widget4x1j(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1j;
        clockType = ClockType.DIGITAL;
        showDate = true;
        // Zero-padded day and month, then a two-digit year, with the day first.
        datePattern = "dd/MM/yy";
        showWeather = true;
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    /**
     * The shadow is shaded from
     * txtColor2, so it follows the theme.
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

        // Custom shadow color
        setShadowColor(ColorUtils.shade(colorTheme.txtColor2, 60));
    }

}
