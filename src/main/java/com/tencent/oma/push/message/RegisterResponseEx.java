/*
 * Wraps a JCE-decoded PushRegisterResponse. parse decodes the body into the struct and keeps the
 * header, and getResult exposes the status.
 */
package com.tencent.oma.push.message;

import com.qq.taf.jce.JceInputStream;
import com.tencent.oma.push.util.Objects;

import java.nio.ByteBuffer;

public class RegisterResponseEx extends PushMessage {

    private PushRegisterResponse response = null;

    private RegisterResponseEx() {
    }

    public int getResult() {
        // Only the low eight bits of the status are kept, so 257 reads as 1 and -1 reads as 255.
        return (response.status & 0xff);
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        // If no response is set, the result prints as empty instead of calling getResult.
        helper.add("result", response == null ? "" : getResult());
        return helper.toString();
    }

    public static RegisterResponseEx parse(MessageHeader header, ByteBuffer body) {
        JceInputStream jceInput = new JceInputStream(body);
        PushRegisterResponse response = new PushRegisterResponse();
        response.readFrom(jceInput);
        RegisterResponseEx message = new RegisterResponseEx();
        message.response = response;
        message.header = header;
        return message;
    }
}
