package com.talrilio.uniquewidget.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;

/**
 * Settings screen built from R.xml.preferences that reacts to preference changes while its
 * listener is registered.
 */
public class SettingsFragment extends PreferenceFragment
{

	private SharedPreferences preferences;
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Toolbar settingsToolbar = (Toolbar)LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_settings, null);
		((MainActivity)getActivity()).setToolbar(settingsToolbar);

		addPreferencesFromResource(R.xml.preferences);

		findPreference(getActivity().getString(R.string.key_weather_notif_customization)).
				setOnPreferenceClickListener(new WeatherNotifClickListener(this));
	}


	@Override
	public void onResume()
	{
		super.onResume();

		// Each call creates a new listener and overwrites the stored one, so every onResume() must
		// be paired with an onPause() before the next onResume().
		registerPreferenceListener();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// preferences is set only in registerPreferenceListener, so this depends on onResume()
		// having run first.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}

	private void registerPreferenceListener()
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		preferenceListener = new SettingsPreferenceChangeListener(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
	}

}
