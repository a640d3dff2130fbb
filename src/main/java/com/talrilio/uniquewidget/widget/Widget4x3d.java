/*
 * Configures an analog 4x3 variant that hides the date and turns on secondLocale. Its applyColors
 * therefore colours each location, condition and temperature view together with its locale2 twin.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget4x3d extends Widget4x3Base {

    public Widget4x3d(Context context, int widgetId, WidgetOptions options) {
        super(context, widgetId, options);
        layoutRes = R.layout.widget4x3d;
        clockType = options.analogClockHasSecondHand ? ClockType.ANALOG_WITH_SECONDS : ClockType.ANALOG;
        // With showDate false, no datePattern is assigned in this constructor.
        showDate = false;
        showWeather = true;
        secondLocale = true;
        showCondition = true;
        iconRes = R.drawable.widget_layout_icon_43_5a;
    }

    @Override
    protected void applyColors() {
        setViewColor(R.id.location1, ColorTheme.txtColor2);
        setViewColor(R.id.location1_locale2, ColorTheme.txtColor2);

        // The two condition views take different accents, accColor1 for the first locale and
        // accColor2 for the second, while the location and temperature pairs each share one
        // colour.
        setViewColor(R.id.widget_weather_condition, ColorTheme.accColor1);
        setViewColor(R.id.widget_weather_condition_locale2, ColorTheme.accColor2);

        setViewColor(R.id.widget_temperature, ColorTheme.txtColor1);
        setViewColor(R.id.widget_temperature_locale2, ColorTheme.txtColor1);
        setSeparatorColor(R.id.separator, ColorTheme.txtColor1);
    }
}
