/*
 * Handles incoming Google Cloud Messaging intents on a background worker thread. The message type
 * reported by GoogleCloudMessaging picks a text prefix, and showNotification posts the extras as a
 * status-bar notification that opens MainActivity when tapped. The intent is expected to come from
 * GcmBroadcastReceiver, whose wakeful hold is released once handling ends.
 */
package com.talrilio.uniquewidget.pushnotification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;

public class GcmIntentService extends IntentService {
    private static final String LOG_TAG = GcmIntentService.class.getName();

    private NotificationManager notificationManager;

    public GcmIntentService() {
        // The name given here is used for the IntentService worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);

        // When the extras bundle is empty, no notification is shown, but the wakeful intent is
        // still completed below.
        if (!extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
                showNotification("Send error: " + extras.toString());
            } else if ("deleted_messages".equals(messageType)) {
                showNotification("Deleted messages on server: " + extras.toString());
            } else if ("gcm".equals(messageType)) {
                Log.i(LOG_TAG, "Completed work ");
                showNotification("Received: " + extras.toString());
                Log.i(LOG_TAG, "Received: " + extras.toString());

            }
        }

        // This runs for every intent, whatever its type, so the wake lock taken by
        // GcmBroadcastReceiver is always released.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void showNotification(String msg) {

        notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);

        // Tapping the notification opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.common_ic_googleplayservices)
                        .setContentTitle("UniqueWidget")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentText(msg);

        mBuilder.setContentIntent(contentIntent);

        // The fixed id 1 makes each new message replace the previous notification instead of
        // adding another one.
        notificationManager.notify(1, mBuilder.build());

    }
}
