/*
 * Base for 4-column by 3-row widgets; columns and rows are set before initLayout runs, so it sees
 * the 4x3 grid.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.preferences.WidgetOptions;

abstract public class Widget4x3Base extends WidgetLayout {

    protected Widget4x3Base(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Set default size
        columns = 4;
        rows = 3;
        initLayout();
    }
}
