/*
 * Closes the widget action dialog and opens MainActivity with the battery action set on the
 * intent.
 */
package com.talrilio.uniquewidget;

import android.content.Intent;
import android.view.View;

class BatteryClickListener implements View.OnClickListener {

    final OnWidgetClickedActivity activity;
    BatteryClickListener(OnWidgetClickedActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // The action string, not an extra, carries the request; it is the constant shared through
        // WidgetConstants.
        mainIntent.setAction(WidgetConstants.MAIN_A_GO_BATTERY);
        activity.startActivity(mainIntent);
    }
}
