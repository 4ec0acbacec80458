package com.jalmetec.library.widget.flowlayout;

/** Told by a {@link NetworkReceiver} when the connection comes or goes. */
public interface ConnectivityListener {
    void onConnectivityChanged(boolean available);
}
