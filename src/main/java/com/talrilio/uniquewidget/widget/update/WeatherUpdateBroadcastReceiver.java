/*
 * Runs on each update alarm or broadcast. It starts a CityWeatherUpdater for every saved address;
 * when none is saved, an "init" action has AddressRepository detect one instead. It then arms its
 * own next run one update interval ahead.
 */
package com.talrilio.uniquewidget.widget.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;

import java.util.ArrayList;

/**
 * Fetches the weather of every saved city ("init" with none saved first detects the location),
 * forcing it for the city of a "force_update", then schedules the next run.
 */
public class WeatherUpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the city whose name matches city_name_key in a force_update is forced; every other
        // city is requested unforced.
        boolean force = "force_update".equals(intent.getAction());
        String city = intent.getStringExtra("city_name_key");
        AddressRepository repository = AddressRepository.getInstance(context);
        ArrayList<AddressInfo> addresses = repository.loadAddresses();
        if (addresses == null || addresses.isEmpty()) {
            // With no saved addresses, any action other than init fetches nothing but still
            // re-arms the alarm.
            if ("init".equals(intent.getAction()))
                repository.getAddress(new CityWeatherUpdater(context, false), "Both gps and wifi");
        } else {
            for (AddressInfo address : addresses)
                new CityWeatherUpdater(context, force && address.getCity().equals(city)).onAddressInfo(address);
        }

        // This uses the same action and request code that UpdateService checks with
        // FLAG_NO_CREATE, so a pending alarm here tells it updates are already scheduled.
        Intent next = new Intent(context, WeatherUpdateBroadcastReceiver.class).setAction("update_condition");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses the matching PendingIntent, so setting the alarm replaces any
        // earlier one instead of adding a second.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AppSettings.getUpdateIntervalMillis(context),
                PendingIntent.getBroadcast(context, 0, next, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
