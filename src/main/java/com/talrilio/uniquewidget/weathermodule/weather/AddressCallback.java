/*
 * Receives the result of an address lookup, or null when no address could be resolved.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

public interface AddressCallback {
    void onAddressInfo(AddressInfo addressInfo);
}
