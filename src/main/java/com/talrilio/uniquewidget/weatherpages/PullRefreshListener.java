/*
 * Starts a forced weather refresh when the user pulls down on the home page. It calls the owner's
 * clearShown first, then sends a "force_update" broadcast to WeatherUpdateBroadcastReceiver
 * carrying the current city name under "city_name_key".
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.Intent;
import android.view.View;

import com.talrilio.uniquewidget.widget.update.WeatherUpdateBroadcastReceiver;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
    final WeatherHomeFragment owner;

    PullRefreshListener(WeatherHomeFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onRefreshStarted(View view) {
        owner.clearShown();

        Intent intent = new Intent(owner.getActivity(), WeatherUpdateBroadcastReceiver.class);
        intent.setAction("force_update");
        // Relies on owner.weatherInfo having been set by an earlier onWeatherLoaded, which
        // substitutes FakeData when no real data came.
        intent.putExtra("city_name_key", owner.weatherInfo.getCity());
        // The broadcast is explicit, addressed to the receiver class, so only that receiver gets
        // it.
        owner.getActivity().sendBroadcast(intent);
    }
}
