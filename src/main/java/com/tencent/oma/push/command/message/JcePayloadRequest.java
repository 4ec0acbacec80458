/*
 * Shared encoder for requests whose body is JCE. Subclasses write their fields in writePayload,
 * and encode sets the header length, then lays out the header, the payload and a 0x03 terminator.
 */
package com.tencent.oma.push.command.message;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.oma.log.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class JcePayloadRequest extends CommandMessage {


    public abstract void writePayload(JceOutputStream stream);

    @Override
    public byte[] encode() {

        JceOutputStream out = new JceOutputStream();
        writePayload(out);
        byte[] encodePayload = out.toByteArray();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(output);
        // total length: header, payload and terminator byte
        int length = encodePayload.length + QmfMessageHeader.HEADER_LEN + 1;
        // This must be set before writeTo, because length is the second header field. For example,
        // a 20-byte payload gives 20 + 89 + 1 = 110.
        header.setLength(length);

        try {
            header.writeTo(dataOut);
            dataOut.write(encodePayload);
            dataOut.writeByte(0x03);
            dataOut.flush();
            return output.toByteArray();
        } catch (IOException e) {
            Log.d(e.toString());
        } finally {
            try {
                dataOut.close();
            } catch (IOException e) {
                // ignore
            }
        }
        // Null signals a write failure; the exception has already been logged.
        return null;
    }

}
