/*
 * Base type of the push protocol messages. Each message owns a MessageHeader and exposes its
 * opcode, and toBytes returns null unless a subclass overrides it. parseMessage chooses a subclass
 * parser from the incoming header's opcode and hands it the header and body.
 */
package com.tencent.oma.push.message;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;

import java.nio.ByteBuffer;

public abstract class PushMessage implements IMessage {

    protected MessageHeader header;

    public PushMessage() {
        this.header = new MessageHeader();
    }

    public short getOpCode() {
        return header.getOpCode();
    }

    public byte[] toBytes() {
        return null;
    }

    public static PushMessage parseMessage(MessageHeader header, ByteBuffer body) {
        PushMessage message = null;

        // The mask widens the short without sign extension, so an opcode such as 0x8001 becomes
        // 32769 instead of going negative.
        int opCode = header.getOpCode() & 0xffff;
        switch (opCode) {
            case MessageHeader.OpCode.HEARTBEAT_RSP:
                message = HeartbeatResponse.create(header, body);
                break;
            case MessageHeader.OpCode.REGISTER_RSP:
                message = RegisterResponse.parse(header, body);
                break;
            case MessageHeader.OpCode.PUSH_REQ:
                message = PushRequest.parse(header, body);
                break;
            case MessageHeader.OpCode.REGISTER_JCERSP:
                message = RegisterResponseEx.parse(header, body);
                break;
            // Unknown opcodes are logged and produce null, so callers must check the result.
            default:
                Log.d("receive unknown response : " + opCode);
                break;
        }

        return message;
    }
}
