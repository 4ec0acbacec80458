/*
 * A heartbeat request is only a header with command 0xef02 followed by a single 0x03 terminator.
 * With no token or reserve bytes in the header, it encodes to a fixed 90 bytes.
 */
package com.tencent.oma.push.command.message;

import com.tencent.oma.push.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HeartbeatRequest extends CommandMessage {

    public HeartbeatRequest() {
        this.header.setCommand((short) 0xef02);
        // header plus the one-byte terminator
        this.header.setLength(QmfMessageHeader.HEADER_LEN + 1);
    }

    @Override
    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        try {
            header.writeTo(dos);
            // The same terminator byte ends every JCE payload request.
            dos.writeByte((byte) 0x03);
            dos.flush();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                dos.close();
            } catch (IOException e) {
                //ignore
            }
        }

        // Reached only when writing failed, in which case the caller receives null instead of
        // bytes.
        return null;
    }


    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("header",header.toString());
        return toStringHelper.toString();
    }
}
