/*
 * Represents a received heartbeat reply: create keeps the parsed header and ignores the body, and
 * toString prints only the class name.
 */
package com.tencent.oma.push.message;

import java.nio.ByteBuffer;

public class HeartbeatResponse extends PushMessage {

    private HeartbeatResponse() {

    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    public static HeartbeatResponse create(MessageHeader header, ByteBuffer body) {
        HeartbeatResponse response = new HeartbeatResponse();
        response.header = header;
        return response;
    }
}
