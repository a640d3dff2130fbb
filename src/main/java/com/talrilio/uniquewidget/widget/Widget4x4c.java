/*
 * Configures an analog 4x4 variant with date, weather and condition. Its applyColors sets the text
 * colours, the degree unit label, the first day label, the forecast colours and seven separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget4x4c extends Widget4x4Base {

    public Widget4x4c(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x4c;
        // ANALOG is fixed here, so unlike Widget4x4a this variant does not read the
        // analogClockHasSecondHand option.
        clockType = ClockType.ANALOG;
        showDate = true;
        showWeather = true;
        showCondition = true;
        datePattern = "MMM, d";
        iconRes = R.drawable.widget_layout_icon_44_2a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        setTemperatureUnitLabel(DegreeUnit.DEGREE);
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.txtColor1);
        // Forecast colours are passed as txtColor1 then accColor2, the same pair every forecast
        // layout here uses.
        setForecastColors(ColorTheme.txtColor1, ColorTheme.accColor2);
        // Colouring stops at separator7, and ids beyond it get no call from this method.
        setSeparatorColor(R.id.separator1, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator2, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator3, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator4, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator5, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator6, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator7, ColorTheme.txtColor1);
    }
}
