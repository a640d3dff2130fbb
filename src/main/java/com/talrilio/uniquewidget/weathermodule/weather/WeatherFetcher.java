/*
 * Sends GET requests for current conditions, astronomy, forecast and hourly data, each keyed by
 * the address's coordinates and, when known, its city name. Requests go onto the app's shared
 * Volley queue. They answer asynchronously through listener classes that read addressInfo,
 * weatherCallback and currentObservation from this object. Each fetch overwrites those fields, so
 * a new fetch on the same instance before an earlier response arrives makes the earlier listener
 * use the newer address.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talrilio.uniquewidget.AppController;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import org.json.JSONObject;

public class WeatherFetcher {
    /**
     * The response and error listeners in this package also log under this tag.
     */
    static final String TAG = WeatherFetcher.class.getSimpleName();
    private static String baseUrl() {
        return "http://api.weather.example/cache/";
    }

    private String conditionUrl = baseUrl() + "condition.php?";

    private String astronomyUrl = baseUrl() + "astronomy.php?";
    private String forecastUrl = baseUrl() + "forecast10day.php?";
    private String hourlyUrl = baseUrl() + "hourly.php?";

    /**
     * Both formats take the coordinates as strings; the city variant is used when addressInfo has
     * a city.
     */
    private String cityLatLongFormat = "cityname=%s&lat=%s&long=%s";
    private String latLongFormat = "lat=%s&long=%s";

    /**
     * Package-visible so listeners can read these when a response arrives. Only fetchWeather sets
     * weatherCallback; the other fetches hand their callback straight to their listeners.
     */
    WeatherCallback weatherCallback;
    JSONObject currentObservation;
    AddressInfo addressInfo;

    /**
     * Starts a current-weather request immediately, and its result reaches weatherCallback later.
     */
    public WeatherFetcher(AddressInfo addressInfo, WeatherCallback weatherCallback) {
        this.addressInfo = addressInfo;
        this.fetchWeather(weatherCallback, addressInfo);
    }

    public WeatherFetcher() {
    }

    /**
     * Both fields are stored before queuing because the current-weather listeners read them from
     * this object instead of receiving them.
     */
    public void fetchWeather(WeatherCallback weatherCallback, AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
        this.weatherCallback = weatherCallback;

        String weatherUrl = buildWeatherUrl();

        Log.i(TAG, weatherUrl);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
              weatherUrl, (JSONObject) null,
              new CurrentWeatherListener(this),
              new CurrentWeatherErrorListener(this));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    public void fetchAstronomy(AstronomyCallback callback, AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
        String weatherUrl = buildAstronomyUrl();
        Log.i(TAG, weatherUrl);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
              weatherUrl, (JSONObject) null,
              new AstronomyResponseListener(this, callback),
              new AstronomyErrorListener(this, callback));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    public void fetchForecast(ForecastCallback callback, AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
        String weatherUrl = buildForecastUrl();
        Log.i(TAG, weatherUrl);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
              weatherUrl, (JSONObject) null,
              new ForecastResponseListener(this, callback),
              new ForecastErrorListener(this, callback));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    public void fetchHourly(HourlyCallback callback, AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
        String weatherUrl = buildHourlyUrl();
        Log.i(TAG, weatherUrl);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
              weatherUrl, (JSONObject) null,
              new HourlyResponseListener(this, callback),
              new HourlyErrorListener(this, callback));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    private String buildWeatherUrl() {
        return conditionUrl
              + buildLocationParam();
    }

    /**
     * Only spaces and commas in the city name are percent-encoded, spaces first. Example: city
     * "Rio Branco, AC", latitude -9.97, longitude -67.8 gives
     * cityname=Rio%20Branco%2C%20AC&lat=-9.97&long=-67.8. With no city it gives
     * lat=-9.97&long=-67.8.
     */
    private String buildLocationParam() {
        return addressInfo.getCity() == null
              ? String.format(latLongFormat, "" + addressInfo.getLatitude(), "" + addressInfo.getLongitude())
              : String.format(cityLatLongFormat, addressInfo.getCity().replaceAll(" ", "%20").replaceAll(",", "%2C"), "" + addressInfo.getLatitude(), "" + addressInfo.getLongitude());
    }

    /**
     * The astronomy, forecast and hourly URLs reuse the same location query on their own
     * endpoints.
     */
    private String buildAstronomyUrl() {
        return astronomyUrl + buildLocationParam();
    }

    private String buildForecastUrl() {
        return forecastUrl + buildLocationParam();
    }

    private String buildHourlyUrl() {
        return hourlyUrl + buildLocationParam();
    }
}
