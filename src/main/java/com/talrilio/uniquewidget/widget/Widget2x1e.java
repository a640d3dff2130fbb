/*
 * Defines a two-by-one weather widget with a "dd MMMM yyyy" date and sets no clock type. Its
 * applyColors uses txtColor2 for the date and wthrBatColor1 for the weather condition. It uses
 * txtColor1 for the temperature, the max and min values and the separator.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget2x1e extends Widget2x1Base {

    public Widget2x1e(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1e;
        this.showWeather = true;
        this.showDate = true;
        this.datePattern = "dd MMMM yyyy";
        this.iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, ColorTheme.txtColor2);
        setTextColor(R.id.widget_weather_condition, ColorTheme.wthrBatColor1);
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor1);
        setTextColorWithAlpha(R.id.widget_maxtemp, ColorTheme.txtColor1);
        setTextColorWithAlpha(R.id.widget_mintemp, ColorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator, ColorTheme.txtColor1);
        // Max and min icons use the accent color, their values txtColor1 with alpha 60.
        setIconColor(R.id.widget_maxtemp_icon, ColorTheme.accColor1);
        setIconColor(R.id.widget_mintemp_icon, ColorTheme.accColor1);

        // NO_DEGREE is chosen per layout inside applyColors. Widget2x1f makes the same call, while
        // the other layouts here set no degree unit.
        setDegreeUnit(DegreeUnit.NO_DEGREE);
    }
}
