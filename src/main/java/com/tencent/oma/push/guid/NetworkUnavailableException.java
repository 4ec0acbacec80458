package com.tencent.oma.push.guid;

/**
 * The device has no network, so the guid server cannot be asked.
 */
public class NetworkUnavailableException extends Exception {

    public NetworkUnavailableException(String message) {
        super(message);
    }
}
