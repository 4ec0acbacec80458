package com.tencent.oma.push.notify.callback;

/**
 * call back interface to deliver message.
 */
public interface MessageCallback {
    /**
     * Receives one stored message as its UTF-8 bytes. It is called only from the single delivery
     * thread.
     */
    void deliver(byte[] message);
}
