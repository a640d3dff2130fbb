/*
 * Base for two-by-two widget layouts: the constructor stores two columns and two rows, and only
 * then calls initLayout, ahead of any subclass setup.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.preferences.WidgetOptions;

public abstract class Widget2x2Base extends WidgetLayout {

    protected Widget2x2Base(Context context,int appWidgetId, WidgetOptions settings) {
        super(context,appWidgetId,settings);
        this.columns = 2;
        this.rows = 2;
        initLayout();
    }
}
