/*
 * Stores the first address lookup result in the activity's options as Gson JSON. A null result is
 * written as the JSON text null, not left as a Java null.
 */
package com.talrilio.uniquewidget.widget.config;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;

class InitialAddressListener implements AddressCallback {

    InitialAddressListener(WidgetConfigActivity wca) {
        activity = wca;
    }

    private final WidgetConfigActivity activity;

    @Override
    public void onAddressInfo(AddressInfo addressInfo) {
        activity.options.addressInfo = new Gson().toJson(addressInfo);
    }
}
