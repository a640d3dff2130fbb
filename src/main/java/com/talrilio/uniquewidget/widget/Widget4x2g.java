/*
 * Configures a 4x2 circle-shaped analog layout with weather and a numeric date. Its applyColors
 * matches that of Widget4x2f except that it makes no setWeatherColor call, so the weather views
 * get no color here.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x2g extends Widget4x2Base {

    public Widget4x2g(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

    // Initialize parameters for base class
    layoutRes = R.layout.widget4x2g;
    // With the analog second hand option enabled this is ANALOG_WITH_SECONDS; otherwise it is
    // ANALOG.
    clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
    showWeather = true;
    showDate = true;
    datePattern = "dd/MM/yy";
    // Apart from layoutRes, the circle shape is the only constructor setting that differs from
    // Widget4x2f.
    shape = WidgetShape.CIRCLE;
    iconRes = R.drawable.widget_layout_icon_42_5a;
}

    @Override
    protected void applyColors() {
        // Day Labels (Short)
        setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.txtColor1);

// Date label & separators
        setTextColor(R.id.widget_calender, colorTheme.txtColor2);
        setViewColor(R.id.location1, colorTheme.txtColor2);
        // Keep these in step with Widget4x2f, which sets the same forecast and separator colors.
        setForecastColors(colorTheme.txtColor1, colorTheme.accColor1);
        setSeparatorColor(R.id.separator1, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, colorTheme.txtColor1);
        setSeparatorColor(R.id.separator4, colorTheme.txtColor1);
    }
}
