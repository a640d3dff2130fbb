/*
 * Sticky per-city store of moon data.
 */
package com.talrilio.uniquewidget.widget.update;

public class MoonEvent extends WeatherEvent {
}
