/*
 * Records one battery sample on each alarm, then schedules the next alarm one minute later, so the
 * chain continues as long as each broadcast arrives. It hands the application context to
 * BatteryMonitor, whose singleton keeps whichever context first creates it.
 */
package com.talrilio.uniquewidget.battery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BatteryUpdateAlarmReceiver extends BroadcastReceiver {
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("BatteryUpdateAlarmReceiver", "batteryNewSample Alarm:onReceive");

        Context batteryContext = context.getApplicationContext();
        BatteryMonitor bm = BatteryMonitor.getInstance(batteryContext);
        bm.logSample();

        pendingIntent = PendingIntent.getBroadcast(batteryContext, 0, new Intent(batteryContext, BatteryUpdateAlarmReceiver.class), 0);
        alarmManager = (AlarmManager) batteryContext.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a sample due during sleep waits for the next wake. 1000
        // * 60 * 1 is one minute in milliseconds.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000 * 60 * 1, pendingIntent);
    }
}
