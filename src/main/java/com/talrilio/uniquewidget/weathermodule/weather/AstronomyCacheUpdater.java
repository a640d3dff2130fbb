/*
 * Sits between a fetch for moon and sun data and the caller's listener. Real results are written
 * into the shared cache, saved to preferences and passed on. Fake results instead make the caller
 * receive the values the cache already holds.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.content.Context;

import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;

class AstronomyCacheUpdater implements AstronomyCallback {
	final WeatherInfoCache cache;
	private final AstronomyListener listener;
	private final Context context;

    AstronomyCacheUpdater(WeatherInfoCache cache, AstronomyListener listener, Context ctx) {
        this.cache = cache;
		this.listener = listener;
		this.context = ctx;
    }
    @Override
    public void onAstronomyInfo(MoonInfo mi, SunInfo si) {
    	if (!mi.isFake() && !si.isFake()) {
	    	// Update the cache with the new data
	        cache.mmoonInformation = mi;
	        cache.msunInformation  = si;
	
	        // Store the cache on file
	        cache.storeInFile(context);
	        
	        // Notify the calling listener
	        listener.onAstronomyInfo(mi, si);	    	
    	} else {
            listener.onAstronomyInfo(cache.mmoonInformation, cache.msunInformation);
    	}
    }
}
