/*
 * Defines a one-by-one rectangular battery widget. The constructor picks its layout, shape and
 * preview icon after the base sets the grid, and applyColors gives the capacity text txtColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1Battery1 extends Widget1x1Base {

    public Widget1x1Battery1(Context context,int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget1x1battery1;
        this.shape = WidgetShape.RECT;
        this.iconRes = R.drawable.widget_layout_icon_11_2a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_battery_capasity, ColorTheme.txtColor1);
    }
}
