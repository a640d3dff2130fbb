/*
 * Configures a 4x1 second-locale layout with date and weather. applyColors keeps both location
 * texts in txtColor2 but gives each locale its own icon accent, accColor1 for the first and
 * accColor2 for the second. Temperatures and short day labels use txtColor1 for both.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * Second-locale variant. clockType is left at the base default.
 */
public class Widget4x1n extends Widget4x1Base {

    public Widget4x1n(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);


        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1n;
        showDate = true;
        showWeather = true;
        secondLocale = true;
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    @Override
    protected void applyColors() {
        // City & Locale label
        setViewColor(R.id.location1, colorTheme.txtColor2);
        setLocationIconColor(colorTheme.accColor1);
        setViewColor(R.id.location1_locale2, colorTheme.txtColor2);
        // accColor2 marks the second locale's icon, the same accent passed last to
        // setLocationColors below.
        setLocation2IconColor(colorTheme.accColor2);

        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor1);
        setViewColor(R.id.widget_temperature_locale2, colorTheme.txtColor1);

        // Day Labels (SHORT)
        setDayLabelColor(DayLabelFormat.SHORT, colorTheme.txtColor1);
        // The second day label repeats the first label's SHORT format and txtColor1, so both
        // halves read alike.
        setSecondDayLabelColor(DayLabelFormat.SHORT, colorTheme.txtColor1);

// Location colors
        setLocationColors(colorTheme.txtColor1, colorTheme.accColor1, colorTheme.accColor2);
    }
}
