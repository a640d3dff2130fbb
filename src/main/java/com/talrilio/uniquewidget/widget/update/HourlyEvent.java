/*
 * Sticky per-city store of hourly forecast replies.
 */
package com.talrilio.uniquewidget.widget.update;

public class HourlyEvent extends WeatherEvent {
}
