/*
 * Converts JCE structs to and from UTF-8 encoded bytes, either to copy one struct into another or
 * to keep them in cache files. readFromCache and writeToCache move the bytes through QADFileUtil
 * and report failure as false instead of throwing.
 */
package com.tencent.qqlive.qadconfig.util;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QADProtocolPackageHelper {

    public final static String ServerEncoding = "utf-8";

    /**
     * Struct 的克隆操作。
     *
     *
     * @param src  源结构
     * @param dst  目标结构
     * @return 操作结果标识 true-成功  false-失败
     */
    public static boolean clone(JceStruct src, JceStruct dst) {
        // Both structs must have the same runtime class, because the bytes that src writes are
        // read back by dst's own readFrom.
        if (null == src || null == dst ||
                false == src.getClass().equals(dst.getClass())) {
            return false;
        }

        try {

            JceOutputStream output = new JceOutputStream();
            output.setServerEncoding(ServerEncoding);

            src.writeTo(output);
            byte[] structByte = output.toByteArray();

            JceInputStream inStream = new JceInputStream(structByte);
            inStream.setServerEncoding(ServerEncoding);

            dst.readFrom(inStream);
        } catch (Exception e) {
            // Any failure returns false; dst may already hold some of src's fields.
            return false;
        }
        return true;
    }

    /**
     * 从缓存文件中读取协议包数据
     */
    public static boolean readFromCache(JceStruct struct, String filePath) {
        boolean ret = false;
        if (null != struct && !TextUtils.isEmpty(filePath)) {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            if (QADFileUtil.readFile(filePath, bs)) {
                // bs starts empty, so a non-zero size here means bytes came from the file.
                if (bs.size() > 0) {
                    try {
                        JceInputStream ins = new JceInputStream(bs.toByteArray());
                        ins.setServerEncoding(ServerEncoding);

                        // If readFrom throws, false is returned, but struct may already be partly
                        // filled.
                        struct.readFrom(ins);

                        ret = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            bs.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return ret;
    }

    public static boolean writeToCache(JceStruct struct, String filePath) {
      boolean bRet = false;
      if (null != struct && !TextUtils.isEmpty(filePath)) {
          // Exceptions and OutOfMemoryError from encoding or writing are absorbed and reported as
          // false.
          try {
              byte[] bb = jceStructToUTF8Byte(struct);
              // An empty encoding is not written, so the cache file is left as it was.
              if (null != bb && bb.length > 0) {
                  // The byte-array write2File deletes any existing file first, so the cache is
                  // replaced rather than kept.
                  bRet = QADFileUtil.write2File(bb, filePath);
              }
          } catch (Exception e) {
          } catch (OutOfMemoryError e){

          }
      }
      return bRet;
    }

    /**
     * 将jceStruct解析成UTF8编码格式的byte数组
     */
    public static byte[] jceStructToUTF8Byte(JceStruct jceStruct) {
        if (null == jceStruct) {
            return null;
        }

        JceOutputStream output = new JceOutputStream();
        output.setServerEncoding(ServerEncoding);
        jceStruct.writeTo(output);

        byte bb[] = output.toByteArray();
        return bb;
    }
}
