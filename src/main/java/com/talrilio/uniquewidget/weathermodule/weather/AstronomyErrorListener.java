/*
 * Handles a failed astronomy request by logging the error and passing placeholder moon and sun
 * data. The callback therefore receives values instead of an error, just as on the parse-failure
 * path.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;

class AstronomyErrorListener implements Response.ErrorListener {
    final WeatherFetcher fetcher;
    private final AstronomyCallback callback;

    AstronomyErrorListener(WeatherFetcher weatherFetcher, AstronomyCallback callback) {
        this.fetcher = weatherFetcher;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.e(WeatherFetcher.TAG, "Error: " + error.getMessage());
        callback.onAstronomyInfo(FakeData.newMoonInfo(), FakeData.newSunInfo());
    }

}
