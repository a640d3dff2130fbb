/*
 * Handles a failed hourly request by logging it and passing placeholder hourly data. A cache
 * listener in front of the caller can replace that placeholder with stored data.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;

class HourlyErrorListener implements Response.ErrorListener {
    final WeatherFetcher fetcher;
    private final HourlyCallback callback;

    HourlyErrorListener(WeatherFetcher weatherFetcher, HourlyCallback callback) {
        this.fetcher = weatherFetcher;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.e(WeatherFetcher.TAG, "Error: " + error.getMessage());
        callback.onHourlyInfo(FakeData.newHourlyInfo());
    }

}
