/*
 * Reacts to shared-preference changes by matching the changed key against four setting keys read
 * from resources. An update-interval change triggers a broadcast, the notification-bar setting
 * shows or cancels the weather notification, and the temperature unit refreshes notification and
 * widgets. A language change reloads the settings screen. Any other key is ignored, and the
 * activity is reached through the SettingsFragment passed in.
 */
package com.talrilio.uniquewidget.settings;

import android.content.Intent;
import android.content.SharedPreferences;

import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.weatherpages.WeatherNotification;
import com.talrilio.uniquewidget.weatherpages.WeatherNotificationUpdater;
import com.talrilio.uniquewidget.widget.update.UpdateService;
import com.talrilio.uniquewidget.widget.update.WeatherUpdateBroadcastReceiver;

class SettingsPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{

	final SettingsFragment fragment;

	SettingsPreferenceChangeListener(SettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Keys are resolved from resources on each call; equals is called on them rather than on
		// key, so a null key matches no branch.
		String updateInterval = fragment.getResources().getString(R.string.key_update_interval);
		String weatherNotifBar = fragment.getResources().getString(R.string.key_weather_notif_bar);
		String tempUnit = fragment.getResources().getString(R.string.key_temp_unit);
		String language = fragment.getResources().getString(R.string.key_language);

		if(updateInterval.equals(key) )
		{
			Intent intent = new Intent(fragment.getActivity(), WeatherUpdateBroadcastReceiver.class);
			// The receiver is addressed by class and told what to do only through the action
			// string "update_condition".
			intent.setAction("update_condition");
			fragment.getActivity().sendBroadcast(intent);
		}
		else if(weatherNotifBar.equals(key))
		{
			// This reads the stored setting again instead of the changed value. When enabled, it
			// refreshes the notification for saved cities; when disabled, it removes it.
			if(AppSettings.isWeatherNotificationEnabled(fragment.getActivity()))
			{
				WeatherNotificationUpdater.updateNotificationForSavedCities(fragment.getActivity());
			}
			else {
				WeatherNotification.cancelNotification(fragment.getActivity());
			}

		}
		else if(tempUnit.equals(key))
		{
			// Redraws the notification and the widgets so that temperatures are shown in the newly
			// chosen unit.
			WeatherNotificationUpdater.updateNotificationForSavedCities(fragment.getActivity());
			fragment.getActivity().startService(new Intent(fragment.getActivity(), UpdateService.class));
		}
		else if(language.equals(key) )
		{
			// Reads the new code, defaulting to "en" when none is stored, then rebuilds the drawer
			// and shows a new SettingsFragment, both through casts that need the host activity to
			// be a MainActivity.
			String langCode = sharedPreferences.getString(language, "en");
			DeviceUtils.setLanguage(langCode, fragment.getActivity());
			((MainActivity)fragment.getActivity()).setupDrawer();
			((MainActivity) fragment.getActivity()).showFragment(new SettingsFragment());
		}
	}
}
