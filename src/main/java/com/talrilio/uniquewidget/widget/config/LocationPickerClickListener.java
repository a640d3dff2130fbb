/*
 * Opens a LocationDialogFragment for the primary or secondary location when its row is tapped,
 * with the settings fragment as the dialog's target.
 */
package com.talrilio.uniquewidget.widget.config;

import android.view.View;

/**
 * Listener to show LocationDialogFragment for picking new location
 */
class LocationPickerClickListener implements View.OnClickListener{
    final MiscSettingsFragment owner;
    private final boolean isPrimary;


    LocationPickerClickListener(MiscSettingsFragment owner, boolean isPrimary) {
        this.owner = owner;
        this.isPrimary = isPrimary;
    }

    @Override
    public void onClick(View v) {
        LocationDialogFragment dialogFragment = LocationDialogFragment.newInstance(isPrimary);
        // The target lets the dialog reach this settings fragment through getTargetFragment;
        // request code 0 is passed.
        dialogFragment.setTargetFragment(owner, 0);
        dialogFragment.show(owner.getFragmentManager(), "");
    }
}
