/*
 * Wraps the hourly_forecast array from the response, unparsed here, in HourlyInfo with the
 * fetcher's address and the current time, then passes it on. A missing array, or any failure while
 * building, sends a placeholder instead.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.util.Log;

import com.android.volley.Response;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

class HourlyResponseListener implements Response.Listener<JSONObject> {
    final WeatherFetcher fetcher;
    private final HourlyCallback callback;

    HourlyResponseListener(WeatherFetcher weatherFetcher, HourlyCallback callback) {
        this.fetcher = weatherFetcher;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONArray hourly_forecast = response.getJSONArray("hourly_forecast");

            // Any exception thrown while HourlyInfo is being built also lands in the catch below.
            HourlyInfo hourlyInfo = new HourlyInfo(fetcher.addressInfo, hourly_forecast, Calendar.getInstance().getTimeInMillis());

            callback.onHourlyInfo(hourlyInfo);
        } catch (Exception ex) {
            Log.e(WeatherFetcher.TAG, "fetchHourlytInfo response Exception");
            callback.onHourlyInfo(FakeData.newHourlyInfo());
        }

    }

}
