/*
 * Configures a digital 4x4 variant with date, weather and condition that spells the weekday with
 * "EEEE". Its colouring is identical to Widget4x4e: text, unit label, day label, forecast and ten
 * separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget4x4f extends Widget4x4Base {

    public Widget4x4f(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x4f;
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        showCondition = true;
        // Four E letters here against three in Widget4x4b1; both variants pair the weekday with
        // the "MMM, d" date pattern.
        weekdayFormat = "EEEE";
        datePattern = "MMM, d";
        iconRes = R.drawable.widget_layout_icon_44_2a;
    }

    @Override
    protected void applyColors() {
        // Primary text takes txtColor2 and secondary text txtColor1, the split shared by all 4x4
        // variants here that set both.
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        setTemperatureUnitLabel(DegreeUnit.DEGREE);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);
        // Each separator id is coloured by its own call; there is no loop over the ten ids.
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
