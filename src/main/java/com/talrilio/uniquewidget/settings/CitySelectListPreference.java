/*
 * A list preference for choosing the current city. When it is created, it asks AddressRepository
 * for an address to fill the summary. When the dialog is prepared, it uses the saved addresses, or
 * falls back to a lookup through CityDialogCallback. showCityChoices fills the entries and
 * installs CityChoiceAdapter together with CityChoiceClickListener.
 */
package com.talrilio.uniquewidget.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;

import java.util.ArrayList;

public class CitySelectListPreference extends TitledListPreference {


    public CitySelectListPreference(Context context) {
        this(context, null);
    }

    public CitySelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        AddressRepository ar = AddressRepository.getInstance(getContext());
        // CitySummaryCallback fills in the summary when the result arrives.
        ar.getAddress(new CitySummaryCallback(this), "");
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        AddressRepository addressRepository = AddressRepository.getInstance(getContext());
        ArrayList<AddressInfo> cities = addressRepository.loadAddresses();

        // With no saved addresses, the builder is completed later from the callback instead of
        // here.
        if (cities == null || cities.isEmpty()) {
            addressRepository.getAddress(new CityDialogCallback(this, builder), "");
        } else {
            showCityChoices(builder, cities);
        }
    }

    final void showCityChoices(AlertDialog.Builder builder, ArrayList<AddressInfo> cities) {

        String[] citiesEntries = new String[cities.size()];


        for (int i = 0; i < citiesEntries.length; i++) {
            citiesEntries[i] = cities.get(i).getCity();
        }

        // Entries and values are both the city names, and they are set before
        // super.onPrepareDialogBuilder so the superclass sees this list.
        setEntries(citiesEntries);
        setEntryValues(citiesEntries);

        super.onPrepareDialogBuilder(builder);


        CityChoiceAdapter adapter = new CityChoiceAdapter(cities, getContext());
        // This replaces the superclass's single-choice items and initially checks row 0, the
        // default location.
        builder.setSingleChoiceItems(adapter, 0, new CityChoiceClickListener(this, cities));

    }


    @Override
    public void setValue(String value) {
        super.setValue(value);
        // notifyChanged makes the shown summary refresh after the value changes.
        notifyChanged();
    }

}
