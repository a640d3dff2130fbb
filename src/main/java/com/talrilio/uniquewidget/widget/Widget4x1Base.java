package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * Base for the 4x1 layouts. It only fixes the cell size.
 */
public abstract class Widget4x1Base extends WidgetLayout {

    protected Widget4x1Base(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        // Size in home-screen cells
        columns = 4;
        rows = 1;
        // This runs before any subclass constructor body. It sees only values WidgetLayout set,
        // not the subclass layoutRes, shape or clockType.
        initLayout();
    }
}
