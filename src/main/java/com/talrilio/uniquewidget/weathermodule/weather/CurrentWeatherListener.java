/*
 * Parses the current_observation object of the weather response into WeatherInfo for the fetcher's
 * address and passes it to the fetcher's stored callback. Along the way it fills a missing city,
 * state and country into that same AddressInfo object from display_location. Any missing key or
 * wrong type sends a setNoData placeholder instead.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.util.Log;

import com.android.volley.Response;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

import java.util.Calendar;

import org.json.JSONObject;

class CurrentWeatherListener implements Response.Listener<JSONObject> {
    final WeatherFetcher fetcher;

    CurrentWeatherListener(WeatherFetcher weatherFetcher) {
        this.fetcher = weatherFetcher;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            // The observation is stored on the fetcher as well as used here, so it remains
            // readable there after the callback.
            fetcher.currentObservation = response.getJSONObject("current_observation");
            // getInt accepts a number or a numeric string; anything else throws into the catch.
            // The timestamp is the moment of parsing, not the observation_time field.
            WeatherInfo weatherInfo = new WeatherInfo(fetcher.addressInfo, fetcher.currentObservation.getString("weather"),
                  fetcher.currentObservation.getString("temperature_string"),
                  fetcher.currentObservation.getString("observation_time"),
                  fetcher.currentObservation.getInt("temp_f"),
                  fetcher.currentObservation.getInt("temp_c"),
                  fetcher.currentObservation.getString("relative_humidity"),
                  fetcher.currentObservation.getString("wind_string"),
                  fetcher.currentObservation.getString("wind_dir"),
                  fetcher.currentObservation.getString("wind_kph"),
                  fetcher.currentObservation.getString("visibility_km"),
                  fetcher.currentObservation.getInt("feelslike_f"),
                  fetcher.currentObservation.getInt("feelslike_c"),
                  fetcher.currentObservation.getString("icon"),
                  fetcher.currentObservation.getString("local_tz_offset"),
                  Calendar.getInstance().getTimeInMillis());

            // display_location is read even when the city is already known, so a response without
            // it falls into the placeholder path.
            JSONObject locationObject = fetcher.currentObservation.getJSONObject("display_location");
            // The address is filled in place only when it has no city, such as one built from
            // coordinates alone. A city that is already set is never overwritten.
            if (fetcher.addressInfo.getCity() == null) {
                fetcher.addressInfo.setCity(locationObject.getString("city"));
                fetcher.addressInfo.setState(locationObject.getString("state"));
                fetcher.addressInfo.setCountryName(locationObject.getString("state_name"));
            }
            fetcher.weatherCallback.onWeatherInfo(weatherInfo);

        } catch (Exception ex) {
            Log.e(WeatherFetcher.TAG, "fetchWeather response Exception");
            fetcher.weatherCallback.onWeatherInfo((WeatherInfo) FakeData.newWeatherInfo().setNoData());
        }

    }

}
