package com.talrilio.uniquewidget.weathermodule.weather;

import android.content.Context;

import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

/**
 * Placeholders are never cached; the last stored weather is delivered instead, or the failure while
 * none is stored. Real data replaces the cache and is written to file before the callback runs.
 */
class WeatherCacheListener implements WeatherCallback {
    final WeatherInfoCache cache;
    private final WeatherListener callback;
    private final Context context;

    WeatherCacheListener(WeatherInfoCache weatherInfoCache, WeatherListener callback, Context context) {
        this.cache = weatherInfoCache;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onWeatherInfo(WeatherInfo weatherInfo) {
        if (weatherInfo.isFake()) {
            callback.onWeatherInfo(cache.mweatherInformation.isFake() ? weatherInfo : cache.mweatherInformation);
        } else {
            cache.mweatherInformation = weatherInfo;
            cache.storeInFile(context);
            callback.onWeatherInfo(weatherInfo);
        }
    }
}
