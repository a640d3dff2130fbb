/*
 * Dialog button listener that opens the system location source settings through the fragment of
 * the owning LocationResultHandler.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationResultHandler owner;

    OpenSettingsClickListener(LocationResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Fragment.startActivity requires the fragment to still be attached to its activity.
        owner.fragment.startActivity(intent);
    }
}
