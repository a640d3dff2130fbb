/*
 * Enumerates the temperature units; ForecastInfo returns Celsius strings for CELSIUS and
 * Fahrenheit ones otherwise.
 */
package com.talrilio.uniquewidget.settings;

public enum TemperatureUnit
{
    CELSIUS,
    FAHRENHEIT

}
