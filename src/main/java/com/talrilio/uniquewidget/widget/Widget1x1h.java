/*
 * Defines a one-by-one weather widget and sets no clock or date. Its applyColors does nothing, so
 * this class applies no theme color to any view.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1h extends Widget1x1Base {

    public Widget1x1h(Context context, int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);

        this.layoutRes = R.layout.widget1x1h;
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_11_3a;
    }

    @Override
    protected void applyColors() {

    }
}
