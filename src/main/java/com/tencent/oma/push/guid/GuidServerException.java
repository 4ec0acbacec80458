package com.tencent.oma.push.guid;

/**
 * The guid server answered with a non-zero code, or with a guid of the wrong form.
 */
public class GuidServerException extends Exception {

    public final int code;

    public GuidServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
