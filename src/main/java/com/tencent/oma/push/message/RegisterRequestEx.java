/*
 * Builds the JCE registration frame. The PushRegisterRequest fields are JCE-encoded into a body,
 * which is wrapped with start byte 2, a header with opcode REGISTER_JCEREQ, and end byte 3.
 * Instances come only from MessageBuilder: its setters turn numbers into strings on the shared
 * request, and build returns that same object, so setters called after build change the message
 * already returned.
 */
package com.tencent.oma.push.message;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.message.MessageHeader.OpCode;
import com.tencent.oma.push.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RegisterRequestEx extends PushMessage {

    private PushRegisterRequest request;

    private RegisterRequestEx() {
        request = new PushRegisterRequest();
        header.setOpCode(OpCode.REGISTER_JCEREQ);
    }

    @Override
    public byte[] toBytes() {

        // The body is encoded first because its size is needed for the header length.
        JceOutputStream out = new JceOutputStream();
        request.writeTo(out);
        byte[] bodyBytes = out.toByteArray();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // The length covers the whole frame: the body, the start and end bytes, and the six header
        // bytes, so a 40-byte body gives 48. The short cast wraps for frames over 32767 bytes.
        short length = (short) (bodyBytes.length + 2 + 6);
        header.setLength(length);

        try {
            // frame start
            dos.writeByte(2);
            header.writeTo(dos);
            dos.write(bodyBytes);
            // frame end
            dos.write(3);
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            Log.d(e.toString());
            // On failure the error is logged and null is returned, so callers must check the
            // result.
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
        // The labels keep the binary message's field names: uin shows the qq string and did shows
        // the guid.
        helper.add("bid", request.bid);
        helper.add("uin", request.qq);
        helper.add("did", request.guid);
        helper.add("netstat", request.netState);
        helper.add("appver", request.appVer);
        helper.add("pushon", request.pushOn);
        helper.add("omgid", request.omgId);
        return helper.toString();
    }

    public static class MessageBuilder {

        private RegisterRequestEx message = new RegisterRequestEx();

        public MessageBuilder setBid(short bid) {
            // Numbers are stored as decimal strings, so a bid of 12 becomes "12" and -1 stays
            // "-1".
            message.request.bid = String.valueOf(bid);
            return this;
        }

        public MessageBuilder setUin(long uin) {
            message.request.qq = String.valueOf(uin);
            return this;
        }

        public MessageBuilder setGuid(String guid) {
            message.request.guid = guid;
            return this;
        }

        public MessageBuilder setNetState(int netState) {
            message.request.netState = String.valueOf(netState);
            return this;
        }

        public MessageBuilder setAppVer(String appVer) {
            message.request.appVer = appVer;
            return this;
        }

        public MessageBuilder setPushOn(String pushOn) {
            message.request.pushOn = pushOn;
            return this;
        }

        public MessageBuilder setOmgId(String omgId) {
            message.request.omgId = omgId;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy.
         */
        public RegisterRequestEx build() {
            return message;
        }
    }
}
