/*
 * Toggles Wi-Fi whenever the NoDataFragment switch changes. Wi-Fi that is connected or connecting
 * is turned off; otherwise it is turned on. The action follows the current Wi-Fi state, not the
 * switch position.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.widget.CompoundButton;

class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final NoDataFragment fragment;

    WifiSwitchListener(NoDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WifiManager wifiManagerObj = (WifiManager) fragment.getActivity().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager conMan = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // For example, if Wi-Fi is connected when the switch changes, it is disabled; if Wi-Fi is
        // off or idle, it is enabled.
        if (conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting())
            wifiManagerObj.setWifiEnabled(false);
        else
            wifiManagerObj.setWifiEnabled(true);
    }
}
