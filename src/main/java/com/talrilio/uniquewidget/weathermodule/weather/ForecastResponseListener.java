/*
 * Builds ForecastInfo from the forecast object of the response. The pop value comes from the first
 * txt_forecast day, and the high and low temperatures come from the first simpleforecast day. Any
 * failure sends a placeholder forecast instead.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.util.Log;

import com.android.volley.Response;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;

import java.util.Calendar;

import org.json.JSONObject;

class ForecastResponseListener implements Response.Listener<JSONObject> {
    final WeatherFetcher fetcher;
    private final ForecastCallback callback;

    ForecastResponseListener(WeatherFetcher weatherFetcher, ForecastCallback callback) {
        this.fetcher = weatherFetcher;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONObject jObject = response.getJSONObject("forecast");

            JSONObject txt_forecast = jObject.getJSONObject("txt_forecast");
            // Index 0 of each forecastday array is taken as the first day; an empty array throws
            // into the catch.
            int pop = ((JSONObject) txt_forecast.getJSONArray("forecastday").get(0)).getInt("pop");

            JSONObject simpleforecast = jObject.getJSONObject("simpleforecast");
            JSONObject temperature = (JSONObject) simpleforecast.getJSONArray("forecastday").get(0);

            // The whole forecast object is passed to the constructor too, not just these first-day
            // values.
            ForecastInfo forecastInfo = new ForecastInfo(fetcher.addressInfo, pop,
                  temperature.getJSONObject("high").getInt("fahrenheit"),
                  temperature.getJSONObject("high").getInt("celsius"),
                  temperature.getJSONObject("low").getInt("fahrenheit"),
                  temperature.getJSONObject("low").getInt("celsius"), jObject, Calendar.getInstance().getTimeInMillis());

            callback.onForecastInfo(forecastInfo);
        } catch (Exception ex) {
            Log.e(WeatherFetcher.TAG, "fetchForecastInfo response Exception");
            callback.onForecastInfo(FakeData.newForecastInfo());
        }

    }

}
