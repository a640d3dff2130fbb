/*
 * Defines a two-by-one digital clock widget and sets no date or weather. Its applyColors is empty,
 * so this class applies no theme color to any view.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget2x1g extends Widget2x1Base {

    public Widget2x1g(Context context, int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1g;
        this.clockType = ClockType.DIGITAL;
        this.iconRes = R.drawable.widget_layout_icon_21_2a;
    }

    @Override
    protected void applyColors() {

    }
}
