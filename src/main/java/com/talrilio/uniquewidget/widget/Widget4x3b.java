/*
 * Configures a digital 4x3 variant with date, weather and condition shown. Its applyColors sets
 * only the primary and secondary text colours and a single separator, leaving day labels, date
 * icon and temperature unit untouched.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;

public class Widget4x3b extends Widget4x3Base {

    public Widget4x3b(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3b;
        clockType = ClockType.DIGITAL;
        showDate = true;
        showWeather = true;
        showCondition = true;
        // "d MMMM" puts the day number ahead of the month, the same pattern most of the 4x3
        // variants here use.
        datePattern = "d MMMM";
        iconRes = R.drawable.widget_layout_icon_43_3a;
    }

    @Override
    protected void applyColors() {
        // Primary text is a withAlpha variant of txtColor1, not the txtColor2 that most sibling
        // layouts use.
        setPrimaryTextColor(ColorUtils.withAlpha(ColorTheme.txtColor1, 60));
        setSecondaryTextColor(ColorTheme.txtColor2);
        setSeparatorColor(R.id.widget_separator, ColorTheme.txtColor2);
    }
}
