/*
 * Configures a 4x4 variant with date, weather and condition whose colours repeat Widget4x4c,
 * except that the separators run from separator1 to separator9.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget4x4d extends Widget4x4Base {

    public Widget4x4d(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        // clockType is never assigned in this constructor, so the clock type is whatever the super
        // call leaves, and analogClockHasSecondHand is not consulted.
        layoutRes = R.layout.widget4x4d;
        showDate = true;
        showWeather = true;
        showCondition = true;
        datePattern = "MMM, d";
        // The icon widget_layout_icon_44_2a is shared with Widget4x4b1, c, e and f.
        iconRes = R.drawable.widget_layout_icon_44_2a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        setTemperatureUnitLabel(DegreeUnit.DEGREE);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);
        // No plain separator id is coloured here, unlike in Widget4x4e and Widget4x4f.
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
