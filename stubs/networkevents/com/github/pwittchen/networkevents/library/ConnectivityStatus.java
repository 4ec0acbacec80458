/* Stand-in for NetworkEvents (com.github.pwittchen.networkevents): the kinds of connectivity. */
package com.github.pwittchen.networkevents.library;

public enum ConnectivityStatus {
    UNKNOWN, WIFI_CONNECTED, MOBILE_CONNECTED, OFFLINE
}
