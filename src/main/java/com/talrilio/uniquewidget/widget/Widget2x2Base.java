package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.preferences.WidgetOptions;

public abstract class Widget2x2Base extends WidgetLayout {

    protected Widget2x2Base(Context context,int appWidgetId, WidgetOptions settings) {
        super(context,appWidgetId,settings);
        this.width = 2;
        this.height = 2;
        // Runs before subclass constructors assign layoutRes and the other fields.
        initLayout();
    }
}
