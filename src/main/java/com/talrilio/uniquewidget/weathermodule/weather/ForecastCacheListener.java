/*
 * Sits between the forecast fetch and the caller. Real data replaces the cached forecast and is
 * written to file before the caller hears of it. A placeholder is swapped for whatever forecast
 * the cache holds, without checking whether that is itself a placeholder.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.content.Context;

import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;

class ForecastCacheListener implements ForecastCallback {
    final WeatherInfoCache cache;
    private final ForecastListener callback;
    private final Context context;

    ForecastCacheListener(WeatherInfoCache weatherInfoCache, ForecastListener callback, Context context) {
        this.cache = weatherInfoCache;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onForecastInfo(ForecastInfo forecastInfo) {
        if (forecastInfo.isFake()) {
            callback.onForecastInfo(cache.mforecastInformation);
        } else {
            cache.mforecastInformation = forecastInfo;
            cache.storeInFile(context);
            callback.onForecastInfo(forecastInfo);
        }
    }
}
