/*
 * Stand-in for NetworkEvents (com.github.pwittchen.networkevents), which no registry serves: while
 * registered, listens to the system's connectivity broadcasts and posts a ConnectivityChanged with
 * the current kind of connection to the bus.
 */
package com.github.pwittchen.networkevents.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;

public class NetworkEvents {
    private final Context context;
    private final BusWrapper bus;
    private BroadcastReceiver receiver;

    public NetworkEvents(Context context, BusWrapper bus) {
        this.context = context;
        this.bus = bus;
    }

    public void register() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Posts on every broadcast, even when the kind is unchanged, including the sticky
                // one delivered on registering; the library posts only when the status differs
                // from the last one.
                bus.post(new ConnectivityChanged(currentStatus()));
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private ConnectivityStatus currentStatus() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectivityStatus.OFFLINE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectivityStatus.WIFI_CONNECTED
                : ConnectivityStatus.MOBILE_CONNECTED;
    }
}
