/*
 * Forwards widget update and delete broadcasts to UpdateService as ACTION_ADD or ACTION_REMOVE
 * intents that carry every widget id. This happens only when the first id has a saved layout
 * class.
 */
package com.talrilio.uniquewidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.talrilio.uniquewidget.preferences.WidgetPreferences;
import com.talrilio.uniquewidget.widget.update.UpdateService;

/**
 * Provider for widget processing.
 */
public abstract class AbstractWidgetProvider extends AppWidgetProvider {

    private static final String TAG = AbstractWidgetProvider.class.getName();

    public AbstractWidgetProvider() {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        //Create or replace widget
        WidgetPreferences preferences = new WidgetPreferences(context, appWidgetIds[0]);
        // Only the options of appWidgetIds[0] are checked, and they decide for the whole batch; a
        // null layout class means no service is started for any of the ids.
        if (preferences.loadOptions().layoutClassName == null) {
            //Skip not configured widget creation
            return;
        }

        Intent service = new Intent(context, UpdateService.class);
        service.setAction("ACTION_ADD");
        service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(service);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Same check as onUpdate, so a widget without a layout class never has its deletion sent
        // to the service.
        WidgetPreferences preferences = new WidgetPreferences(context, appWidgetIds[0]);
        if (preferences.loadOptions().layoutClassName == null) {
            return;
        }
        Intent service = new Intent(context, UpdateService.class);
        service.setAction("ACTION_REMOVE");
        service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(service);
    }

}
