/*
 * Filter stream built with a null source; the inherited in field stays null until it is set.
 */
package com.tencent.oma.push.connection.io;

import java.io.FilterInputStream;

public class SocketInputWrapper extends FilterInputStream {

    protected SocketInputWrapper() {
        super(null);
    }
}
