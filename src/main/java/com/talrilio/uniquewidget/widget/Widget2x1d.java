/*
 * Defines a two-by-one widget with a digital clock, weather and a "dd MMMM yyyy" date, adding the
 * date to Widget2x1c's setup. Its applyColors paints the date in txtColor1, unlike the weather
 * condition and temperature, which take txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget2x1d extends Widget2x1Base {

    public Widget2x1d(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1d;
        this.clockType = ClockType.DIGITAL;
        this.showWeather = true;
        this.showDate = true;
        this.datePattern = "dd MMMM yyyy";
        this.iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, ColorTheme.txtColor1);
        setTextColor(R.id.widget_weather_condition, ColorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor2);
    }
}
