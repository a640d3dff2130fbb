/*
 * Handles the result of automatic location detection: offline shows a toast, an undetected
 * location opens a dialog offering the system location settings, and a found address is added as
 * the selected location.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.NetworkUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;

class LocationResultHandler implements AddressCallback {
    final LocationsFragment fragment;

    LocationResultHandler(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressInfo(AddressInfo addr) {
        if (fragment.getActivity() == null) return; // fragment is not available anymore
        boolean connected = NetworkUtils.getConnectionType(fragment.getActivity()) != NetworkUtils.TYPE_NONE;
        if (!connected) { // no connection
            Toast.makeText(fragment.getActivity(), R.string.store_no_internet_connection, Toast.LENGTH_LONG).show();
        } else { // connected to internet
            if (addr == null) { // Location could not be detected
                // Both dialog buttons get listeners built on this handler; the positive one opens
                // the location settings through the fragment.
                new AlertDialog.Builder(fragment.getActivity())
                        .setCustomTitle(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.location_settings_dialog_title_view, null))
                        .setView(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.location_settings_dialog_content_view, null))
                        .setPositiveButton(R.string.locationSettings, new OpenSettingsClickListener(this))
                        .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this))
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            } else {
                // With replaceExisting true, a successful weather lookup makes the new entry
                // selected and deselects all others; an address already listed only shows a toast.
                fragment.addLocationOrReplace(addr, true);
            }
        }
    }
}
