/*
 * Parses the moon_phase object of the astronomy response into MoonInfo and SunInfo for the
 * fetcher's current address, and passes both to the callback. A missing key or unparsable number
 * discards the whole result and sends placeholders for both.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.text.format.Time;
import android.util.Log;

import com.android.volley.Response;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;

import java.util.Calendar;

import org.json.JSONObject;

class AstronomyResponseListener implements Response.Listener<JSONObject> {
    final WeatherFetcher fetcher;
    private final AstronomyCallback callback;

    AstronomyResponseListener(WeatherFetcher weatherFetcher, AstronomyCallback callback) {
        this.fetcher = weatherFetcher;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            // The sunrise and sunset times and the moon fields are all read from inside
            // moon_phase.
            JSONObject responseObj = response.getJSONObject("moon_phase");

            // Only hour and minute are filled, so these are times of day and the other Time fields
            // keep their defaults. The values arrive as strings and are parsed, so a non-numeric
            // one throws into the catch.
            Time sunrise = new Time();
            sunrise.hour = Integer.parseInt(responseObj.getJSONObject("sunrise").getString("hour"));
            sunrise.minute = Integer.parseInt(responseObj.getJSONObject("sunrise").getString("minute"));

            Time sunset = new Time();
            sunset.hour = Integer.parseInt(responseObj.getJSONObject("sunset").getString("hour"));
            sunset.minute = Integer.parseInt(responseObj.getJSONObject("sunset").getString("minute"));

            // One timestamp is shared so both results carry the same fetch time.
            long time = Calendar.getInstance().getTimeInMillis();
            MoonInfo moonInfo = new MoonInfo(fetcher.addressInfo, responseObj.getString("percentIlluminated"),
                  responseObj.getString("phaseofMoon"), responseObj.getInt("ageOfMoon"), time);
            SunInfo sunInfo = new SunInfo(fetcher.addressInfo, sunrise, sunset, time);

            callback.onAstronomyInfo(moonInfo, sunInfo);
        } catch (Exception ex) {
            Log.e(WeatherFetcher.TAG, "fetchAstronomyInfo response Exception");
            callback.onAstronomyInfo(FakeData.newMoonInfo(), FakeData.newSunInfo());
        }

    }

}
