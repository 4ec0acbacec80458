/*
 * Acknowledges a push by its sequence number. The frame is start byte 2, the six-byte header with
 * opcode PUSH_RSP, the four-byte seq, and end byte 3.
 */
package com.tencent.oma.push.message;

import com.tencent.oma.push.message.MessageHeader.OpCode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PushAckResponse extends PushMessage {

    private int seq;

    public PushAckResponse(int seq) {
        this.seq = seq;
        header.setOpCode(OpCode.PUSH_RSP);
        // 12 is the full frame size: 1 + 6 + 4 + 1 bytes.
        header.setLength((short) 12);
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // frame start
            dos.write(2);
            header.writeTo(dos);
            dos.writeInt(seq);
            // frame end
            dos.write(3);
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // As in the other toBytes methods, failure yields null.
            return null;
        } finally {
            try {
                dos.close();
            } catch (IOException ignored) {
            }
        }
    }
}
