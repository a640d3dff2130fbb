/*
 * Configures a 4x2 analog layout in a circle shape with a date but no weather. applyColors sets
 * only the title color, txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x2a2 extends Widget4x2Base {

    public Widget4x2a2(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for base class
        layoutRes = R.layout.widget4x2a2;
        clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        // Set to false here, and applyColors makes no setWeatherColor call, unlike the
        // weather-enabled 4x2 variants.
        showWeather = false;
        shape = WidgetShape.CIRCLE;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_42_2a;
    }

    @Override
    protected void applyColors() {
        // Custom title color
        setTitleColor(colorTheme.txtColor2);

    }
}
