/*
 * Configures a rectangular digital 4x1 layout that shows neither the date nor the weather, only
 * the clock and battery. It overrides applyBattery to add a text label before the inherited
 * battery handling runs.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x1d2 extends Widget4x1Base {

    public Widget4x1d2(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget4x1d2;
        clockType = ClockType.DIGITAL;
        showDate = false;
        showWeather = false;
        shape = WidgetShape.RECT;
        iconRes = R.drawable.widget_layout_icon_41_6a;
    }

    @Override
    protected RemoteViews applyBattery(RemoteViews rv, int value) {
        setText(rv, R.id.battery_label, R.string.battery_percentage);
        return super.applyBattery(rv, value);
    }

    @Override
    protected void applyColors() {
        // Both battery views use txtColor2. The label goes through setLabelColor and the value
        // through setTextColor.
        setTextColor(R.id.widget_battery_capasity, colorTheme.txtColor2);
        setLabelColor(R.id.battery_label, colorTheme.txtColor2);
    }
}
