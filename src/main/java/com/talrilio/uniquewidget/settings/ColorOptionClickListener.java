/*
 * Forwards a tap on one color option row to the hosting activity's ColorSettingsListener, passing
 * the tapped ColorPreferenceView and the option key it stands for.
 */
package com.talrilio.uniquewidget.settings;

import android.view.View;

import com.talrilio.uniquewidget.customviews.ColorPreferenceView;

class ColorOptionClickListener implements View.OnClickListener {
    final ColorSettingsFragment fragment;
    private final String key;

    ColorOptionClickListener(ColorSettingsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // ColorSettingsFragment attaches this listener only to ColorPreferenceView rows, so the
        // cast matches.
        fragment.colorSettingsListener.setColorFor((ColorPreferenceView) v, key);
    }
}
