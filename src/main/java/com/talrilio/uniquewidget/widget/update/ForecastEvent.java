/*
 * Sticky per-city store of forecast replies.
 */
package com.talrilio.uniquewidget.widget.update;

public class ForecastEvent extends WeatherEvent {
}
