/*
 * Configures a 4x1 layout that shows weather for a second locale beside the first and leaves
 * clockType at its base default. applyColors gives the two halves separate palettes. The first
 * locale's condition, temperature, shadow and separators use txtColor2, while the locale2 views
 * use txtColor1. The location labels split the accents, accColor1 for the first and accColor2 for
 * the second.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.ColorUtils;

public class Widget4x1l extends Widget4x1Base {

    public Widget4x1l(Context context, int widgetId, WidgetOptions widgetOptions) {
        super(context, widgetId, widgetOptions);

        // Initialize parameters for the base class
        layoutRes = R.layout.widget4x1l;
        // clockType is not set, so the base default applies.
        showDate = true;
        showWeather = true;
        secondLocale = true;
        iconRes = R.drawable.widget_layout_icon_41_9a;
    }

    @Override
    protected void applyColors() {
        // Location labels
        setViewColor(R.id.location1, colorTheme.accColor1);
        setViewColor(R.id.location1_locale2, colorTheme.accColor2);

        // Condition label
        setViewColor(R.id.widget_weather_condition, colorTheme.txtColor2);
        setViewColor(R.id.widget_weather_condition_locale2, colorTheme.txtColor1);

        // Temperature
        setViewColor(R.id.widget_temperature, colorTheme.txtColor2);
        setViewColor(R.id.widget_temperature_locale2, colorTheme.txtColor1);

        // Custom shadow color
        setShadowColor(ColorUtils.shade(colorTheme.txtColor2, 60));
        // The second shadow is tinted by view id with setColorFilter, using the same shade amount
        // as the first shadow but taken from txtColor1, the second locale's text color.
        setColorFilter(R.id.widget_bg_shadow_locale2, ColorUtils.shade(colorTheme.txtColor1, 60));

        // Separators
        setSeparatorColor(R.id.widget_separator, colorTheme.txtColor2);
        setSeparatorColor(R.id.widget_separator2, colorTheme.txtColor2);
        setSeparatorColor(R.id.separator_locale2, colorTheme.txtColor1);
    }
}
