package com.talrilio.uniquewidget.settings;

import android.view.View;

import com.talrilio.uniquewidget.weatherpages.WeatherNotificationUpdater;

class AcceptChangesListener implements View.OnClickListener {
    final NotificationCustomizationActivity activity;

    AcceptChangesListener(NotificationCustomizationActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves before refreshing the notification so it renders the new options, then closes the screen.
     */
    @Override
    public void onClick(View v) {
        NotificationOptions.save(activity.getApplicationContext(), activity.options);
        WeatherNotificationUpdater.updateNotificationForSavedCities(activity.getApplicationContext());
        activity.finish();
    }
}
