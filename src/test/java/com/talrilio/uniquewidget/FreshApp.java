/*
 * Tests call reset before each case. It clears singletons, the weather cache, sticky events and
 * running animations that an earlier test left behind.
 */
package com.talrilio.uniquewidget;

import com.nineoldandroids.animation.ValueAnimator;

import com.talrilio.uniquewidget.battery.BatteryMonitor;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.download.PackageDownloader;
import com.talrilio.uniquewidget.store.ThemeImageLoader;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app's static state outlives Robolectric's per-test application; this clears it, as a new
 * process would start.
 */
public final class FreshApp {

    public static void reset() {
        // The database singleton is closed before being cleared, so its open connection does not
        // carry into the next test.
        WidgetDatabase database = ReflectionHelpers.getStaticField(WidgetDatabase.class, "instance");
        if (database != null) {
            database.close();
        }
        for (Class<?> c : new Class<?>[]{WidgetDatabase.class, ThemeImageLoader.class, AddressRepository.class,
                BatteryMonitor.class, PackageDownloader.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // The weather cache is swapped for a new empty map rather than set to null.
        ReflectionHelpers.setStaticField(WeatherRepository.class, "cacheByLocation", new HashMap<>());
        // This drops the weather events that CityWeatherUpdater merges into, so no earlier test's
        // cities get copied forward.
        EventBus.getDefault().removeAllStickyEvents();
        ValueAnimator.clearAllAnimations();
    }
}
