package com.tencent.oma.log.writer;

import java.io.IOException;

/**
 * A log file that could not be opened or written.
 */
public class IOExceptionExt extends IOException {

    public IOExceptionExt(String message) {
        super(message);
    }

    public IOExceptionExt(String message, Throwable cause) {
        super(message, cause);
    }
}
