/*
 * Takes one city's address, asks WeatherRepository for its current weather, forecast, hourly and
 * astronomy data, and merges each reply into the sticky event of that kind, keyed by city name.
 * Each posted reply then refreshes the notification and starts UpdateService so the widgets
 * redraw. onAddressInfo must run before any info callback, because post reads the address it
 * stores.
 */
package com.talrilio.uniquewidget.widget.update;

import android.content.Context;
import android.content.Intent;

import com.talrilio.uniquewidget.weatherpages.WeatherNotificationUpdater;
import com.talrilio.uniquewidget.weathermodule.Informations.AbstractWeatherInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weathermodule.weather.AstronomyListener;
import com.talrilio.uniquewidget.weathermodule.weather.ForecastListener;
import com.talrilio.uniquewidget.weathermodule.weather.HourlyListener;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherListener;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;

import de.greenrobot.event.EventBus;

/**
 * Requests all weather parts of one city and posts each as a sticky event, then refreshes the
 * notification and the widgets.
 */
class CityWeatherUpdater implements AddressCallback, WeatherListener, ForecastListener, HourlyListener, AstronomyListener {
    private final Context context;
    private final boolean force;
    /**
     * Set by onAddressInfo; post keys every entry by this address's city, so it must not be null
     * when a reply arrives.
     */
    private AddressInfo address;

    CityWeatherUpdater(Context context, boolean force) {
        // Only the application context is kept, so a short-lived Activity or receiver context is
        // not held while the replies are pending.
        this.context = context.getApplicationContext();
        this.force = force;
    }

    @Override
    public void onAddressInfo(AddressInfo addressInfo) {
        // A null address starts no requests and leaves the stored address unchanged.
        if (addressInfo == null) return;
        address = addressInfo;
        WeatherRepository repository = WeatherRepository.forAddress(context, address);
        // The same force flag goes to all four requests.
        repository.requestWeather(this, force);
        repository.requestForecast(this, force);
        repository.requestHourly(this, force);
        repository.requestAstronomy(this, force);
    }

    @Override
    public void onWeatherInfo(WeatherInfo wi) {
        post(new CurrentWeatherEvent(), wi);
    }

    @Override
    public void onForecastInfo(ForecastInfo fi) {
        post(new ForecastEvent(), fi);
    }

    @Override
    public void onHourlyInfo(HourlyInfo hi) {
        post(new HourlyEvent(), hi);
    }

    @Override
    public void onAstronomyInfo(MoonInfo mi, SunInfo si) {
        // Moon and sun data arrive in one reply but are stored in two separate events.
        post(new MoonEvent(), mi);
        post(new SunEvent(), si);
    }

    private void post(WeatherEvent event, AbstractWeatherInfo info) {
        // A sticky event keeps only the latest instance of each class, so the previous event's
        // cities are copied in first. Without this, each post would drop every other city.
        // Example: with Paris cached, a London reply yields an event that holds both Paris and
        // London.
        WeatherEvent last = EventBus.getDefault().getStickyEvent(event.getClass());
        if (last != null) event.infos.putAll(last.infos);
        event.infos.put(address.getCity(), info);
        // The default city is the current saved address when there is one, otherwise the city of
        // this reply.
        AddressInfo main = AddressRepository.getCurrentAddress(context);
        event.defaultCity = main != null ? main.getCity() : address.getCity();
        EventBus.getDefault().postSticky(event);

        // This runs for each post, so the four requests for one city cause five notification
        // refreshes and five service starts (astronomy posts twice).
        WeatherNotificationUpdater.updateNotificationForSavedCities(context);
        context.startService(new Intent(context, UpdateService.class));
    }
}
