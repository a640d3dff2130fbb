/*
 * Defines a one-by-one analog clock widget with a "d MMM" date. Its applyColors paints the date
 * text in txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1f extends Widget1x1Base {

    public Widget1x1f(Context context,int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);

        this.layoutRes = R.layout.widget1x1f;
        // Whether the second hand is drawn follows analogClockHasSecondHand as it stands at
        // construction time.
        this.clockType = settings.analogClockHasSecondHand?
                ClockType.ANALOG_WITH_SECONDS:ClockType.ANALOG;
        this.showDate = true;
        this.datePattern = "d MMM";
        this.iconRes = R.drawable.widget_layout_icon_11_1a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, ColorTheme.txtColor2);
    }
}
