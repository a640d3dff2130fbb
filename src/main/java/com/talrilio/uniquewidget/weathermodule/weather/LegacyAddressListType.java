/*
 * Gson type token for a list of LegacyAddressInfo, used to re-read stored address JSON written in
 * the older format.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.google.gson.reflect.TypeToken;
import com.talrilio.uniquewidget.weathermodule.Informations.LegacyAddressInfo;

import java.util.ArrayList;

class LegacyAddressListType extends TypeToken<ArrayList<LegacyAddressInfo>> {
    final AddressRepository owner;

    LegacyAddressListType(AddressRepository addressRepository) {
        this.owner = addressRepository;
    }
}
