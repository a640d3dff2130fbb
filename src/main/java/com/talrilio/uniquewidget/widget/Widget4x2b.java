package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * Digital variant with date, calendar and weather.
 */
public class Widget4x2b extends Widget4x2Base {

    public Widget4x2b(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for base class
        layoutRes = R.layout.widget4x2b;
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_42_3a;
    }

    /**
     * Besides colors, this also sets the today's-weather label text from R.string.today_s_weather,
     * together with its accent color.
     */
    @Override
    protected void applyColors() {
        // Custom title color
        setTitleColor(colorTheme.txtColor2);
        // Custom weather color
        setWeatherColor(colorTheme.txtColor1);
        // Custom center separator
        setSeparatorColor(R.id.separator1, colorTheme.txtColor1);

        // Today's weather label text and color
        setLabelText(R.id.widget_today_weather_label, R.string.today_s_weather, colorTheme.accColor1);
    }
}
