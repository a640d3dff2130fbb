/*
 * Defines a one-by-one weather widget and sets no clock or date. Its applyColors paints both the
 * weather condition and the temperature texts with the theme's txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1c extends Widget1x1Base {

    public Widget1x1c(Context context,int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);

        this.layoutRes = R.layout.widget1x1c;
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_11_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_weather_condition, ColorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor2);
    }
}
