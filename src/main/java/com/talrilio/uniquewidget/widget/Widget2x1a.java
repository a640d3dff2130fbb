/*
 * Defines a two-by-one analog clock widget with a "d MMMM" date and weather. The second hand is
 * chosen from the settings, as in the 1x1 analog layouts.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget2x1a extends Widget2x1Base {

    public Widget2x1a(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1a;
        // The choice is ANALOG_WITH_SECONDS when analogClockHasSecondHand is true and ANALOG
        // otherwise. It is fixed when the object is built.
        this.clockType = settings.analogClockHasSecondHand?
                ClockType.ANALOG_WITH_SECONDS:ClockType.ANALOG;
        this.showDate = true;
        this.datePattern = "d MMMM";
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_21_1a;
    }

    @Override
    protected void applyColors() {
        // Date, temperature (with alpha 60) and separator all share txtColor1.
        setTextColor(R.id.widget_calender, ColorTheme.txtColor1);
        setTextColorWithAlpha(R.id.widget_temperature, ColorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator, ColorTheme.txtColor1);
    }
}
