/*
 * Configures a digital 4x3 variant with date, weather and condition. Its applyColors colours the
 * primary text, the first day label, the forecast and five separators, and sets no secondary text
 * colour.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x3h extends Widget4x3Base {

    public Widget4x3h(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3h;
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        showCondition = true;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_43_5a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        // The first day label uses txtColor1 in SHORT format rather than an accent, as every
        // layout here that calls setForecastColors does.
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);

        setSeparatorColor(R.id.separator1, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator4, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator5, ColorTheme.txtColor1);
    }
}
