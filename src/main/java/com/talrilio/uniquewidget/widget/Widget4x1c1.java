/*
 * Configures a 4x1 analog clock layout that shows weather instead of the date. applyColors colors
 * only the temperature, the condition and today's min and max.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;

public class Widget4x1c1 extends Widget4x1Base {

    public Widget4x1c1(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget4x1c1;
        // The second hand follows the widget options at construction time. Otherwise the layout
        // uses the plain analog clock.
        clockType = options.analogClockHasSecondHand ?
                ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        // Date off and weather on is the reverse of Widget4x1a and Widget4x1b.
        showDate = false;
        showWeather = true;
        iconRes = R.drawable.widget_layout_icon_41_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_temperature, colorTheme.txtColor1);
        // The condition takes the accent color here, while Widget4x1c2 and Widget4x1d1 use
        // txtColor1 for it.
        setTextColor(R.id.widget_weather_condition, colorTheme.accColor1);
        // Today's min and max take txtColor1 with alpha 60, as in Widget4x1c2 and Widget4x1d1.
        setMinMaxTempColor(ColorUtils.withAlpha(colorTheme.txtColor1, 60));
    }
}
