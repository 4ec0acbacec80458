/*
 * A server push decoded from a frame body: a flag byte, a four-byte sequence number, a two-byte
 * length, and that many bytes of UTF-8 text. parse reads these in order and keeps the header, and
 * getSeq and getPushMsg expose the decoded values.
 */
package com.tencent.oma.push.message;

import com.tencent.oma.push.util.Objects;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class PushRequest extends PushMessage {

    private byte flag;
    private int seq;
    private String pushMsg;

    public PushRequest(byte flag, int seq, String pushMsg) {
        this.flag = flag;
        this.seq = seq;
        this.pushMsg = pushMsg;
    }

    private PushRequest() {
        pushMsg = "";
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("flag", flag);
        helper.add("seq", seq);
        helper.add("pushMsg", pushMsg);
        return helper.toString();
    }

    public int getSeq() {
        return seq;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public static PushRequest parse(MessageHeader header, ByteBuffer body) {
        PushRequest request = new PushRequest();
        request.header = header;
        request.flag = body.get();
        request.seq = body.getInt();
        // Masking reads the length as unsigned, so 0xFFFF means 65535 rather than -1.
        int len = body.getShort() & 0xffff;
        // A length larger than what is left, e.g. 10 with only 4 bytes remaining, fails here
        // before the array is allocated.
        if (len > body.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] msg = new byte[len];
        body.get(msg);
        request.pushMsg = new String(msg, Charset.forName("utf-8"));
        return request;
    }
}
