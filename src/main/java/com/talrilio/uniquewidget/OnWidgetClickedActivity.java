/*
 * Shows a titleless dialog with four buttons when a widget is tapped; each button listener and the
 * dismiss listener receives this activity.
 */
package com.talrilio.uniquewidget;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class OnWidgetClickedActivity extends Activity {
    Dialog dialog;
    int widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to INVALID_APPWIDGET_ID when the launching intent carries no widget id.
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        showDialog();
    }

    private void showDialog() {
        // The dialog layout must define all four button ids; otherwise findViewById returns null
        // and the setOnClickListener call throws.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_widget_clicked);
        dialog.setOnDismissListener(new DialogDismissListener(this));

        dialog.findViewById(R.id.btn_weather).setOnClickListener(
                new OpenMainFromWidgetListener(this));
        dialog.findViewById(R.id.btn_battery_info).setOnClickListener(
                new BatteryClickListener(this));
        dialog.findViewById(R.id.btn_set_alarm).setOnClickListener(
                new AlarmClickListener(this));
        dialog.findViewById(R.id.btn_widget_settings).setOnClickListener(
                new ConfigClickListener(this));
        dialog.show();
    }

}
