/*
 * Configures a 4x2 analog layout with a date and weather. applyColors overrides only the title
 * color, with txtColor2, and the weather color, with txtColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x2a1 extends Widget4x2Base {

    public Widget4x2a1(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for base class
        layoutRes = R.layout.widget4x2a1;
        clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        showWeather = true;
        // An unpadded day and the full month name, for example "5 March" in an English locale.
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_42_1a;
    }

    @Override
    protected void applyColors() {
        // Custom colors
        setTitleColor(colorTheme.txtColor2);
        setWeatherColor(colorTheme.txtColor1);
    }
}
