package com.talrilio.uniquewidget.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.e.a_2;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;

/**
 * Settings screen built from R.xml.preferences that reacts to preference changes while its
 * listener is registered.
 */
public class SettingsFragment extends a_2
{

	private SharedPreferences preferences;
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	@Override
	public void a(Bundle savedInstanceState)
	{
		super.a(savedInstanceState);
		Toolbar settingsToolbar = (Toolbar)LayoutInflater.from(h()).inflate(R.layout.actionbar_settings, null);
		((MainActivity)h()).setToolbar(settingsToolbar);

		b(R.xml.preferences);

		a(h().getString(R.string.key_weather_notif_customization)).
				setOnPreferenceClickListener(new WeatherNotifClickListener(this));
	}


	@Override
	public void r()
	{
		super.r();

		// Each call creates a new listener and overwrites the stored one, so every r() must be
		// paired with an s() before the next r().
		registerPreferenceListener();
	}

	@Override
	public void s()
	{
		super.s();
		// preferences is set only in registerPreferenceListener, so this depends on r() having run
		// first.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}

	private void registerPreferenceListener()
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(h().getApplicationContext());
		preferenceListener = new SettingsPreferenceChangeListener(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
	}

}
