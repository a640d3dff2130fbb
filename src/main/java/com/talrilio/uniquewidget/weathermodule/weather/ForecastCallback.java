/*
 * Receives a forecast; a failed request delivers a placeholder forecast rather than an error.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;

public interface ForecastCallback {
    void onForecastInfo(ForecastInfo forecastInfo);
}
