package com.talrilio.uniquewidget.widget.config;

import android.content.DialogInterface;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.ArrayList;

class AddressChoiceListener implements DialogInterface.OnClickListener {
    private final ArrayList<AddressInfo> addressList;
    final LocationDialogFragment host;

    AddressChoiceListener(LocationDialogFragment host, ArrayList<AddressInfo> addressList) {
        this.host = host;
        this.addressList = addressList;
    }

    /**
     * which indexes addressList directly, so the list must be in the same order as the dialog
     * items. isPrimary picks the callback that receives the address.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (host.isPrimary) {
            ((MiscSettingsFragment) host.getTargetFragment()).getListener().onAddressSelected(addressList.get(which));
        } else {
            ((MiscSettingsFragment) host.getTargetFragment()).getListener().onSecondaryAddressSelected(addressList.get(which));
        }
        // Closes the dialog only after the choice has been delivered.
        dialog.cancel();
    }
}
