package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * Digital variant with date and calendar. Weather is not enabled here.
 */
public class Widget4x1m extends Widget4x1Base {

    public Widget4x1m(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1m;
        clockType = ClockType.DIGITAL;
        // No datePattern is assigned, so the base default pattern is used.
        showDate = true;
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    @Override
    protected void applyColors() {
        // Location & calendar
        setViewColor(R.id.location1, colorTheme.txtColor2);
        setViewColor(R.id.widget_calender, colorTheme.txtColor2);

        // Date label
        setViewColor(R.id.labeldate, colorTheme.accColor1);
        // Both the labeldate view and the date icon get accColor1. The city pair below uses
        // accColor2.
        setDateIconColor(colorTheme.accColor1);

        // City label
        setViewColor(R.id.labelcity, colorTheme.accColor2);
        setLocationIconColor(colorTheme.accColor2);
    }

}
