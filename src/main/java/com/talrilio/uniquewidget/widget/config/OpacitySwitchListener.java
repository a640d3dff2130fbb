/*
 * Links the background switch to the opacity seek bar: turning it on enables the bar and sends the
 * bar's current value, and turning it off disables the bar and sends 0. For example, switching on
 * with the bar at 200 calls setBackgroundOpacity(200).
 */
package com.talrilio.uniquewidget.widget.config;

import android.widget.CompoundButton;
import android.widget.SeekBar;

class OpacitySwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final SeekBar bar;
    final AdvancedColorFragment owner;

    OpacitySwitchListener(AdvancedColorFragment owner, SeekBar bar) {
        this.owner = owner;
        this.bar = bar;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            bar.setEnabled(true);
            owner.colorListener.setBackgroundOpacity(bar.getProgress());
        } else {
            bar.setEnabled(false);
            owner.colorListener.setBackgroundOpacity(0);
        }
    }
}
