/*
 * Opens the system location settings screen when the location switch is turned on; turning it off
 * does nothing.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Intent;
import android.widget.CompoundButton;

class LocationSettingsListener implements CompoundButton.OnCheckedChangeListener {

    final NoDataFragment fragment;

    LocationSettingsListener(NoDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            fragment.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
