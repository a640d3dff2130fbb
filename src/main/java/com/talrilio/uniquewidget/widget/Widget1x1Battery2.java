/*
 * Defines a one-by-one circular battery widget and chooses its layout and preview icon after the
 * base sets the grid. Its applyColors paints the capacity text with the theme's second text color,
 * txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1Battery2 extends Widget1x1Base {

    public Widget1x1Battery2(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget1x1battery2;
        this.shape = WidgetShape.CIRCLE;
        this.iconRes = R.drawable.widget_layout_icon_11_4a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_battery_capasity, ColorTheme.txtColor2);
    }
}
