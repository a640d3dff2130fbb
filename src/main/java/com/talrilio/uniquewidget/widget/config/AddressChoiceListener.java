package com.talrilio.uniquewidget.widget.config;

import android.content.DialogInterface;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.ArrayList;

class AddressChoiceListener implements DialogInterface.OnClickListener {
    private final ArrayList adressList;
    final LocationDialogFragment host;

    AddressChoiceListener(LocationDialogFragment host, ArrayList adressList2) {
        this.host = host;
        this.adressList = adressList2;
    }

    /**
     * which indexes adressList directly, so the list must be in the same order as the dialog
     * items. isPrimary picks the callback that receives the address.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (host.isPrimary) {
            ((MiscSettingsFragment) host.getTargetFragment()).getListener().onAddressSelected((AddressInfo) adressList.get(which));
        } else {
            ((MiscSettingsFragment) host.getTargetFragment()).getListener().onSecondaryAddressSelected((AddressInfo) adressList.get(which));
        }
        // Closes the dialog only after the choice has been delivered.
        dialog.cancel();
    }
}
