/*
 * Sits between the hourly fetch and the caller. Real data replaces the cached hourly data and is
 * written to file before the caller hears of it. A placeholder is swapped for whatever hourly data
 * the cache holds, without checking whether that is itself a placeholder.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.content.Context;

import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;

class HourlyCacheListener implements HourlyCallback {
    final WeatherInfoCache cache;
    private final HourlyListener callback;
    private final Context context;

    HourlyCacheListener(WeatherInfoCache weatherInfoCache, HourlyListener callback, Context context) {
        this.cache = weatherInfoCache;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onHourlyInfo(HourlyInfo hourlyInfo) {
        if (hourlyInfo.isFake()) {
            callback.onHourlyInfo(cache.mhourlyInformation);
        } else {
            cache.mhourlyInformation = hourlyInfo;
            cache.storeInFile(context);
            callback.onHourlyInfo(hourlyInfo);
        }
    }
}
