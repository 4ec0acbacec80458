package com.midavel.sib.network;

public final class SibError extends Exception {

    //default error
    public static final String GENERIC_ERROR = "Undetermined error";

    // just default error if backend does not send anything
    public static final String DATA_RETRIEVAL_ERROR =
            "Something went wrong while retrieving data, please check connection or try again later.";

    /**
     * These values go into errorType. errorCode carries a separate numeric code.
     */
    public static final int JSON = 5;
    // something happened while reading or writing data
    public static final int IO = 6;
    // something regarding the formatting of url
    public static final int MALFORMED_URL = 4;
    // server aka backend error
    public static final int SERVER = 0;
    // something to do with authentication
    public static final int AUTH = 3;
    // probably,  server took too long to reply
    public static final int TIME_OUT = 2;
    // should have a connection in order for this network to work
    public static final int NO_CONNECTION = 1;

    /**
     * Holds one of the type constants above.
     */
    public final int errorType;
    public final int errorCode;

    public SibError(int errorType, int errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public SibError(int errorType, String message, Throwable cause) {
        // no error code passed, assume undetermined
        super(message, cause);
        this.errorType = errorType;
        // -100 marks that no error code was supplied. The cause-only constructor below uses the
        // same value.
        this.errorCode = -100;
    }

    public SibError(int errorType, Throwable cause) {
        super(cause);
        this.errorType = errorType;
        this.errorCode = -100;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorType() {
        return errorType;
    }
}
