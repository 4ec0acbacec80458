/*
 * Deprecated registration reply whose body is a single result byte. parse reads that byte and
 * keeps the header, and toString reports the result.
 */
package com.tencent.oma.push.message;

import com.tencent.oma.push.util.Objects;

import java.nio.ByteBuffer;

@Deprecated
public class RegisterResponse extends PushMessage {

    private byte result;

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("result", result);
        return helper.toString();
    }

    public static RegisterResponse parse(MessageHeader header, ByteBuffer body) {
        RegisterResponse response = new RegisterResponse();
        // An empty body throws BufferUnderflowException.
        response.result = body.get();
        response.header = header;
        return response;
    }
}
