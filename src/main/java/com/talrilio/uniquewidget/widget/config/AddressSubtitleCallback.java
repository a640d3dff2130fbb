/*
 * Writes the city of the widget's primary or secondary location into one subtitle TextView of
 * MiscSettingsFragment, once AddressRepository delivers an address to this callback. The stored
 * address is parsed from the widget options with Gson. When none is stored, it falls back to the
 * delivered address, then to FakeData. If the chosen address equals the delivered one, the
 * localized subtitle string is appended in parentheses.
 */
package com.talrilio.uniquewidget.widget.config;

import android.widget.TextView;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;

/**
 * Callback for setting location name as subtitle in misc settings
 */
class AddressSubtitleCallback implements AddressCallback{
    final MiscSettingsFragment owner;
    /**
     * Chooses which options field is parsed: addressInfo when true, addressInfo2 when false.
     */
    private final boolean isPrimary;
    /**
     * Id of the view in owner.rootView that gets the text; it is cast to TextView, so it must be
     * one.
     */
    private final int viewId;

    AddressSubtitleCallback(MiscSettingsFragment owner, boolean isPrimary, int viewId) {
        this.owner = owner;
        this.isPrimary = isPrimary;
        this.viewId = viewId;

    }

    @Override
    public void onAddressInfo(AddressInfo currentLocation) {
        AddressInfo widgetAddress;
        // Gson.fromJson yields null when the stored JSON string is null, which leads to the
        // fallback below.
        if(isPrimary){
             widgetAddress =
                    new Gson().fromJson(owner.listener.getWidgetInfo().getOptions().addressInfo,
                    AddressInfo.class);
        }else{
             widgetAddress =
                    new Gson().fromJson(owner.listener.getWidgetInfo().getOptions().addressInfo2,
                            AddressInfo.class);
        }

        if (widgetAddress == null) {
            if (currentLocation != null) {
                widgetAddress = currentLocation;
            } else {
                widgetAddress = FakeData.newAddressInfo();
            }
        }


        // If locations are equal
        String currentName = widgetAddress.getCity();
        String localizedCurrent = owner.getString(R.string.widget_settings_location_subtitle);
        // After the fallback to the delivered address both sides are the same object, so the
        // suffix is appended; a FakeData fallback is compared like any stored address.
        if(widgetAddress.equals(currentLocation)){
            currentName += "(" +localizedCurrent+")";
        }



        ((TextView) owner.rootView.findViewById(viewId)).setText(currentName);
    }
}
