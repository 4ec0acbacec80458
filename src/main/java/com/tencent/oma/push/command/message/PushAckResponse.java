/*
 * Acknowledges a push with command 0xef03. The pushed message's sequence number goes into both the
 * header seq and the JCE ackReq payload, which JcePayloadRequest.encode writes after the header.
 */
package com.tencent.oma.push.command.message;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.oma.push.command.ackJce.ackReq;
import com.tencent.oma.push.util.Objects;

public class PushAckResponse extends JcePayloadRequest {

    private ackReq ackPayload = new ackReq();

    public PushAckResponse(long refSeq) {
        this.header.setSeq(refSeq);
        this.header.setCommand((short) 0xef03);
        this.ackPayload.setSeq(refSeq);
    }

    @Override
    public void writePayload(JceOutputStream out) {
        this.ackPayload.writeTo(out);
    }

    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("header",header.toString());
        toStringHelper.add("payload",ackPayload.toString());
        return toStringHelper.toString();
    }
}
