package com.talrilio.uniquewidget.weatherpages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.u;

public class WeatherIconsCacheFragment extends Fragment {

    public WeatherIconsCache iconCache;

    /**
     * Looks the fragment up by a fixed tag and adds a new one only when none is found, so calls
     * share one instance once it is added.
     */
    public static WeatherIconsCacheFragment getOrCreate(u fragmentManager) {
        WeatherIconsCacheFragment fragment = (WeatherIconsCacheFragment) fragmentManager.a("WeatherIconsCacheFragment");
        if (fragment == null) {
            fragment = new WeatherIconsCacheFragment();
            fragmentManager.a().a(fragment, "WeatherIconsCacheFragment").a();
        }
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c(true);
    }
}
