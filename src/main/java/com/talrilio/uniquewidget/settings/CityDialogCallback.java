package com.talrilio.uniquewidget.settings;

import android.app.AlertDialog;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;

import java.util.ArrayList;

/**
 * Receives the address from the lookup that runs when no saved cities exist, and fills the city
 * dialog with a one-item list.
 */
class CityDialogCallback implements AddressCallback {
    final CitySelectListPreference preference;
    private final AlertDialog.Builder builder;

    CityDialogCallback(CitySelectListPreference preference, AlertDialog.Builder builder) {
        this.preference = preference;
        this.builder = builder;
    }

    @Override
    public void onAddressInfo(AddressInfo addressInfo) {

        ArrayList<AddressInfo> cities = new ArrayList<>();

        // A null result is replaced by FakeData.newAddressInfo, so the dialog still has an entry
        // to show.
        if (addressInfo == null) {
            cities.add(FakeData.newAddressInfo());
        } else {
            cities.add(addressInfo);
        }

        // Hands the list back to the preference, which sets the entries and attaches the adapter
        // to the waiting builder.
        preference.showCityChoices(builder, cities);
    }
}
