/*
 * Defines a one-by-one widget with the date in "d MMM" form and the weather, and sets no clock
 * type. Its two colors differ: the date uses txtColor2 and the temperature uses txtColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1e extends Widget1x1Base {

    public Widget1x1e(Context context,int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);

        this.layoutRes = R.layout.widget1x1e;
        this.showDate = true;
        this.datePattern = "d MMM";
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_11_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, ColorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor1);
    }
}
