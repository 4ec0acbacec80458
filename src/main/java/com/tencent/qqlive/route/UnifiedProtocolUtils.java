/*
 * Wraps a serialized RequestCommand into a binary unified-protocol packet and unwraps response
 * packets back to raw JCE bytes. On the way out, the JCE bytes get a 16-byte fixed header and a
 * one-byte trailer, are GZIP-compressed, and are placed after an 85-byte packet header and a
 * four-byte length; the total length is written in last. On the way in, the header is checked
 * field by field, the body is cut out and decompressed when flagged, and the fixed header and
 * trailer are stripped. Decoding reports failure by returning null, and for some failures also
 * puts a code in err[0].
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.route.jce.RequestCommand;
import com.tencent.qqlive.utils.CompressUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

class UnifiedProtocolUtils {
    // 统一协议定义
    // 协议头
    private static final byte MAGIC = 0x13;
    private static final byte VER = 1;
    /**
     * Written with writeShort, so only its low 16 bits go out; decoding compares the masked 16-bit
     * value with it.
     */
    private static final int CMD = 0xFF01;
    // 固定协议头尾标识
    private static final byte FIXED_MAGIC = 0x26;
    private static final byte FIXED_ETX = 0x28;
    private static final byte ETX = 0x3;

    public static final int ERROR_CODE_INVALID_USER = 15006; // 当前用户不合法或未登录

    private static final int FLAG_NOSERVICE = 0x80000000;//session无用户(无session和无echokey)
    private static final int FLAG_PING = 0x100;//PING
    private static final int FLAG_NEW_PROTOCOL = 0x200;//当前两比特有值代表包体是三期，否则是单一压缩算法
    private static final int FLAG_ALGORITHM_SNAPPY = 0x4;
    private static final int FLAG_ALGORITHM_ZLIB = 0x8;
    private static final int FLAG_ALGORITHM_GZIP = 0x10;

    private static final int FLAG_UPCOMPRESS = 1;
    /**
     * Bit in the response COMPRESS field meaning the body is compressed; when it is set, the GZIP
     * bit must be set too.
     */
    private static final int FLAG_DOWNCOMPRESS = 2;

    /**
     * 编码统一协议请求数据.
     *
     * @param requestData 请求包
     * @return 经过编码后的请求数据包
     */
    public static byte[] encodeUnifiedRequest(RequestCommand requestData, long requestUniqueId) {
        byte[] data = ProtocolPackage.buildPostData(requestData);
        if (data == null) {
            return null;
        }
        // The fixed header is added before compression, so the length written below includes those
        // 17 extra bytes.
        byte[] body = prependFixedHeader(data);

        ByteArrayOutputStream baos = new ByteArrayOutputStream(50 + body.length);
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // 包头部分
            dos.writeByte(MAGIC);
            // Placeholder at byte offset 1, overwritten once the final packet size is known.
            dos.writeInt(0);// 整个包长度,后面根据写入数据修正
            dos.writeShort(VER);
            dos.writeShort(CMD);
            // requestData.head must be non-null here; its cmdId is cut to 16 bits.
            dos.writeShort(requestData.head.cmdId);
            dos.writeShort(0); // 请求一般填0；返回时错误码
            dos.writeLong(requestUniqueId);
            dos.writeInt(531);
            dos.writeInt(RouteConfig.getQmfAppId());
            dos.writeLong(RouteConfig.getLoginQQUin());// 登陆前无UIN传0
            // GUID
            writeStringBytes(dos, requestData.head.guid, 32);
            // PLATFORM
            dos.writeByte(RouteConfig.getQmfPlatform());
            //APPVERCODE
            dos.writeInt(RouteConfig.getAppVerCode());
            //SESSION
            writeStringBytes(dos, null, 6);
            dos.writeByte(0); // 功能类型填0
            dos.writeShort(0); // 功能ENCODING
            dos.writeShort(0); // 功能COMPRESS
            //包体部分
            dos.writeInt(body.length); // 解压缩后的jce包体长度
            byte[] gzipBuffer = CompressUtils.compressGZIP(body);
            // A compression failure gives null instead of a packet with an empty body.
            if (gzipBuffer == null) {
                // 压缩失败
                return null;
            }
            dos.write(gzipBuffer);
            // 包尾部分
            dos.writeByte(ETX);

            dos.close();

            byte[] packageBuffer = baos.toByteArray();
            // 重新设置报文长度, 从1开始修改 int类型
            ByteBuffer byteBuffer = ByteBuffer.wrap(packageBuffer);
            // The absolute put at index 1 leaves the buffer position alone. For example, a 10-byte
            // GZIP body gives 85 + 4 + 10 + 1 = 100 bytes, so 100 is written at offsets 1 to 4.
            byteBuffer.putInt(1, packageBuffer.length);
            return byteBuffer.array();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 数据写入,用于字符串固定长度数据写入。<br/>
     * <dd>
     * 因为固定长度不可超过设定长度，所以写入字符串之后有可能需要进行填0操作。 <br/>
     * 当字符串不存在时（字符串字节数组长度等于0），直接填0固定长度数据 &nbsp;
     *
     * @param outputStream OutputStream
     * @param value        需要写入的字符串
     * @param length       写入的固定长度
     * @throws IOException
     */
    private static void writeStringBytes(OutputStream outputStream,
                                         String value, int length) throws IOException {
        // A zero or negative length writes nothing, even for a non-null string.
        if (length <= 0) return;
        byte[] buffer = null;
        int strLen = 0;
        if (value != null) {
            buffer = value.getBytes("UTF-8");
            strLen = buffer.length;
        }

        int position = 0;
        if (strLen >= length) {
            outputStream.write(buffer, 0, length);
        } else {
            if (strLen > 0) {
                outputStream.write(buffer, 0, strLen);
                position += strLen;
            }

            // Example: "abc" with length 6 writes 61 62 63 00 00 00.
            for (int i = position; i < length; i++) {
                outputStream.write(0);
            }
        }
    }

    // 固定协议头尾
    private static byte[] prependFixedHeader(byte[] buffer) {
        // The 17 extra bytes are magic 1, length 4, the byte 1, ten zero bytes and the trailer 1.
        // So 100 JCE bytes give a 117-byte block that stores 117 in its length field.
        int length = buffer.length + 17;
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        byteBuffer.put(FIXED_MAGIC);
        byteBuffer.putInt(length);
        byteBuffer.put((byte) 1);
        // Skipping ahead leaves the ten newly allocated bytes as zeros.
        byteBuffer.position(byteBuffer.position() + 10);
        byteBuffer.put(buffer);
        byteBuffer.put(FIXED_ETX);
        return byteBuffer.array();
    }

    /**
     * 解码统一协议数据包.
     *
     * @param data 网络返回的原始二进制数据包
     * @param err  出错时写入err[0]的错误码
     * @return 解码后的Jce数据包, 失败时返回null
     */
    public static byte[] decodeUnifiedResponse(byte[] data, int[] err) {
        // err must hold at least one element. Failures on magic, length, CMD or APPID return null
        // without touching err[0], so it keeps its earlier value.
        if (data == null || data.length == 0) return null;
        int dataLength;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // check magic
        if (buffer.get() != MAGIC) {
            return null;
        }
        // check data length
        dataLength = buffer.getInt();
        // The length field must equal the array length exactly, so truncated or joined buffers are
        // rejected.
        if (dataLength != data.length) {
            return null;
        }
        // VERSION
        buffer.getShort();
        // CMD
        int cmdId = buffer.getShort() & 0XFFFF;
        if (cmdId != CMD) {
            return null;
        }
        //  cErrCode ENCODING
        buffer.getShort();
        //SysReturnCode  nbRetFlag
        int retFlag = buffer.getShort() & 0XFFFF;
        // A non-zero return flag from the server is passed on to the caller in err[0].
        if (retFlag != 0) {
            err[0] = retFlag;
            return null;
        }
        //读(short)0（保留字）或(long)保留字
        buffer.getLong();
        // 功能COMPRESS
        int compress = buffer.getInt();
        boolean resOK = true;
        // Example: compress 0x12 sets both the download-compress and GZIP bits and passes. 0x02
        // alone sets err[0] to -867. Without bit 0x2, the body is taken as uncompressed.
        if ((compress & FLAG_DOWNCOMPRESS) > 0) {
            //回包压缩打开
            if ((compress & FLAG_ALGORITHM_GZIP) <= 0) {
                err[0] = -867;
                resOK = false;
            }
        }
        // 错误码不为0，数据包无效直接结束本次解析
        if (!resOK) return null;
        // APPID
        int appId = buffer.getInt();
        if (appId != RouteConfig.getQmfAppId()) {
            return null;
        }
        //QQ
        buffer.getLong();
        // GUID byte[32]
        buffer.position(buffer.position() + 32);
        // cPlatformID
        buffer.get();
        // 应用VERCODE SESSION(保留6个字节) SERVICETYPE ENCODING COMPRESS
        buffer.position(buffer.position() + 10);
        // cCarryFlag
        buffer.get();
        //nbHeaderExtLen
        int headerExtLen = buffer.getShort() & 0XFFFF;
        //跳过包头扩展字段
        buffer.position(buffer.position() + headerExtLen);
        //nbDataExtLen
        int dataExtLen = buffer.getShort() & 0XFFFF;
        //跳过包体扩展字段
        buffer.position(buffer.position() + dataExtLen);
        //jceLen
        int jceLen = buffer.getInt();
        // The body is copied from offset 89 + headerExtLen + dataExtLen up to the byte before ETX.
        // For example, it starts at offset 89 when both are 0.
        int dataLen = 4 + 83 + headerExtLen + (2 + dataExtLen);
        // 包尾应该是ETX
        if (buffer.get(data.length - 1) != ETX) {
            err[0] = -869;
            return null;
        }
        // 最后读取数据及ext结束的位置数据
        int remainLen = data.length - dataLen - 1;
        if (remainLen <= 0) {
            err[0] = -868;
            return null;
        }
        // 数据包体数据
        byte[] dataBody = new byte[remainLen];
        System.arraycopy(data, (dataLen), dataBody, 0, remainLen);
        // jceLen is checked only when the body was compressed.
        return getJceDataFromBuffer(dataBody, (compress & FLAG_DOWNCOMPRESS) > 0, jceLen, err);
    }

    private static byte[] getJceDataFromBuffer(byte[] dataBody, boolean isDowncompress, int jceLen,
                                               int[] err) {
        byte[] gzipPackage = null;
        // 做解压缩处理
        if (dataBody == null) {
            err[0] = -871;
            return null;
        } else if (isDowncompress) {
            gzipPackage = CompressUtils.decompressGZIP(dataBody);
            if (gzipPackage != null) {
                // The decompressed size must equal jceLen; otherwise the packet counts as corrupt.
                if (gzipPackage.length != jceLen) {
                    // 解压缩异常
                    err[0] = -871;
                    return null;
                }
            } else {
                // 解压缩异常
                err[0] = -871;
                return null;
            }
        } else {
            gzipPackage = dataBody;
        }
        //解包完成后，截断固定长度协议头尾
        ByteBuffer buffer = ByteBuffer.wrap(gzipPackage);
        // Always 16, matching the bytes prependFixedHeader writes before the JCE data. The length
        // field inside the fixed header is not compared.
        int headerLen = buffer.position() + 8 + 8;
        if (buffer.get() != FIXED_MAGIC) {
            err[0] = -869;
            return null;
        }
        if (buffer.get(gzipPackage.length - 1) != FIXED_ETX) {
            err[0] = -869;
            return null;
        }
        // 最后读取数据及ext结束的位置数据
        int remainLen = gzipPackage.length - headerLen - 1;
        if (remainLen <= 0) {
            err[0] = -869;
            return null;
        }
        byte[] jceData = new byte[remainLen];
        System.arraycopy(gzipPackage, headerLen, jceData, 0, remainLen);
        return jceData;
    }
}
