/*
 * Configures an analog 4x3 variant showing date, weather and condition. Its applyColors sets the
 * text colours, the condition accent, the first day label, the forecast colours and ten
 * separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x3f extends Widget4x3Base {

    public Widget4x3f(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3f;
        // Whether the clock has a second hand depends on options.analogClockHasSecondHand; false
        // gives plain ANALOG.
        clockType = options.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        showWeather = true;
        showCondition = true;
        datePattern = "d MMMM";
        // The same picker icon, widget_layout_icon_43_5a, is reused by Widget4x3d, e, g, h, i and
        // j.
        iconRes = R.drawable.widget_layout_icon_43_5a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        setViewColor(R.id.widget_weather_condition, ColorTheme.accColor1);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        // The forecast takes txtColor1 and accColor2 as a pair.
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);

        // Each separator id from separator through separator9 gets txtColor1, and an id not listed
        // here gets no call from this method.
        setSeparatorColor(R.id.separator, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator1, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator4, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator5, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator6, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator7, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator8, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator9, ColorTheme.txtColor1);
    }
}
