/*
 * Writes the switch state into the host's shared options, then replaces the child in
 * ColorModeFragment's container with the matching fragment. A new child is created on every
 * toggle, so it builds its view from the options as they stand at that moment.
 */
package com.talrilio.uniquewidget.widget.config;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;

import com.talrilio.uniquewidget.R;

class ColorModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ColorModeFragment owner;

    ColorModeSwitchListener(ColorModeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isAdvanced) {
        owner.configHost.getOptions().advancedColorSelection = isAdvanced;
        FragmentManager fragMgr = owner.getChildFragmentManager();
        FragmentTransaction ft = fragMgr.beginTransaction();
        if (isAdvanced) {
            ft.replace(R.id.container, new AdvancedColorFragment());
        } else {
            ft.replace(R.id.container, new ColorThemeFragment());
        }
        ft.commit();
    }
}
