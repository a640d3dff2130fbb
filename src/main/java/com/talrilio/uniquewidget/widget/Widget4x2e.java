package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * Analog variant with a second locale and calendar. Weather is not enabled.
 */
public class Widget4x2e extends Widget4x2Base {

    public Widget4x2e(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

    // Initialize parameters for base class
    layoutRes = R.layout.widget4x2e;
    clockType = widgetOptions.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
    secondLocale = true;
    showDate = true;
    // Shares this background with Widget4x2f and Widget4x2g.
    iconRes = R.drawable.widget_layout_icon_42_5a;
}

    @Override
    protected void applyColors() {
        // Labels
        setViewColor(R.id.location1, colorTheme.txtColor2);
        // Both location labels use txtColor2.
        setViewColor(R.id.location1_locale2, colorTheme.txtColor2);

// Hide center separator
        hideView(R.id.separator1);
    }

}
