package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

/**
 * Receives current conditions, either cached or freshly fetched.
 */
public interface WeatherListener {
	public void onWeatherInfo (WeatherInfo wi);
}
