/*
 * Keeps the layouts of the placed widgets and drives their redraws from one main-thread Handler.
 * tick repaints everything every minute or every second, weather refreshes the views at the update
 * interval, and the battery receiver repaints on each battery broadcast. Each start command adds
 * or removes widget ids taken from its intent, recomputes the tick rate and restarts both
 * runnables. When no layout is left, the service stops itself.
 */
package com.talrilio.uniquewidget.widget.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.talrilio.uniquewidget.battery.BatteryUpdateAlarmReceiver;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.theme.WidgetRegistry;
import com.talrilio.uniquewidget.widget.WidgetLayout;

import java.util.ArrayList;

/**
 * Keeps the placed widgets drawn: clocks each minute (each second with a second hand), battery on
 * change, weather at the update interval. With no action every placed widget is redrawn, and the
 * weather updates are resumed when their alarm is gone.
 */
public class UpdateService extends Service {
    /**
     * These are the widgets being drawn. Removal relies on WidgetLayout equality, because each
     * lookup builds a new layout object for the id.
     */
    private final ArrayList<WidgetLayout> layouts = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * True while any kept layout is analog with a second hand; it is recomputed on every start
     * command.
     */
    private boolean everySecond;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refreshAll();
            // In minute mode the delay lines up with the next whole minute. At 12:00:42.500 the
            // remainder is 42500 ms, so the next tick comes 17500 ms later, at 12:01:00.
            handler.postDelayed(this, everySecond ? 1000 : 60000 - System.currentTimeMillis() % 60000);
        }
    };

    private final Runnable weather = new Runnable() {
        @Override
        public void run() {
            for (WidgetLayout layout : layouts) {
                // Only the views are refreshed here, unlike the full refreshAll that tick does.
                layout.refreshViews();
            }
            // The interval is read again on each run, so a changed setting takes effect from the
            // next post.
            handler.postDelayed(this, AppSettings.getUpdateIntervalMillis(UpdateService.this));
        }
    };

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAll();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and triggers a first repaint.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The first battery sample; BatteryUpdateAlarmReceiver arms each next one itself.
        PendingIntent alarm = PendingIntent.getBroadcast(this, 0, new Intent(this, BatteryUpdateAlarmReceiver.class), 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 1000 * 60, alarm);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_REMOVE".equals(action)) {
            // An id with no configured layout gives null, and removing null here removes nothing.
            for (int id : intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
                layouts.remove(WidgetLayout.createLayout(this, id));
            }
        } else if ("ACTION_ADD".equals(action)) {
            add(intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        } else {
            for (Class<?> provider : WidgetRegistry.getWidgetClasses()) {
                add(AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, provider)));
            }
            // A reboot clears the weather alarm: while none is armed, the receiver fetches and arms it.
            Intent update = new Intent(this, WeatherUpdateBroadcastReceiver.class).setAction("update_condition");
            // FLAG_NO_CREATE returns null when no PendingIntent matches. The receiver arms its
            // alarm with this same action and request code 0, so null means no weather alarm is
            // pending.
            if (PendingIntent.getBroadcast(this, 0, update, PendingIntent.FLAG_NO_CREATE) == null) {
                sendBroadcast(update);
            }
        }
        // Both runnables are cleared before being posted again, so repeated start commands don't
        // stack extra copies of either loop.
        handler.removeCallbacks(tick);
        handler.removeCallbacks(weather);
        everySecond = false;
        for (WidgetLayout layout : layouts) {
            everySecond |= layout.isAnalogWithSeconds();
        }
        if (layouts.isEmpty()) {
            stopSelf();
        } else {
            // tick runs at once for an immediate redraw; weather waits one full interval.
            handler.post(tick);
            handler.postDelayed(weather, AppSettings.getUpdateIntervalMillis(this));
        }
        // With START_STICKY a killed service is restarted with a null intent. The null check sends
        // that intent to the branch that rebuilds every placed widget.
        return START_STICKY;
    }

    /**
     * Unconfigured widgets give no layout and are skipped. A layout already kept is replaced.
     */
    private void add(int[] ids) {
        for (int id : ids) {
            WidgetLayout layout = WidgetLayout.createLayout(this, id);
            if (layout != null) {
                // Removing before adding keeps a single entry per widget and moves it to the end;
                // updateWidget draws it right away.
                layouts.remove(layout);
                layout.updateWidget();
                layouts.add(layout);
            }
        }
    }

    private void refreshAll() {
        for (WidgetLayout layout : layouts) {
            layout.refreshAll();
        }
    }

    @Override
    public void onDestroy() {
        // Passing null drops every pending tick and weather post.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
