/*
 * Stands in for the weather pages until weather can load, with an internet prompt, a location
 * prompt and a manual-location button. onCreateView, onStart and each connectivity event all
 * re-check internet and location. When both are available, it replaces itself in content_frame
 * with WeatherPagerFragment and broadcasts "init" to WeatherUpdateBroadcastReceiver. The switches
 * and the button hand off to listener classes that hold this fragment. EventBus registration lasts
 * from onStart to onStop.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.NetworkUtils;
import com.talrilio.uniquewidget.weathermodule.weather.LocationTracker;
import com.talrilio.uniquewidget.widget.update.WeatherUpdateBroadcastReceiver;

public class NoDataFragment extends BaseMainFragment {

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers the last sticky ConnectivityEvent at once, so onEvent runs
        // with the current connectivity right after start.
        de.greenrobot.event.EventBus.getDefault().registerSticky(this);
        // Location is checked in the "Wifi & GPS" mode, and internet counts as any connection type
        // other than TYPE_NONE.
        boolean isLocationAvailable = new LocationTracker(getActivity(), "Wifi & GPS").isLocationAvailable();
        boolean hasInternet = NetworkUtils.getConnectionType(getActivity()) != NetworkUtils.TYPE_NONE;

        if (hasInternet && isLocationAvailable) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new WeatherPagerFragment(), "fragment").commit();
            getActivity().sendBroadcast(new Intent(getActivity(), WeatherUpdateBroadcastReceiver.class).setAction("init"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so a stopped fragment whose views may be gone
        // gets no events.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Connected: hides the Wi-Fi prompt, then either shows the location prompt or, with internet
     * present, opens the weather pager. Disconnected: shows the Wi-Fi prompt again.
     */
    public void onEvent(ConnectivityEvent event) {
        View rootView = getView();
        LinearLayout wifiNotAvailableLayout = (LinearLayout) rootView.findViewById(R.id.wifiAvailabilityLayout);
        boolean isLocationAvailable = new LocationTracker(getActivity(), "Wifi & GPS").isLocationAvailable();
        boolean hasInternet = NetworkUtils.getConnectionType(getActivity()) != NetworkUtils.TYPE_NONE;

        if (event.isConnected()) {
            wifiNotAvailableLayout.setVisibility(View.GONE);
            if (!isLocationAvailable) {
                // When connected but location is missing, the location prompt appears and the
                // pager is not opened.
                LinearLayout noLocationLayout = (LinearLayout) rootView.findViewById(R.id.defaultLocationLayout);
                noLocationLayout.setVisibility(View.VISIBLE);
            } else if (hasInternet) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new WeatherPagerFragment(), "fragment").commit();
                getActivity().sendBroadcast(new Intent(getActivity(), WeatherUpdateBroadcastReceiver.class).setAction("init"));
            }
        } else {
            wifiNotAvailableLayout.setVisibility(View.VISIBLE);
            Switch wifiSwitch = (Switch) rootView.findViewById(R.id.internetModeSwitch);
            // The switch is unchecked only while getConnectionType still reports some connection.
            if (hasInternet)
                wifiSwitch.setChecked(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_weather_no_data, container, false);

        // Inflated without a parent; the base class's attachToolbar places it.
        Toolbar toolbar = (Toolbar) inflater.inflate(R.layout.actionbar_no_data, null);
        attachToolbar(toolbar);

        boolean isLocationAvailable = new LocationTracker(getActivity(), "Wifi & GPS").isLocationAvailable();
        boolean hasInternet = NetworkUtils.getConnectionType(getActivity()) != NetworkUtils.TYPE_NONE;

        Switch wifiSwitch = (Switch) rootView.findViewById(R.id.internetModeSwitch);
        // The checked state is set before the listener is attached, so this first setChecked does
        // not call WifiSwitchListener and toggle Wi-Fi.
        wifiSwitch.setChecked(hasInternet);
        wifiSwitch.setOnCheckedChangeListener(new WifiSwitchListener(this));

        Switch locationSwitch = (Switch) rootView.findViewById(R.id.locationsModeSwitch);
        locationSwitch.setOnCheckedChangeListener(new LocationSettingsListener(this));

        Button btnSetLocationManually = (Button) rootView.findViewById(R.id.manualSetLocationButton);
        btnSetLocationManually.setOnClickListener(new ManualLocationClickListener(this));

        LinearLayout wifiNotAvailableLayout = (LinearLayout) rootView.findViewById(R.id.wifiAvailabilityLayout);
        if (hasInternet)
            wifiNotAvailableLayout.setVisibility(View.GONE);

        LinearLayout noLocationLayout = (LinearLayout) rootView.findViewById(R.id.defaultLocationLayout);
        // The location prompt shows only when internet is present and location is missing; with no
        // internet, only the Wi-Fi prompt shows.
        if (isLocationAvailable || !hasInternet)
            noLocationLayout.setVisibility(View.GONE);

        // Same check as in onStart(), so the pager opens right away when both are already available.
        if (hasInternet && isLocationAvailable) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new WeatherPagerFragment(), "fragment").commit();
            getActivity().sendBroadcast(new Intent(getActivity(), WeatherUpdateBroadcastReceiver.class).setAction("init"));
        }
        return rootView;
    }
}
