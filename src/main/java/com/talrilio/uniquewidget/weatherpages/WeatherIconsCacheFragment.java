/*
 * Keeps a WeatherIconsCache alive across activity recreation in a fragment with no view, found by
 * a fixed tag. getOrCreate returns the tagged instance or adds a new one. setRetainInstance keeps
 * that same object, so iconCache outlives rotation.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class WeatherIconsCacheFragment extends Fragment {

    public WeatherIconsCache iconCache;

    public static WeatherIconsCacheFragment getOrCreate(FragmentManager fragmentManager) {
        WeatherIconsCacheFragment fragment = (WeatherIconsCacheFragment) fragmentManager.findFragmentByTag("WeatherIconsCacheFragment");
        if (fragment == null) {
            fragment = new WeatherIconsCacheFragment();
            fragmentManager.beginTransaction().add(fragment, "WeatherIconsCacheFragment").commit();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
