/*
 * Configures a digital 4x1 layout with weather and a location label, without the date. Its colors
 * match Widget4x1c2 apart from the battery text.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;

public class Widget4x1d1 extends Widget4x1Base {
    public Widget4x1d1(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget4x1d1;
        // This layout is always DIGITAL, unlike the analog c1 and c2 layouts that read the
        // second-hand option.
        clockType = ClockType.DIGITAL;
        showDate = false;
        showWeather = true;
        iconRes = R.drawable.widget_layout_icon_41_5a;
    }

    @Override
    protected void applyColors() {
        // The location label is accented and the weather values use txtColor1. The min and max
        // share txtColor1 with alpha 60.
        setTextColor(R.id.location1, colorTheme.accColor1);
        setTextColor(R.id.widget_weather_condition, colorTheme.txtColor1);
        setTextColor(R.id.widget_temperature, colorTheme.txtColor1);
        setMinMaxTempColor(ColorUtils.withAlpha(colorTheme.txtColor1, 60));
        setSeparatorColor(R.id.seperator, colorTheme.txtColor1);
    }
}
