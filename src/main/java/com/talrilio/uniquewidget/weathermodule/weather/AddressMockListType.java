package com.talrilio.uniquewidget.weathermodule.weather;

import com.google.gson.reflect.TypeToken;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfoMockObfuscated;

import java.util.ArrayList;

/**
 * Same as AddressListType, but for the older stored format read during migration.
 */
class AddressMockListType extends TypeToken<ArrayList<AddressInfoMockObfuscated>> {
    final AddressRepository owner;

    AddressMockListType(AddressRepository addressRepository) {
        this.owner = addressRepository;
    }
}
