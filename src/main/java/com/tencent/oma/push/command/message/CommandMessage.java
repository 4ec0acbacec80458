/*
 * Base for every protocol message. Each instance starts with a header filled with defaults, and
 * parse turns an already-read header and its body buffer into the matching response subclass.
 */
package com.tencent.oma.push.command.message;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;

import java.nio.ByteBuffer;

public abstract class CommandMessage implements IMessage {


    public interface OpCode {
    }

    protected QmfMessageHeader header;

    public CommandMessage() {
        header = new QmfMessageHeader();
        QmfMessageHeader.initDefaults(header);
    }

    public short getCommand() {
        return header.getCommand();
    }

    public long getSeq() {
        return header.getSeq();
    }

    /**
     * Returns null by default; request subclasses override it, and decoded responses keep this
     * default.
     */
    public byte[] encode() {
        return null;
    }

    @Override
    public String toString() {
        return header.toString();
    }

    public static CommandMessage parse(QmfMessageHeader header,
                                       ByteBuffer buffer) {
        // The short command is sign-extended when widened to int, so the mask restores the
        // unsigned value. For example, 0xef01 read as the short -4351 becomes 61185, which matches
        // case 0xef01. Unknown commands are logged and return null.
        int command = header.getCommand() & 0x00ffff;
        CommandMessage msg = null;
        switch (command) {
            case 0xef01:
                msg = RegisterResponse.decode(header, buffer);
                break;
            case 0xef02:
                msg = HeartbeatResponse.decode(header, buffer);
                break;
            case 0xef04:
                msg = IpFetchResponse.decode(header, buffer);
                break;
            case 0xef05:
                msg = CommandPushMessage.decode(header, buffer);
                break;
            default:
                Log.d("receive unknown response : " + command);
        }
        return msg;
    }


}
