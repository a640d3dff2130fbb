package com.talrilio.uniquewidget.weatherpages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrilio.uniquewidget.theme.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * On each connectivity change, posts whether a network is connected as the sticky
 * ConnectivityEvent that NoDataFragment waits for.
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().postSticky(new ConnectivityEvent(NetworkUtils.getConnectionType(context) != NetworkUtils.TYPE_NONE));
    }
}
