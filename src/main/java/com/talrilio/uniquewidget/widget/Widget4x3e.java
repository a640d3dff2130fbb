/*
 * Configures a digital 4x3 variant with weather and a second locale; its applyColors colours only
 * the two location views.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x3e extends Widget4x3Base {

    public Widget4x3e(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3e;
        clockType = ClockType.DIGITAL;
        // showDate and showCondition are not assigned here, so they keep whatever values they hold
        // after the super call.
        showWeather = true;
        secondLocale = true;
        iconRes = R.drawable.widget_layout_icon_43_5a;
    }

    @Override
    protected void applyColors() {
        setViewColor(R.id.location1, ColorTheme.txtColor2);
        setViewColor(R.id.location1_locale2, ColorTheme.txtColor2);
    }
}
