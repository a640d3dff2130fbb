/*
 * Relays the preview switch of ClockListFragment: checked shows the alternate preview and
 * unchecked shows the standard one. Either call does nothing if that mode is already active.
 */
package com.talrilio.uniquewidget.widget.config;

import android.widget.CompoundButton;

class ClockModeListener implements CompoundButton.OnCheckedChangeListener {
    final ClockListFragment owner;

    ClockModeListener(ClockListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.useAltPreview();
        } else {
            owner.useStandardPreview();
        }
    }
}
