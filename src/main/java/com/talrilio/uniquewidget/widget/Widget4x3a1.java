package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

/**
 * Analog variant with date, calendar and weather.
 */
public class Widget4x3a1 extends Widget4x3Base {

    public Widget4x3a1(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

    // Initialize parameters for base class

    layoutRes = R.layout.widget4x3a1;
    clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
    showDate = true;
    showWeather = true;
    // Day without padding, followed by the full month name.
    datePattern = "d MMMM";
    iconRes = R.drawable.widget_layout_icon_43_1a;
}

    /**
     * The forecast day labels use accColor1, while the clock shadow is a shade of txtColor1. The
     * degree unit is also set here, and only widget_separator2 is colored.
     */
    @Override
    protected void applyColors() {
        //Custom title colors
        setTitleColor(colorTheme.txtColor2);

        //Custom weather colors
        setWeatherColor(colorTheme.txtColor1);
        //Day Label (SHORT)
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.accColor1);

        //Shadow clock color
        setClockShadowColor(ColorUtils.shade(colorTheme.txtColor1, 60));

        //Degree unit
        setDegreeUnit(DegreeUnit.DEGREE);

//Custom center separator
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);
    }


}
