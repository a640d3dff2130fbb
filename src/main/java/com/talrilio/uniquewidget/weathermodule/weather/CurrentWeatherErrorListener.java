/*
 * Turns a failed current-weather request into a placeholder marked with setNoConnection and sends
 * it to the fetcher's stored callback. The parse-failure path marks its placeholder with setNoData
 * instead.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

class CurrentWeatherErrorListener implements Response.ErrorListener {
    final WeatherFetcher fetcher;

    CurrentWeatherErrorListener(WeatherFetcher weatherFetcher) {
        this.fetcher = weatherFetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.e(WeatherFetcher.TAG, "Error: " + error.getMessage());
        fetcher.weatherCallback.onWeatherInfo((WeatherInfo) FakeData.newWeatherInfo().setNoConnection());
    }

}
