/*
 * Opens NotificationCustomizationActivity from the settings fragment's activity when the linked
 * preference is tapped, returning true to mark the click handled.
 */
package com.talrilio.uniquewidget.settings;

import android.content.Intent;
import android.preference.Preference;

class WeatherNotifClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;

	WeatherNotifClickListener(SettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		fragment.getActivity().startActivity(new Intent(fragment.getActivity(), NotificationCustomizationActivity.class));
		return true;
	}
}
