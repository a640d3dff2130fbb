/*
 * One row of the locations list: an address with its icon name, temperature text and selection
 * flag, starting unselected and tied to its fragment.
 */
package com.talrilio.uniquewidget.weatherpages;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

public class LocationEntry {
    public String iconName;
    public boolean selected;
    public String temperature;
    public AddressInfo addressInfo;
    final LocationsFragment pagesFragment;

    public LocationEntry(LocationsFragment fragment) {
        pagesFragment = fragment;
        selected = false;
    }
}
