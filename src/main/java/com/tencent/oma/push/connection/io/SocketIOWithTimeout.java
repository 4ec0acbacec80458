package com.tencent.oma.push.connection.io;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * Timed IO on a socket channel: performIO tries doIO and, while it moves no bytes on a
 * non-blocking channel, waits for it to become ready (OP_READ or OP_WRITE) up to the timeout.
 */
abstract class SocketIOWithTimeout {

    long timeoutMillis = 30000;
    private volatile boolean closed;
    private Selector selector;

    /** One read or write on the channel; returns the bytes moved, or -1 at the end. */
    abstract int doIO(ByteBuffer buf) throws IOException;

    /** The channel doIO works on, used to wait for readiness; null means no waiting. */
    SelectableChannel selectable() {
        return null;
    }

    boolean isOpen() {
        return !closed;
    }

    synchronized void cleanup() {
        closed = true;
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException ignored) {
            }
            selector = null;
        }
    }

    int performIO(ByteBuffer buf, int ops) throws IOException {
        if (!buf.hasRemaining()) {
            return 0;
        }
        while (!closed) {
            int n = doIO(buf);
            if (n != 0) {
                return n;
            }
            SelectableChannel channel = selectable();
            if (channel == null || channel.isBlocking()) {
                return 0;
            }
            synchronized (this) {
                if (selector == null) {
                    selector = Selector.open();
                }
            }
            SelectionKey key = channel.register(selector, ops);
            int ready = selector.select(timeoutMillis);
            key.cancel();
            selector.selectNow();
            if (ready == 0) {
                throw new SocketTimeoutException("timed out after " + timeoutMillis + " ms waiting for the socket");
            }
        }
        throw new IOException("the stream is closed");
    }
}
