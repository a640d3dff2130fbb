/*
 * Receives an address lookup result and hands it to the location dialog as a one-item list. When
 * the lookup yields null, a placeholder address from FakeData takes its place, so
 * populateLocations always gets exactly one entry, together with the builder captured at
 * construction.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.AlertDialog;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;

import java.util.ArrayList;

class AddressCollector implements AddressCallback {

    AddressCollector(LocationDialogFragment dialogFragment, AlertDialog.Builder builder) {
        owner = dialogFragment;
        dialogBuilder = builder;
    }

    final LocationDialogFragment owner;
    private final AlertDialog.Builder dialogBuilder;

    @Override
    public void onAddressInfo(AddressInfo addressInfo) {
        ArrayList<AddressInfo> data = new ArrayList<>();
        if (addressInfo != null) {
            data.add(addressInfo);
        } else {
            data.add(FakeData.newAddressInfo());
        }

        owner.populateLocations(dialogBuilder, data);
    }
}
