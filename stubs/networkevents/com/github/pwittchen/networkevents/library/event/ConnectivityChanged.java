/* Stand-in for NetworkEvents (com.github.pwittchen.networkevents): posted when connectivity changes. */
package com.github.pwittchen.networkevents.library.event;

import com.github.pwittchen.networkevents.library.ConnectivityStatus;

public class ConnectivityChanged {
    private final ConnectivityStatus status;

    public ConnectivityChanged(ConnectivityStatus status) {
        this.status = status;
    }

    public ConnectivityStatus getConnectivityStatus() {
        return status;
    }
}
