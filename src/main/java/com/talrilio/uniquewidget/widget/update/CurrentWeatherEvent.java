/*
 * Sticky per-city store of current weather replies.
 */
package com.talrilio.uniquewidget.widget.update;

public class CurrentWeatherEvent extends WeatherEvent {
}
