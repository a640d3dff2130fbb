/*
 * Reacts to a pick in the city choice dialog. It promotes the chosen address in AddressRepository,
 * closes the dialog and shows the chosen city as the preference summary.
 */
package com.talrilio.uniquewidget.settings;

import android.content.DialogInterface;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;

import java.util.ArrayList;

class CityChoiceClickListener implements DialogInterface.OnClickListener {
    final CitySelectListPreference preference;
    private final ArrayList cities;

    CityChoiceClickListener(CitySelectListPreference preference, ArrayList cities) {
        this.preference = preference;
        this.cities = cities;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same list the dialog's adapter shows, and that list is built from
        // AddressInfo objects.
        AddressRepository.getInstance(preference.getContext()).promoteAddress((AddressInfo) cities.get(which));
        dialog.dismiss();
        preference.setSummary(((AddressInfo) cities.get(which)).getCity());
    }

}
