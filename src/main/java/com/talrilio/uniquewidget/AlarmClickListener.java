/*
 * Closes the widget action dialog and hands off to the system's set-alarm screen through the
 * standard AlarmClock intent.
 */
package com.talrilio.uniquewidget;

import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

class AlarmClickListener implements View.OnClickListener {
    final OnWidgetClickedActivity activity;

    AlarmClickListener(OnWidgetClickedActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // No extras are added, so the clock app opens its set-alarm screen with its own defaults.
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        activity.startActivity(intent);
    }
}
