/*
 * A null socket or address fails early with IllegalArgumentException; otherwise Socket.connect
 * applies the timeout, where 0 waits without limit and expiry throws SocketTimeoutException.
 */
package com.tencent.oma.push.connection.io;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Connects a socket with a timeout.
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static void connect(Socket socket, SocketAddress address, int timeoutMillis) throws IOException {
        if (socket == null || address == null) {
            throw new IllegalArgumentException("socket and address are required");
        }
        socket.connect(address, timeoutMillis);
    }
}
