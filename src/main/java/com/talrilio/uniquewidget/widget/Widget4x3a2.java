/*
 * Configures one 4x3 widget variant: the constructor lets the base constructor run, then fills in
 * the layout resource, clock type, visible blocks, a rectangular shape, date pattern and picker
 * icon. Its applyColors then maps theme colours onto text, a day label, the date icon, the
 * temperature unit and one separator.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;
import com.talrilio.uniquewidget.theme.ColorUtils;

public class Widget4x3a2 extends Widget4x3Base {

    public Widget4x3a2(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3a2;
        // When options.analogClockHasSecondHand is true this picks ANALOG_WITH_SECONDS, and
        // otherwise plain ANALOG.
        clockType = options.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        showDate = true;
        showWeather = true;
        showCondition = true;
        shape = WidgetShape.RECT;
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_43_2a;
    }

    @Override
    protected void applyColors() {
        setPrimaryTextColor(ColorTheme.txtColor2);
        setSecondaryTextColor(ColorTheme.txtColor1);
        // Only the first day label is coloured, with accColor1 in SHORT format; Widget4x3c also
        // colours the second.
        setFirstDayLabelColor(DayLabelFormat.SHORT, ColorTheme.accColor1);
        // The date icon uses txtColor1 passed through withAlpha with 60, so it follows the secondary
        // text colour.
        setDateIconColor(ColorUtils.withAlpha(ColorTheme.txtColor1, 60));
        setTemperatureUnit(DegreeUnit.DEGREE);
        setSeparatorColor(R.id.widget_separator2, ColorTheme.txtColor1);
    }
}
