/*
 * Refreshes the weather notification from the latest sticky events on the default EventBus,
 * without fetching new data. It needs a current-weather, a forecast and a sun event; without any
 * of them it returns, so a call made before all three are posted does nothing. The city of the
 * first address picks the entry in each event, and the notification is shown only when all three
 * events hold data for that city. updateNotificationForSavedCities checks the setting and supplies
 * the saved addresses.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Context;

import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.widget.update.CurrentWeatherEvent;
import com.talrilio.uniquewidget.widget.update.ForecastEvent;
import com.talrilio.uniquewidget.widget.update.SunEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public abstract class WeatherNotificationUpdater {
    private static final String TAG = WeatherNotificationUpdater.class.getSimpleName();

    public static void updateNotification(final Context context, final ArrayList<AddressInfo> addressList) {
        CurrentWeatherEvent currentWeatherEvent;
        ForecastEvent forecastEvent;
        SunEvent sunEvent;

        // getStickyEvent returns the most recent sticky event of that class, or null if none was
        // posted.
        currentWeatherEvent = EventBus.getDefault().getStickyEvent(CurrentWeatherEvent.class);
        forecastEvent = EventBus.getDefault().getStickyEvent(ForecastEvent.class);
        sunEvent = EventBus.getDefault().getStickyEvent(SunEvent.class);
        if (currentWeatherEvent == null || forecastEvent == null || sunEvent == null)
            return;

        // A null or empty address list leaves the notification untouched.
        if (addressList != null && !addressList.isEmpty()) {
            // Only the first address is used; the events are looked up by its city name.
            final String cityName = addressList.get(0).getCity();
            final WeatherInfo weatherInfo = (WeatherInfo) currentWeatherEvent.get(cityName);
            final ForecastInfo forecastInfo = (ForecastInfo) forecastEvent.get(cityName);
            final SunInfo sunInfo = (SunInfo) sunEvent.get(cityName);

            if (weatherInfo != null && forecastInfo != null && sunInfo != null) {
                WeatherNotification.showNotification(weatherInfo, forecastInfo, sunInfo, weatherInfo.getAddress(), context, AppSettings.getTemperatureUnit(context), 2);
            }
        }
    }

    /**
     * The order of the saved addresses decides which city drives the notification. Nothing is
     * posted while the notification is turned off in the settings.
     */
    public static void updateNotificationForSavedCities(Context context) {
        if (!AppSettings.isWeatherNotificationEnabled(context)) return;
        // The saved addresses are reloaded from AddressRepository on every call.
        final ArrayList<AddressInfo> addresses = AddressRepository.getInstance(context).loadAddresses();
        WeatherNotificationUpdater.updateNotification(context, addresses);
    }
}
