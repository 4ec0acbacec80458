/*
 * Holds the six-byte header that starts every frame: length, version and opcode, each 16 bits.
 * writeTo and parse handle the fields in the same order, so a header written by one can be read
 * back by the other. Version defaults to 200 and has no setter; parse replaces it with whatever
 * value the peer sent.
 */
package com.tencent.oma.push.message;

import com.tencent.oma.push.util.Objects;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MessageHeader {

    private short length;
    private short version = 200;

    private short opCode;

    public void writeTo(DataOutputStream dos) throws IOException {
        dos.writeShort(length);
        dos.writeShort(version);
        dos.writeShort(opCode);
    }

    public static MessageHeader parse(ByteBuffer bb) {
        MessageHeader header = new MessageHeader();
        // Consumes six bytes from the buffer's position; a buffer with fewer bytes left throws
        // BufferUnderflowException.
        header.length = bb.getShort();
        header.version = bb.getShort();
        header.opCode = bb.getShort();
        return header;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public short getOpCode() {
        return opCode;
    }

    public void setOpCode(short opCode) {
        this.opCode = opCode;
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("length", length);
        helper.add("version", version);
        helper.add("opCode", opCode);
        return helper.toString();
    }

    public static interface OpCode {
        /**
         * Request and reply share one value for register, heartbeat and JCE register, so each of
         * these constants stands for both directions; only push has separate request and reply
         * codes.
         */
        public static short REGISTER_REQ = 0x0111;
        public static short REGISTER_RSP = 0x0111;
        public static short HEARTBEAT_REQ = 0x0102;
        public static short HEARTBEAT_RSP = 0x0102;

        public static short PUSH_REQ = 0x0203;
        public static short PUSH_RSP = 0x0204;

        public static short REGISTER_JCEREQ = 0x0701;
        public static short REGISTER_JCERSP = 0x0701;
    }
}
