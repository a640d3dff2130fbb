/*
 * Defines a one-by-one weather widget and sets no clock or date. Its applyColors recolors only the
 * temperature text, using the theme's txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1d extends Widget1x1Base {

    public Widget1x1d(Context context,int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);

        this.layoutRes = R.layout.widget1x1d;
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_11_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor2);
    }
}
