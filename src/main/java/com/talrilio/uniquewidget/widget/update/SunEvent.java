/*
 * Sticky per-city store of sun data.
 */
package com.talrilio.uniquewidget.widget.update;

public class SunEvent extends WeatherEvent {
}
