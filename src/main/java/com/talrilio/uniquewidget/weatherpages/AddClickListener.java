/*
 * Limits the list to three locations: a tap on an add button opens the search dialog unless three
 * addresses are already saved.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.view.View;
import android.widget.Toast;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;

import java.util.ArrayList;

class AddClickListener implements View.OnClickListener {
    final LocationsFragment fragment;

    AddClickListener(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Counts addresses saved through AddressRepository, not the fragment's rows; a null result
        // counts as zero, so with two saved the dialog opens and with three a toast shows.
        ArrayList<AddressInfo> addresses = AddressRepository.getInstance(fragment.getActivity()).loadAddresses();
        int size = (addresses != null) ? addresses.size() : 0;
        if (size >= 3) {
            Toast.makeText(fragment.getActivity(), R.string.location_max_is_3, Toast.LENGTH_SHORT).show();
        } else {
            fragment.showSearchDialog();
        }
    }
}
