package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

/**
 * Digital variant with SHORT day labels and a shaded clock shadow.
 */
public class Widget4x2c extends Widget4x2Base {

    public Widget4x2c(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

    // Initialize parameters for base class
    layoutRes = R.layout.widget4x2c;
    clockType = ClockType.DIGITAL;
    showDate = true;
    showWeather = true;
    datePattern = "d MMMM";
    iconRes = R.drawable.widget_layout_icon_42_4a;
}

    /**
     * The clock shadow is shaded from txtColor1. The
     * degree unit is set here too, though it is not a color.
     */
    @Override
    protected void applyColors() {
        // Custom title color
        setTitleColor(colorTheme.txtColor2);

        // Day Labels (SHORT)
        setDayLabelColor(DayLabelFormat.SHORT, colorTheme.accColor1);
        // The forecast day labels use the same accColor1 as today's.
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.accColor1);

        // Temperature
        setTextColor(R.id.widget_temperature, colorTheme.txtColor1);
        // Shadow clock color
        setClockShadowColor(ColorUtils.shade(colorTheme.txtColor1, 60));
        // Degree unit
        setDegreeUnit(DegreeUnit.DEGREE);

// Separators
        setSeparatorColor(R.id.widget_separator1, colorTheme.txtColor1);
        // Pairs with widget_separator1, and both take txtColor1.
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor1);
    }
}
