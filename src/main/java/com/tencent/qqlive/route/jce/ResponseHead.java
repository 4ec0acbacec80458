/*
 * Reply header holding a request id, command id, error code and user id string, written as JCE
 * tags 0 to 3 in that order. Every tag is written unconditionally and is required on read.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResponseHead extends JceStruct {
    public int cmdId = 0;
    public int errCode = 0;
    public int requestId = 0;
    public String sUserid = "";

    public ResponseHead() {
    }

    /**
     * Parameters follow tag order rather than field declaration order: requestId, cmdId, errCode,
     * then sUserid.
     */
    public ResponseHead(int requestId, int cmdId, int errCode, String sUserid) {
        this.requestId = requestId;
        this.cmdId = cmdId;
        this.errCode = errCode;
        this.sUserid = sUserid;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // These tag numbers must match those in readFrom for a round trip to restore the same
        // values.
        jceOutputStream.write(this.requestId, 0);
        jceOutputStream.write(this.cmdId, 1);
        jceOutputStream.write(this.errCode, 2);
        jceOutputStream.write(this.sUserid, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.requestId = jceInputStream.read(this.requestId, 0, true);
        this.cmdId = jceInputStream.read(this.cmdId, 1, true);
        this.errCode = jceInputStream.read(this.errCode, 2, true);
        this.sUserid = jceInputStream.readString(3, true);
    }
}
