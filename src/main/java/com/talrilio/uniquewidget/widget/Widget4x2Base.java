/*
 * Base for 4-column by 2-row widgets; columns and rows are set before initLayout runs, so it sees
 * the 4x2 grid.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.preferences.WidgetOptions;

abstract public class Widget4x2Base extends WidgetLayout {

    protected Widget4x2Base(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Set default size
        columns = 4;
        rows = 2;
        initLayout();
    }
}
