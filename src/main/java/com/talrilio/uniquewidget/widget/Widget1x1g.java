/*
 * Defines a one-by-one analog clock widget, with or without seconds per the settings flag, and
 * sets no date or weather. Its applyColors is empty, so this class recolors no view from the
 * theme.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1g extends Widget1x1Base {

    public Widget1x1g(Context context,int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);

        this.layoutRes = R.layout.widget1x1g;
        this.clockType = settings.analogClockHasSecondHand?
                ClockType.ANALOG_WITH_SECONDS:ClockType.ANALOG;
        this.iconRes = R.drawable.widget_layout_icon_11_1a;
    }

    @Override
    protected void applyColors() {

    }
}
