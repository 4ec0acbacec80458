/*
 * Builds one shared heartbeat frame: start byte 2, then the six-byte header with opcode
 * HEARTBEAT_REQ and length 8, then end byte 3. The nested Holder class creates the instance when
 * it is first used, so getInstance always returns the same object.
 */
package com.tencent.oma.push.message;

import com.tencent.oma.push.message.MessageHeader.OpCode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HeartbeatRequest extends PushMessage {

    public static HeartbeatRequest getInstance() {
        return Holder.instance;
    }

    private HeartbeatRequest() {
        header.setOpCode(OpCode.HEARTBEAT_REQ);
        // 8 is the size of the whole frame: 1 start byte, 6 header bytes and 1 end byte.
        header.setLength((short) 8);
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // frame start
            dos.write(2);
            header.writeTo(dos);
            // frame end
            dos.write(3);
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null rather than an exception, so they must check for a missing frame.
            return null;
        } finally {
            try {
                dos.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final class Holder {
        private static final HeartbeatRequest instance = new HeartbeatRequest();
    }
}
