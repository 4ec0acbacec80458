package com.jalmetec.library.widget.flowlayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalmetec.library.utils.NetworkUtil;

/**
 * Registered by a screen for the connectivity-change broadcast; tells its listener whether a
 * connection is now available.
 */
public class NetworkReceiver extends BroadcastReceiver {
    private final ConnectivityListener listener;

    public NetworkReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onConnectivityChanged(NetworkUtil.isNetworkAvailable(context));
        }
    }
}
