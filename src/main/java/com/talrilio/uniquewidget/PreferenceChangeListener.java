/*
 * Rebuilds MainActivity's whole drawer, including its address list, on any change to the
 * preferences it is registered with, whatever key changed.
 */
package com.talrilio.uniquewidget;

import android.content.SharedPreferences;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MainActivity activity;

    PreferenceChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        this.activity.setupDrawer();
    }
}
