/*
 * Holds a server push. decode copies every remaining body byte into payload, which moves the
 * buffer to its limit, and keeps the given header so the sequence number is available for the ack.
 */
package com.tencent.oma.push.command.message;

import com.tencent.oma.push.util.Objects;

import java.nio.ByteBuffer;

public class CommandPushMessage extends CommandMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public static CommandPushMessage decode(QmfMessageHeader header,
                                            ByteBuffer buffer) {
        CommandPushMessage msg = new CommandPushMessage();
        // Copies only the bytes between the buffer's position and limit.
        msg.payload = new byte[buffer.remaining()];
        buffer.get(msg.payload);
        msg.header = header;
        return msg;
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("header=",header.toString());
        // The payload is turned into text with the platform default charset.
        helper.add("payload",new String(payload));
        return helper.toString();
    }
}
