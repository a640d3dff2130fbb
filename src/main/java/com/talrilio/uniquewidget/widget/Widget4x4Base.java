/*
 * Base constructor for the 4x4 variants: it passes its arguments up, sets rows and columns to 4,
 * and only then calls initLayout.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.preferences.WidgetOptions;

public abstract class Widget4x4Base extends WidgetLayout {

    protected Widget4x4Base(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        this.rows = 4;
        this.columns = 4;
        initLayout();
    }
}
