/*
 * Sets the city preference's summary from the address lookup result. When the lookup returns null,
 * the summary shows "N/A".
 */
package com.talrilio.uniquewidget.settings;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;

class CitySummaryCallback implements AddressCallback {
    final CitySelectListPreference preference;

    CitySummaryCallback(CitySelectListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onAddressInfo(AddressInfo addressInfo) {
        if (addressInfo == null) {
            preference.setSummary("N/A");
        } else {
            preference.setSummary(addressInfo.getCity());
        }
    }
}
