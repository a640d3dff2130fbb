/*
 * Configures a 4x1 analog clock layout with the weekday, the date and two location labels, without
 * weather. The clock and date icon take the accent color, captions use txtColor2 and values use
 * txtColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x1a extends Widget4x1Base {
    public Widget4x1a(Context context, int appWidgetId, WidgetOptions options) {
        super(context, appWidgetId, options);

        layoutRes = R.layout.widget4x1a;
        // The option is read once when the layout is built, so changing it only affects layouts
        // constructed afterwards.
        clockType = options.analogClockHasSecondHand ?
                ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        showWeather = false;
        weekdayFormat = "EEEE";
        // The pattern gives the day number, an abbreviated month and a four-digit year, separated
        // by spaces.
        datePattern = "d MMM yyyy";
        iconRes = R.drawable.widget_layout_icon_41_1a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.labelcity, colorTheme.txtColor2);
        setTextColor(R.id.labeldate, colorTheme.txtColor2);
        setTextColor(R.id.location1, colorTheme.txtColor1);
        setTextColor(R.id.location2, colorTheme.txtColor1);
        setTextColor(R.id.widget_weekday, colorTheme.txtColor1);
        setTextColor(R.id.widget_calender, colorTheme.txtColor1);
        // The clock and the date icon share accColor1, keeping them the only accented parts of the
        // layout.
        setClockColor(colorTheme.accColor1);
        setDateIconColor(colorTheme.accColor1);
    }
}
