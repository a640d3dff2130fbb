/*
 * Turns the checked state of the clock format switch into a ClockFormat and reports it to the host
 * listener of the owning settings fragment: checked means 24-hour, unchecked 12-hour.
 */
package com.talrilio.uniquewidget.widget.config;

import android.widget.CompoundButton;

import com.talrilio.uniquewidget.widget.degree.ClockFormat;

/**
 * Listener for changing format of digital clock
 */
class ClockFormatChangeListener implements CompoundButton.OnCheckedChangeListener{
    final MiscSettingsFragment owner;

    ClockFormatChangeListener(MiscSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.listener.onClockFormatSelected(ClockFormat._24H);
        } else {
            owner.listener.onClockFormatSelected(ClockFormat._12H);
        }
    }
}
