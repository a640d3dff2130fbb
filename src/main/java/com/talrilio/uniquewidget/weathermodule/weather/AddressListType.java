/*
 * Gson type token for a list of AddressInfo. Subclassing keeps the generic element type, which
 * erasure would otherwise lose at runtime.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.google.gson.reflect.TypeToken;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.ArrayList;

class AddressListType extends TypeToken<ArrayList<AddressInfo>> {
    final AddressRepository owner;

    AddressListType(AddressRepository addressRepository) {
        this.owner = addressRepository;
    }
}
