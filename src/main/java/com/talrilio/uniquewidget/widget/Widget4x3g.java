/*
 * Configures a 4x3 variant with date, weather and condition. Its colours match Widget4x3f except
 * that the separators run only from separator1 to separator6.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x3g extends Widget4x3Base {

    public Widget4x3g(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        // Unlike Widget4x3f, no clockType is assigned here, so it keeps its value from the super
        // call.
        layoutRes = R.layout.widget4x3g;
        showDate = true;
        showWeather = true;
        showCondition = true;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_43_5a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        setViewColor(R.id.widget_weather_condition, ColorTheme.accColor1);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);

        // Only the numbered separator ids are coloured; there is no call for a plain separator id.
        setSeparatorColor(R.id.separator1, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator4, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator5, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator6, ColorTheme.txtColor1);
    }
}
