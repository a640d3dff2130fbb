/*
 * Closes the widget action dialog and opens MainActivity for the widget's location as a fresh
 * task, with the address carried as a Bundle extra and a flag marking the launch as coming from a
 * widget.
 */
package com.talrilio.uniquewidget;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.widget.WidgetLayout;

class OpenMainFromWidgetListener implements View.OnClickListener {
    final OnWidgetClickedActivity activity;

    OpenMainFromWidgetListener(OnWidgetClickedActivity activity){
       this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        WidgetLayout layout = WidgetLayout.createLayout(activity.getApplicationContext(), activity.widgetId);
        // The widget options keep the address as a JSON string, parsed here with Gson.
        String json = layout.getOptions().addressInfo;
        AddressInfo info = new Gson().fromJson(json, AddressInfo.class);

        // Gson returns null for a null or empty string, so a widget with no stored address falls
        // back to the address from FakeData.
        if (info == null) {
            info = FakeData.newAddressInfo();
        }

        Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        mainIntent.putExtra(WidgetConstants.MAIN_I_FROM_WIDGET, true);
        mainIntent.putExtra(WidgetConstants.MAIN_I_ADDRESS, AddressInfo.toBundle(info));
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity starts as
        // its new root.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(mainIntent);
    }
}
