/*
 * Both overloads do nothing on null and swallow only IOException, so runtime exceptions from close
 * still propagate; closeQuietly(Socket) just delegates to closeSocket.
 */
package com.tencent.oma.push.connection.io;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;

/**
 * Closes streams and sockets, ignoring a failure to close.
 */
public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(Socket socket) {
        closeSocket(socket);
    }

    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
