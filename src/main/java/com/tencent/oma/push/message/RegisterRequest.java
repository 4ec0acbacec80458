/*
 * Builds a deprecated binary registration frame: start byte 2, the header with opcode
 * REGISTER_REQ, a short bid, a long uin, 32 did bytes, a four-byte reserved int, one length byte,
 * the auth bytes, and end byte 3. The length is computed inside toBytes, so it always matches the
 * current auth size.
 */
package com.tencent.oma.push.message;

import com.tencent.oma.push.message.MessageHeader.OpCode;
import com.tencent.oma.push.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

@Deprecated
public class RegisterRequest extends PushMessage {

    private short bid;
    private long uin;
    /**
     * Always written as a full 32 bytes, so this part of the frame has a fixed size.
     */
    private byte[] did = new byte[32];
    private int reserved;
    /**
     * Its length is written as a single byte, so only the low eight bits of the length are sent.
     */
    private byte[] auth = "AUTH_KEY_PLACEHOLDER".getBytes(Charset.forName("utf-8"));

    private RegisterRequest() {
        header.setOpCode(OpCode.REGISTER_REQ);
    }

    public static class MessageBuilder {

        private RegisterRequest message = new RegisterRequest();


        public MessageBuilder() {

        }

    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // The sum adds start 1, uin 8, bid 2, did 32, reserved 4, auth length 1, the auth bytes,
        // end 1 and header 6; with a 20-byte auth this gives 75.
        short length = (short) (1 + 8 + 2 + 32 + 4 + 1 + auth.length + 1 + 6);
        header.setLength(length);

        try {
            // frame start
            dos.writeByte(2);
            header.writeTo(dos);
            dos.writeShort(bid);
            dos.writeLong(uin);
            dos.write(did);
            dos.writeInt(reserved);
            dos.writeByte(auth.length);
            dos.write(auth);
            // frame end
            dos.writeByte(3);
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                dos.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("bid", bid);
        helper.add("uin", uin);
        helper.add("did", did);
        helper.add("reserved", reserved);
        helper.add("auth", auth);
        return helper.toString();
    }
}
