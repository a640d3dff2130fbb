/*
 * Kinds of option change that renderPreview passes on, so the preview is redrawn for that one
 * change.
 */
package com.talrilio.uniquewidget.widget.config;

public enum ConfigChange {
    BACKGROUND,
    TEXTS,
    ANALOG_CLOCK,
    ANALOG_CLOCK2,
    DIGITAL_CLOCK,
    DIGITAL_CLOCK2,
    WEATHER_ICON,
    WEATHER_BATTERY_COLOR,
    LOCALE,
    LOCALE2,
    THEME
;
}
