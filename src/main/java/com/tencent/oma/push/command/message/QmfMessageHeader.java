/*
 * Fixed-layout binary header that comes before every message. It is written with DataOutputStream
 * and read from a ByteBuffer in the same field order; DataOutputStream is big-endian, so the
 * reading buffer must be big-endian too. The constructor sets constant defaults, initDefaults
 * copies per-client values from CommandConfig, and subclasses set command, sequence and length
 * before writeTo runs. With no token or reserve bytes the layout is 89 bytes, the HEADER_LEN that
 * the encoders add to the payload length.
 */
package com.tencent.oma.push.command.message;

import com.tencent.oma.push.command.CommandConfig;
import com.tencent.oma.push.util.Objects;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class QmfMessageHeader {
    /**
     * First byte on the wire, 0x13 for headers built here; readFrom stores whatever arrives
     * without checking it.
     */
    private byte magic;
    /**
     * 1+4+2+2+2+2+8+4+4+8+32+1+10+1+2+2+4 = 89: every fixed field plus the two length prefixes,
     * with empty token and reserve bodies.
     */
    public static final int HEADER_LEN = 89;
    // 包长度
    private int length;
    // 协议版本
    private short version;
    private short command;
    private short businessCommand;
    private short retVal;
    private long seq;
    private int flag;
    private int appId;
    private long uin;
    private byte[] guid;
    private byte platform;
    private byte[] appVersion;
    private byte env;
    private int encTokenLen;
    private byte[] encToken;
    private int reserveLen;
    private byte[] reserve;
    private int compactedLen;

    public byte getMagic() {
        return magic;
    }

    public int getLength() {
        return length;
    }

    public short getVersion() {
        return version;
    }

    public short getCommand() {
        return command;
    }

    public long getSeq() {
        return seq;
    }

    public byte getEnv() {
        return env;
    }

    public void setCommand(short command) {
        this.command = command;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public QmfMessageHeader() {
        this.magic = 0x13;
        this.version = 0x01;
        this.businessCommand = 0x00;
        this.retVal = 0x00;
        this.seq = 0x00;
        this.flag = 0x00;
        this.platform = 0x00;
        this.env = 0x00;
        this.encTokenLen = 0;
        this.reserveLen = 0;
        this.compactedLen = 0;
    }

    /**
     * Fills appId and uin from CommandConfig through Integer.valueOf. It then copies the UTF-8
     * bytes of the guid and app-version strings into zero-filled arrays of 32 and 10 bytes, so
     * longer strings are cut and shorter ones are padded with zeros. For example, a 5-byte version
     * string leaves bytes 5 to 9 as 0. writeTo needs both arrays to be non-null, so this must run
     * first; the CommandMessage constructor calls it.
     */
    public  static void initDefaults(QmfMessageHeader header) {
        header.appId = Integer.valueOf(CommandConfig.getVersion());
        header.uin = Integer.valueOf(CommandConfig.getFlag());
        byte[] guidBytes = CommandConfig.getPlatform().getBytes(
                Charset.forName("UTF-8"));
        header.guid = new byte[32]; // must be fixed length 32
        System.arraycopy(guidBytes, 0, header.guid, 0,
                Math.min(guidBytes.length, header.guid.length));
        byte[] appVerBytes = CommandConfig.getToken().getBytes(
                Charset.forName("UTF-8"));
        header.appVersion = new byte[10]; // must fixed length 10
        System.arraycopy(appVerBytes, 0, header.appVersion, 0,
                Math.min(appVerBytes.length, header.appVersion.length));
    }

    /**
     * Writes the fields in the order readFrom reads them. Lengths are masked to 16 bits, and the
     * token and reserve bodies are written only when their length is positive, so with the
     * defaults exactly HEADER_LEN bytes come out. length must already hold the full message size.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(magic);
        out.writeInt(this.length);
        out.writeShort(this.version);
        out.writeShort(this.command);
        out.writeShort(this.businessCommand);
        out.writeShort(this.retVal);
        out.writeLong(this.seq);
        out.writeInt(this.flag);
        out.writeInt(this.appId);
        out.writeLong(this.uin);
        out.write(this.guid);
        out.writeByte(this.platform);
        out.write(this.appVersion);
        out.writeByte(this.env);
        out.writeShort(this.encTokenLen & 0xffff);
        if ((this.encTokenLen & 0xffff) > 0) {
            out.write(this.encToken);
        }
        out.writeShort((this.reserveLen & 0xffff));
        if ((this.reserveLen & 0xffff) > 0) {
            out.write(this.reserve);
        }
        out.writeInt(this.compactedLen);
    }



    /**
     * Reads one header starting at the buffer's current position and leaves the position just
     * after it, where the body begins for CommandMessage.parse. The assert checks only when
     * assertions are enabled. Length prefixes are read as signed shorts, and token or reserve
     * bytes are consumed only when the value is positive.
     */
    public static QmfMessageHeader readFrom(ByteBuffer in) {
        assert in.remaining() >= HEADER_LEN;
        QmfMessageHeader header = new QmfMessageHeader();
        header.magic = in.get();
        header.length = in.getInt();
        header.version = in.getShort();
        header.command = in.getShort();
        header.businessCommand = in.getShort();
        header.retVal = in.getShort();
        header.seq = in.getLong();
        header.flag = in.getInt();
        header.appId = in.getInt();
        header.uin = in.getLong();
        header.guid = new byte[32]; // fixed length 32
        in.get(header.guid);
        header.platform = in.get();
        header.appVersion = new byte[10]; // fixed length 10
        in.get(header.appVersion);
        header.env = in.get();
        header.encTokenLen = in.getShort();
        if (header.encTokenLen > 0) {
            header.encToken = new byte[header.encTokenLen];
            in.get(header.encToken);
        }
        header.reserveLen = in.getShort();
        if (header.reserveLen > 0) {
            header.reserve = new byte[header.reserveLen];
            in.get(header.reserve);
        }
        header.compactedLen = in.getInt();
        return header;
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("magic",magic);
        helper.add("len",length);
        helper.add("version",version);
        helper.add("cmd",command);
        helper.add("bussinesscmd",businessCommand);
        helper.add("retval",retVal);
        helper.add("seq",seq);
        helper.add("flag",flag);
        helper.add("appid",appId);
        helper.add("uin",uin);
        // guid and appVersion are converted with the default charset, including their zero
        // padding.
        helper.add("guid",new String(guid));
        helper.add("platform",platform);
        helper.add("appver",new String(appVersion));
        helper.add("env",env);
        helper.add("encTokenLen",encTokenLen);
        helper.add("reserveLen",reserveLen);
        helper.add("compactedLen",compactedLen);
        return helper.toString();
    }
}
