package com.tencent.oma.push.guid;

/**
 * The guid client could not be set up (no app id, no app key).
 */
public class GuidSdkException extends Exception {

    public GuidSdkException(String message) {
        super(message);
    }

    public GuidSdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
