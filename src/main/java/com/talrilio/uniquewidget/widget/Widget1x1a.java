/*
 * Defines a one-by-one analog clock widget whose location label is painted with txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1a extends Widget1x1Base {

    public Widget1x1a(Context context,int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget1x1a;
        // The settings flag picks the clock type: true gives ANALOG_WITH_SECONDS and false gives
        // plain ANALOG. It is read once, when the object is built.
        this.clockType = settings.analogClockHasSecondHand?
                ClockType.ANALOG_WITH_SECONDS:ClockType.ANALOG;
        this.iconRes = R.drawable.widget_layout_icon_11_1a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.location1, ColorTheme.txtColor2);
    }
}
