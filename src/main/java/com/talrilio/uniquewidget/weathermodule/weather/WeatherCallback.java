/*
 * Receives current weather; failures arrive as placeholder WeatherInfo objects.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

public interface WeatherCallback {
    void onWeatherInfo(WeatherInfo weatherInfo);
}
