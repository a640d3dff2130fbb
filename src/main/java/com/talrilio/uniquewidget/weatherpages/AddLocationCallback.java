/*
 * Receives the weather reply requested while adding a location, and adds the row only when the
 * device is online and the reply is neither flagged as lacking data nor as lacking a connection.
 * On success it appends a LocationEntry to the fragment's list, refreshes the adapters, saves the
 * addresses, rebuilds the host activity's drawer and sends a weather update broadcast, in that
 * order.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.widget.Toast;

import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.NetworkUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherListener;

class AddLocationCallback implements WeatherListener {
    final LocationsFragment fragment;
    private final AddressInfo address;
    /**
     * When true, the new entry becomes the selected one and every existing entry is deselected;
     * when false, the new entry starts deselected.
     */
    private final boolean replaceExisting;

    AddLocationCallback(LocationsFragment fragment, AddressInfo address, boolean replaceExisting) {
        this.fragment = fragment;
        this.address = address;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public void onWeatherInfo(WeatherInfo weatherInfo) {
        if (fragment.getActivity() == null) return; // fragment is not available anymore

        boolean connected = NetworkUtils.getConnectionType(fragment.getActivity()) != NetworkUtils.TYPE_NONE;
        if (!connected) {
            Toast.makeText(fragment.getActivity(), R.string.store_no_internet_connection, Toast.LENGTH_LONG).show();
        } else if (weatherInfo.isFakeBecauseNoData()) {
            Toast.makeText(fragment.getActivity(), R.string.location_manager_no_weather_data, Toast.LENGTH_SHORT).show();
        } else if (weatherInfo.isFakeBecauseNoConnection()) {
            Toast.makeText(fragment.getActivity(), R.string.connection_error, Toast.LENGTH_SHORT).show();
        } else {
            // data exist
            // check whether the address is already added or not.
            for (int i = 0; i < fragment.locations.size(); i++) {
                // Checked again here because the list can change between the request in
                // addLocationOrReplace and this reply; matching uses AddressInfo.equals.
                if (fragment.locations.get(i).addressInfo.equals(address)) {
                    Toast.makeText(fragment.getActivity(), R.string.location_exists, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // deselect all old addresses
            if (replaceExisting) {
                for (int i = 0; i < fragment.locations.size(); i++) {
                    fragment.locations.get(i).selected = false;
                }
            }

            // add new address
            LocationEntry entry = new LocationEntry(fragment);
            entry.addressInfo = address;
            entry.selected = replaceExisting;
            // Writes the timezone into the same AddressInfo object the caller passed in, so the
            // saved address carries it.
            entry.addressInfo.setTimezone(weatherInfo.getTimeZoneString());
            entry.iconName = weatherInfo.getIconName();
            entry.temperature = weatherInfo.getTemperature(fragment.getActivity());

            // Appended after any rows already present.
            fragment.locations.add(entry);

            fragment.refreshAdapters();

            // Runs only after the list is updated, so the stored addresses include the new one.
            fragment.saveLocations();

            ((MainActivity) fragment.getActivity()).setupDrawer();

            // The cast above requires the host to be MainActivity.
            fragment.requestWeatherUpdate();
        }

    }
}
