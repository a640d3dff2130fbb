/*
 * Caches current weather, forecast, hourly and moon/sun data for one address and persists the
 * whole object as JSON in a SharedPreferences file named after the address. On construction it
 * loads that JSON through Gson or falls back to fake data. Each request method serves the held
 * value when it is real and younger than its refresh interval. Otherwise it starts a fetch through
 * WeatherFetcher, wrapping the caller's listener together with this cache and the context. A
 * forced refresh swaps the normal interval for 15 minutes.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class WeatherInfoCache {
	/**
	 * Key of the JSON string inside each address's preferences file.
	 */
	public static final String WEATHER_INFO_CACHE_KEY = "weatherInfoCache";
	/**
	 * Prefix of the preferences file name; the URL-encoded address string follows it.
	 */
	public static final String WEATHER_CACHE_PREFIX = "weather_cache_";
	
	private static final long MINUTES = 60*1000;
	private static final long HOURS = 60*MINUTES;
	private static final long REFRESH_UPDATE_INTERVAL = 15*MINUTES; // time interval between updates of forcing pull (not widget background updates)
	
	/**
	 * Normal maximum ages are 30 minutes for hourly data and 8 hours for astronomy and forecast
	 * data; current weather takes its interval from app settings instead.
	 */
	public static final long HOURLY_INFO_INTERVAL = 30*MINUTES;
	public static final long ASTRONOMY_INFO_INTERVAL = 8*HOURS;
	public static final long FORECAST_INFO_INTERVAL = 8*HOURS;
	
	private AddressInfo address;
	/**
	 * These fields are package-private so wrappers such as AstronomyCacheUpdater can write fresh
	 * results into them directly.
	 */
	WeatherInfo mweatherInformation;
	ForecastInfo mforecastInformation;
	HourlyInfo mhourlyInformation;
	MoonInfo mmoonInformation;
	SunInfo msunInformation;
	
	/**
	 * Leaves every field null; Gson's fromJson in the other constructor can create instances
	 * through it before filling the fields.
	 */
	public WeatherInfoCache() {}
	
	public WeatherInfoCache(AddressInfo address, Context ctx) {
		String cacheFileName;
		this.address = address;

        if (address.isFake()) {
            initWithFakeData();
        } else {
            // Retrieve existing cache
            try {
                // If encoding fails, the constructor returns with all five information fields
                // still null.
                cacheFileName = URLEncoder.encode(address.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            SharedPreferences fileCache = ctx.getSharedPreferences(WEATHER_CACHE_PREFIX + cacheFileName, Context.MODE_PRIVATE);
            String json = fileCache.getString(WEATHER_INFO_CACHE_KEY, null);

            if(json != null) {
                // The stored JSON is a whole serialized cache; its fields, address included, are
                // copied over this one.
                reInitFrom(new Gson().fromJson(json, WeatherInfoCache.class));
            } else {
                initWithFakeData();
            }
        }
	}
	
	private void reInitFrom(WeatherInfoCache existingCache) {
		mweatherInformation = existingCache.mweatherInformation;
		mforecastInformation = existingCache.mforecastInformation;
		mhourlyInformation = existingCache.mhourlyInformation;
		mmoonInformation = existingCache.mmoonInformation;
		msunInformation = existingCache.msunInformation;
		address = existingCache.address;
	}

    private void initWithFakeData() {
        mweatherInformation = FakeData.newWeatherInfo();
        mforecastInformation = FakeData.newForecastInfo();
        mhourlyInformation = FakeData.newHourlyInfo();
        mmoonInformation = FakeData.newMoonInfo();
        msunInformation = FakeData.newSunInfo();
    }

    public void getForecastInformation(ForecastListener listener, Context ctx) {
		getForecastInformation(listener, ctx, false);
	}

    public void getForecastInformation(ForecastListener listener, Context ctx, boolean forceRefresh) {
        long updateInterval = FORECAST_INFO_INTERVAL;
        if (forceRefresh) updateInterval = REFRESH_UPDATE_INTERVAL;
        // For example, a forecast last updated 9 hours ago is at least 8 hours old, so a fetch
        // starts; with forceRefresh, an update 10 minutes old is under 15 minutes and the cached
        // value is served.
        boolean needsRefresh = mforecastInformation.isFake() || (Calendar.getInstance().getTimeInMillis() - mforecastInformation.getLastUpdate()) >= updateInterval;

        if (!needsRefresh) {
            listener.onForecastInfo(mforecastInformation);
        } else {
            new WeatherFetcher().fetchForecast(new ForecastCacheListener(this, listener, ctx), address);
        }
    }

	public void getWeatherInformation(WeatherListener listener, Context ctx) {	getWeatherInformation(listener, ctx, false); }

    public void getWeatherInformation(WeatherListener listener, Context ctx, boolean forceRefresh) {
		long updateInterval = AppSettings.getUpdateIntervalMillis(ctx);
		if (forceRefresh)  updateInterval = REFRESH_UPDATE_INTERVAL;
		// The interval comes from app settings unless forceRefresh replaces it with 15 minutes.
		boolean needsRefresh = mweatherInformation.isFake() || (Calendar.getInstance().getTimeInMillis() - mweatherInformation.getLastUpdate()) >= updateInterval;
		
		if (!needsRefresh){
			listener.onWeatherInfo(mweatherInformation);
		} else {
			new WeatherFetcher(address, new WeatherCacheListener(this, listener, ctx));
		}
	}

    public void getHourlyInformation(HourlyListener listener, Context ctx) {
        getHourlyInformation(listener, ctx, false);
    }

    public void getHourlyInformation(HourlyListener listener, Context ctx, boolean forceRefresh) {
        long updateInterval = HOURLY_INFO_INTERVAL;
        if (forceRefresh) updateInterval = REFRESH_UPDATE_INTERVAL;
        boolean needsRefresh = mhourlyInformation.isFake() || (Calendar.getInstance().getTimeInMillis() - mhourlyInformation.getLastUpdate()) >= updateInterval;

        if (!needsRefresh) {
            listener.onHourlyInfo(mhourlyInformation);
        } else {
            new WeatherFetcher().fetchHourly(new HourlyCacheListener(this, listener, ctx), address);
        }
    }

	public void getAstronomyInformation(AstronomyListener listener, Context ctx) {
		getAstronomyInformation(listener, ctx, false);
	}

	public void getAstronomyInformation(AstronomyListener listener, Context ctx, boolean forceRefresh) {
		long updateInterval = ASTRONOMY_INFO_INTERVAL;
		if (forceRefresh)  updateInterval = REFRESH_UPDATE_INTERVAL;
		// Age is judged only by the moon data's update time, while either part being fake still
		// forces a fetch.
		boolean needsRefresh = mmoonInformation.isFake() || msunInformation.isFake() || (Calendar.getInstance().getTimeInMillis() - mmoonInformation.getLastUpdate()) >= updateInterval;
		
		if (!needsRefresh){
			listener.onAstronomyInfo(mmoonInformation, msunInformation);
		} else {
			new WeatherFetcher().fetchAstronomy(new AstronomyCacheUpdater(this, listener, ctx), address);
		}
	}
	
	final void storeInFile(Context ctx) {
		SharedPreferences fileCache;
		String cacheFileName;
		try {
			// Uses the same encoded-address file name as the constructor, so a later construction
			// for an equal address string reads this data back.
			cacheFileName = URLEncoder.encode(address.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return;
		}
		fileCache = ctx.getSharedPreferences(WEATHER_CACHE_PREFIX + cacheFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = fileCache.edit();
		// Gson writes every non-transient field, including address and all five information
		// objects; apply() updates the preferences in memory at once and writes to disk in the
		// background.
		String jsonWeather = new Gson().toJson(this); // Serialize the whole WeatherInfoCache
		editor.putString(WEATHER_INFO_CACHE_KEY, jsonWeather);
		editor.apply();
	}

	public AddressInfo getAddress() {
		return address;
	}

	/**
	 * Changing the address changes which preferences file the next storeInFile writes to.
	 */
	public void setAddress(AddressInfo address) {
		this.address = address;
	}

	public ForecastInfo getForecastInformation() {
		return mforecastInformation;
	}

	public WeatherInfo getWeatherInformation() {
		return mweatherInformation;
	}

	public HourlyInfo getHourlyInformation() {
		return mhourlyInformation;
	}

	public MoonInfo getMoonInformation() {
		return mmoonInformation;
	}

	public SunInfo getSunInformation() {
		return msunInformation;
	}
}
