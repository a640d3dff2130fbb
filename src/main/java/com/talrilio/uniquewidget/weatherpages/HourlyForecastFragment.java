/*
 * Shows the hourly forecast page with the same load pattern as the daily page. onWeatherLoaded
 * stores hourlyInfo, using FakeData when none is given, and builds the list only if the fragment's
 * view exists; otherwise onCreateView builds it after inflating. setupList expects a
 * StickyListHeadersListView under R.id.list on every device.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.theme.DensityUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Shows the hourly forecast. The list is built only once hourlyInfo is set.
 */
public class HourlyForecastFragment extends BaseWeatherFragment {
    private View rootView;
    private HourlyForecastAdapter adapter;
    /**
     * Package-visible; null until the first onWeatherLoaded and never null after it because of the
     * FakeData fallback.
     */
    HourlyInfo hourlyInfo;

    public static HourlyForecastFragment newInstance() {
        return new HourlyForecastFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hourly_forecast, container, false);
        setupOrientation();

        // Covers data that arrived before the view was created, or a view re-created after a load.
        if (hourlyInfo != null) {
            setupList();
        }
        return rootView;
    }

    private void setupOrientation() {
        String clockFormat = AppSettings.getClockFormat(getActivity());

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && clockFormat == "hh:mm aa") {

        }
    }

    /**
     * The adapter is created once for each list view and refreshed on later loads.
     */
    private void setupList() {
            StickyListHeadersListView listView = (StickyListHeadersListView) rootView.findViewById(R.id.list);
            // The adapter field survives view re-creation, so checking the list's own adapter
            // catches a freshly inflated list that still needs one.
            if (adapter == null || listView.getAdapter() == null) {
                adapter = new HourlyForecastAdapter(this, getActivity());
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
    }

    @Override
    public void onWeatherLoaded(WeatherInfo weatherInfo, ForecastInfo forecastInfo, HourlyInfo hourlyInfo, MoonInfo moonInfo, SunInfo sunInfo) {
        // Only hourlyInfo is kept; the other arguments are ignored by this page.
        this.hourlyInfo = hourlyInfo != null ? hourlyInfo : FakeData.newHourlyInfo();

        // When getView() returns null, the list is built later in onCreateView, since hourlyInfo is now
        // set.
        rootView = getView();
        // onWeatherLoaded can run before onCreateView or after the view is gone, so the view is
        // fetched and checked here.
        if (rootView != null) {
            setupList();
        }
    }
}
