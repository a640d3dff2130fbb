/*
 * Closes the widget action dialog and opens the configuration screen for the widget the dialog was
 * shown for.
 */
package com.talrilio.uniquewidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.talrilio.uniquewidget.widget.WidgetLayout;
import com.talrilio.uniquewidget.widget.config.WidgetConfigActivity;

class ConfigClickListener implements View.OnClickListener {
    final OnWidgetClickedActivity activity;
    ConfigClickListener(OnWidgetClickedActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // The target class is chosen per widget: the stored layout for activity.widgetId is
        // rebuilt and WidgetConfigActivity.getConfigClass picks the matching config screen.
        Intent intent = new Intent(activity,
                WidgetConfigActivity.getConfigClass(
                        WidgetLayout
                                .createLayout(activity.getApplicationContext(), activity.widgetId)));
        // The id extra tells the config screen which widget instance to edit.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
        activity.startActivity(intent);
    }
}
