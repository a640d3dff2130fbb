/*
 * Configures a 4x1 digital clock layout with the weekday, the date and two location labels,
 * without weather. It is the same as Widget4x1a apart from the clock type and the icon.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x1b extends Widget4x1Base {

    public Widget4x1b(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget4x1b;
        // This layout is always DIGITAL, so options.analogClockHasSecondHand has no effect here.
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = false;
        weekdayFormat = "EEEE";
        datePattern = "d MMM yyyy";
        iconRes = R.drawable.widget_layout_icon_41_2a;
    }

    @Override
    protected void applyColors() {
        // The caption labels get txtColor2 and the location, weekday and date values get
        // txtColor1, exactly as in Widget4x1a.
        setTextColor(R.id.labelcity, colorTheme.txtColor2);
        setTextColor(R.id.labeldate, colorTheme.txtColor2);
        setTextColor(R.id.location1, colorTheme.txtColor1);
        setTextColor(R.id.location2, colorTheme.txtColor1);
        setTextColor(R.id.widget_weekday, colorTheme.txtColor1);
        setTextColor(R.id.widget_calender, colorTheme.txtColor1);
        setClockColor(colorTheme.accColor1);
        setDateIconColor(colorTheme.accColor1);
    }
}
