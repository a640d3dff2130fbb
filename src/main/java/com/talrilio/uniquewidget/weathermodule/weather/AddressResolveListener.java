/*
 * Finishes address resolution when the weather request answers. A missing or placeholder result
 * yields null. Real data supplies the address's timezone, after which the address is saved and
 * passed on.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

class AddressResolveListener implements WeatherListener {
    final AddressRepository owner;

    private final AddressCallback callback;
    private final AddressInfo address;

    AddressResolveListener(AddressRepository owner, AddressInfo address, final AddressCallback callback) {
        this.owner = owner;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void onWeatherInfo(WeatherInfo weatherInfo) {
        if (weatherInfo == null || weatherInfo.isFake()) {
            callback.onAddressInfo(null);
        } else {
            // The timezone is set before saving so the stored copy includes it.
            address.setTimezone(weatherInfo.getTimeZoneString());
            owner.saveAddress(address);
            callback.onAddressInfo(address);
        }
    }
}
