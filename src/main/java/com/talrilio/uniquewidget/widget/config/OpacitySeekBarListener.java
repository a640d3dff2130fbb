/*
 * Forwards every seek bar position unchanged to the owning fragment's color listener as the
 * background opacity; only progress changes do anything.
 */
package com.talrilio.uniquewidget.widget.config;

import android.widget.SeekBar;

class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AdvancedColorFragment owner;

    OpacitySeekBarListener(AdvancedColorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for programmatic setProgress calls as well as drags, since fromUser is never
        // checked.
        owner.colorListener.setBackgroundOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
