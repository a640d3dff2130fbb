/*
 * Shows the multi-day forecast page. Data arrives through onWeatherLoaded, which stores the
 * weather and forecast (substituting FakeData for nulls), and the list is built either there if
 * the view already exists or in onCreateView if the data came first. The layout's R.id.list is
 * cast to a StickyListHeadersListView on tablets and to a GridView elsewhere, so each layout
 * variant must provide the matching view type. forecastInfo is package-visible because
 * DailyForecastAdapter reads it on every bind.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DensityUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DailyForecastFragment extends BaseWeatherFragment {
    private View rootView;
    private DailyForecastAdapter adapter;
    private WeatherInfo weatherInfo;
    /**
     * Null until the first onWeatherLoaded; afterwards it is never null because of the FakeData
     * fallback.
     */
    ForecastInfo forecastInfo;

    public static DailyForecastFragment newInstance() {
        return new DailyForecastFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_forecast, container, false);

        // weatherInfo acts as the "data arrived" flag; it is set in the same call as forecastInfo,
        // which the adapter needs.
        if (weatherInfo != null) {
            setupList();
        }
        return rootView;
    }

    private void setupList() {
        // On tablets one adapter is kept and refreshed while its list lives; a recreated list gets
        // a new one. Elsewhere a new adapter is set on every call.
        if (DensityUtils.isTablet(getActivity())) {
            // The tablet layout must provide a StickyListHeadersListView under R.id.list or this
            // cast fails.
            StickyListHeadersListView listView = (StickyListHeadersListView) rootView.findViewById(R.id.list);
            // The adapter field outlives the view, so a re-inflated list has no adapter yet and
            // gets a new one instead of only a refresh.
            if (adapter == null || listView.getAdapter() == null) {
                adapter = new DailyForecastAdapter(this, getActivity());
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // The GridView branch keeps no adapter field, so each load replaces the grid's
            // adapter.
            GridView listView = (GridView) rootView.findViewById(R.id.list);
            listView.setAdapter(new DailyForecastAdapter(this, getActivity()));
        }
    }

    @Override
    public void onWeatherLoaded(WeatherInfo weatherInfo, ForecastInfo forecastInfo, HourlyInfo hourlyInfo, MoonInfo moonInfo, SunInfo sunInfo) {
        // With the fallback, a load with missing data still fills the page with FakeData values
        // instead of leaving it empty.
        this.weatherInfo = weatherInfo != null ? weatherInfo : FakeData.newWeatherInfo();
        this.forecastInfo = forecastInfo != null ? forecastInfo : FakeData.newForecastInfo();

        // When getView() returns null, the list is built later in onCreateView, since weatherInfo is now
        // set.
        rootView = getView();
        if (rootView != null) {
            setupList();
        }
    }
}
