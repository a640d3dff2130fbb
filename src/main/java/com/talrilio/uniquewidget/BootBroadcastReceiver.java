/*
 * Starts UpdateService with no action or extras for any broadcast it receives; the incoming intent
 * is never inspected.
 */
package com.talrilio.uniquewidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrilio.uniquewidget.widget.update.UpdateService;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = BootBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent updateService = new Intent(context, UpdateService.class);
        context.startService(updateService);
    }
}
