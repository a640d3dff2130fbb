/*
 * Handles a tap on an icon-set choice in a dialog. The tapped index picks a ConfigItem, and its id
 * and title are saved. The dialog then closes and the preference's preview image is redrawn for
 * the chosen set.
 */
package com.talrilio.uniquewidget.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talrilio.uniquewidget.widget.config.ConfigItem;

import java.util.ArrayList;

class IconSetClickListener implements DialogInterface.OnClickListener
{
    final WeatherIconSetPreference preference;
    private final ArrayList iconSets;

    IconSetClickListener(WeatherIconSetPreference preference, ArrayList iconSets)
    {

        this.preference = preference;
        this.iconSets = iconSets;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
        // Both values go in one commit, which saves synchronously; the id is stored under a fixed
        // key and the title under the preference's own key.
        sp.edit().putLong("weather_pages_icon_set_id", ((ConfigItem) iconSets.get(which)).itemId).putString(preference.getKey(),((ConfigItem) iconSets.get(which)).title).commit();
        dialog.dismiss();
        preference.previewImage.setImageBitmap(WeatherIconSetPreference.loadRainBitmap(preference.getContext(), ((ConfigItem) iconSets.get(which)).itemId));
    }
}
