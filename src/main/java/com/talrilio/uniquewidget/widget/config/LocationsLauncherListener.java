/*
 * Handles a location dialog button by starting MainActivity with the "go_locations" action and the
 * clear-task flag, using the dialog fragment's activity as the context. The dialog itself is not
 * dismissed here.
 */
package com.talrilio.uniquewidget.widget.config;

import android.content.DialogInterface;
import android.content.Intent;

import com.talrilio.uniquewidget.MainActivity;

class LocationsLauncherListener implements DialogInterface.OnClickListener {
    final LocationDialogFragment host;

    LocationsLauncherListener(LocationDialogFragment host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(host.getActivity(), MainActivity.class);
        intent.setAction("go_locations");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.getActivity().startActivity(intent);
    }
}
