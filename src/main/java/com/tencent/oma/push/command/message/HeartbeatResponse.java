/*
 * A heartbeat reply has no body that gets read. decode ignores the buffer and keeps only the
 * header, so the buffer's position does not change.
 */
package com.tencent.oma.push.command.message;

import com.tencent.oma.push.util.Objects;

import java.nio.ByteBuffer;

public class HeartbeatResponse extends CommandMessage {

    public static HeartbeatResponse decode(QmfMessageHeader header,
                                           ByteBuffer buffer) {
        HeartbeatResponse msg = new HeartbeatResponse();
        msg.header = header;
        return msg;
    }

    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("header",header.toString());
        return toStringHelper.toString();
    }
}
