/*
 * Makes a tap on the clock format row flip its Switch; toggling fires the switch's checked-change
 * listener, which reports the new format.
 */
package com.talrilio.uniquewidget.widget.config;

import android.view.View;
import android.widget.Switch;

/**
 * Listener which toggles the digital clock format switch
 */
class DigitalClockToggleListener implements View.OnClickListener{
    final MiscSettingsFragment owner;
    private final Switch mode;

    DigitalClockToggleListener(MiscSettingsFragment owner, Switch mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        mode.toggle();
    }
}
