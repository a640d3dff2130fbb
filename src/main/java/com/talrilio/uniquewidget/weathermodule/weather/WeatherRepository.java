/*
 * Hands out request objects for an address, all backed by one WeatherInfoCache per location. These
 * caches are kept in a static map for the life of the process. Each request method passes its
 * listener, the application context and the forceRefresh flag straight to the matching cache
 * method. Refresh rules and fetching therefore live in the cache.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.content.Context;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.HashMap;
import java.util.Map;

public class WeatherRepository {
	// Provider for weatherInfoCache
	private static Map<String, WeatherInfoCache> cacheByLocation = new HashMap<String, WeatherInfoCache>();
	
	public static WeatherRepository forAddress(Context ctx, AddressInfo address) {
		// The key is the country name followed by the city, so "France" and "Paris" give
		// "FranceParis"; the first call for a key builds the cache, reading any stored copy, and
		// later calls reuse it.
		String hash = address.getCountryName()+address.getCity();
		if (!cacheByLocation.containsKey(hash)) {
			cacheByLocation.put(hash, new WeatherInfoCache(address, ctx));
		}
		
		// Each call returns a new repository object, but every object for one key shares the same
		// cache instance.
		return new WeatherRepository(ctx, address, cacheByLocation.get(hash));
	}
	
	private WeatherInfoCache cache;
	private Context appContext;
	private AddressInfo address;
	
	private WeatherRepository(Context ctx, AddressInfo address, WeatherInfoCache cache) {
		// Only the application context is kept from ctx.
		appContext = ctx.getApplicationContext();
		this.address = address; 
		this.cache = cache;
	}
	
	/**
	 * Without a flag the normal refresh interval applies; the same holds for the other
	 * one-argument request methods.
	 */
	public void requestForecast(ForecastListener listener) {
        requestForecast(listener, false);
	}

    public void requestForecast(ForecastListener listener, boolean forceRefresh) {
        cache.getForecastInformation(listener, appContext, forceRefresh);
    }

    public void requestHourly(HourlyListener listener) {
        requestHourly(listener, false);
    }

    public void requestHourly(HourlyListener listener, boolean forceRefresh) {
        cache.getHourlyInformation(listener, appContext, forceRefresh);
    }

    public void requestAstronomy(AstronomyListener listener) {
		requestAstronomy(listener, false);
	}

    public void requestAstronomy(AstronomyListener listener, boolean forceRefresh) {
        cache.getAstronomyInformation(listener, appContext, forceRefresh);
    }


    public void requestWeather(WeatherListener listener) {
        requestWeather(listener, false);
    }

    public void requestWeather(WeatherListener listener, boolean forceRefresh) {
		cache.getWeatherInformation(listener, appContext, forceRefresh);
	}
	
	public WeatherInfoCache getCache() {
		return cache;
	}
}
