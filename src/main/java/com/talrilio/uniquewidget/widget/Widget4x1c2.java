/*
 * Configures a rectangular 4x1 analog clock layout with weather, a location label and battery
 * text, without the date. Its colors put the location in the accent color, the battery in
 * txtColor2 and the rest in txtColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;

public class Widget4x1c2 extends Widget4x1Base {

    public Widget4x1c2(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget4x1c2;
        // The clock choice works the same way as in Widget4x1c1: ANALOG_WITH_SECONDS only when the
        // option asks for a second hand.
        clockType = options.analogClockHasSecondHand ?
                ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = false;
        showWeather = true;
        // RECT sets the shape explicitly, while Widget4x1c1 keeps the base shape.
        shape = WidgetShape.RECT;
        iconRes = R.drawable.widget_layout_icon_41_4a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_weather_condition, colorTheme.txtColor1);
        // The location label is the accented view in this layout, not the weather condition.
        setTextColor(R.id.location1, colorTheme.accColor1);
        setTextColor(R.id.widget_battery_capasity, colorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, colorTheme.txtColor1);
        setMinMaxTempColor(ColorUtils.withAlpha(colorTheme.txtColor1, 60));
        // The id is spelled seperator, as it stands in the resources.
        setSeparatorColor(R.id.seperator, colorTheme.txtColor1);
    }
}
