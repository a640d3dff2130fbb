/*
 * Defines a two-by-one widget that combines a digital clock with weather and sets no date. Its
 * applyColors gives the weather condition and temperature texts txtColor2, the same pair of calls
 * as Widget1x1c.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget2x1c extends Widget2x1Base {

    public Widget2x1c(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1c;
        this.clockType = ClockType.DIGITAL;
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_weather_condition, ColorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor2);
    }
}
