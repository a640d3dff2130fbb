/*
 * Base for battery icons. Subclasses build icon in setLevel, and updateViews sends it, tinted with
 * the battery colour, together with the percentage text. icon is only created by a subclass's
 * setLevel, so setLevel must run before updateViews.
 */
package com.talrilio.uniquewidget.widget.degree;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.Strings;
import com.talrilio.uniquewidget.widget.WidgetLayout;

public abstract class BatteryRenderer {
    protected WidgetLayout widget;
    protected WidgetOptions options;
    protected Bitmap icon;
    protected int level;

    public BatteryRenderer(Context context, WidgetLayout w) {
        this.widget = w;
        this.options = widget.getOptions();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void updateViews(RemoteViews views) {
        views.setImageViewBitmap(R.id.battery, icon);
        views.setInt(R.id.battery, "setColorFilter", widget.getBatteryColor());
        // For example, level 75 becomes Strings.localize("75") followed by "%".
        views.setTextViewText(R.id.widget_battery_capasity, Strings.localize(level + "") + "%");
    }
}
