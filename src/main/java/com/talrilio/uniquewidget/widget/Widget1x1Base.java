/*
 * Base for one-by-one widget layouts: sets columns and rows to 1, then calls initLayout before any
 * subclass constructor body assigns layoutRes or other fields.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.preferences.WidgetOptions;

public abstract class Widget1x1Base extends WidgetLayout {

    protected Widget1x1Base(Context context,int appWidgetId, WidgetOptions settings) {
        super(context,appWidgetId,settings);
        this.columns = 1;
        this.rows = 1;

        initLayout();
    }
}
