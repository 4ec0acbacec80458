/*
 * Decodes the server's answer to a register request. The body buffer is read as a JCE
 * registerResponse, the already-parsed header is kept, and getCode exposes the decoded code.
 */
package com.tencent.oma.push.command.message;

import com.qq.taf.jce.JceInputStream;
import com.tencent.oma.push.command.regJce.registerResponse;
import com.tencent.oma.push.util.Objects;

import java.nio.ByteBuffer;

public class RegisterResponse extends CommandMessage {

    private registerResponse response = new registerResponse();

    public int getCode() {
        return response.getCode();
    }

    public static  RegisterResponse decode(QmfMessageHeader header,
                                           ByteBuffer buffer) {
        // Reads from the buffer that CommandMessage.parse hands over, starting at its current
        // position, which is just past the header.
        JceInputStream jce = new JceInputStream(buffer);
        RegisterResponse msg = new RegisterResponse();
        msg.response.readFrom(jce);
        msg.header=header;
        return msg;
    }
    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("code",response.getCode());
        toStringHelper.add("header",header.toString());
        return toStringHelper.toString();
    }
}
