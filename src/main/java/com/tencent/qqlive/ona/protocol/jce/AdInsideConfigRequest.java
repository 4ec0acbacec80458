/*
 * Wraps a single request id string as a JCE struct under tag 0, read back with the required flag
 * set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideConfigRequest extends JceStruct {
    public String requestId;

    public AdInsideConfigRequest() {
        this.requestId = "";
    }

    public AdInsideConfigRequest(String requestId) {
        this.requestId = "";
        this.requestId = requestId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the optional strings in the neighboring structs, this one is written without a
        // null check, matching its required read.
        jceOutputStream.write(this.requestId, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.requestId = jceInputStream.readString(0, true);
    }
}
