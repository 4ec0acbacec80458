/*
 * Wraps the QADFileUtil and QADProtocolPackageHelper file calls in a lock per path, so reads,
 * writes and deletes of the same path string within a process run one at a time. The lock is the
 * interned path string, which equal strings share. Two different spellings of one file, such as a
 * relative and an absolute path, take different locks.
 */
package com.tencent.qqlive.qadconfig.util;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;

/**
 *
 * 封装 QADFileUtil, 使用synchronized周知了
 */

public class QADSyncFileUtil {

    public static boolean deleteFile(String filePath) {
        // Null or empty paths fail before any lock is taken, which also keeps intern from being
        // called on null.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        synchronized (filePath.intern()) {
            return QADFileUtil.deleteFile(filePath);
        }
    }

    public static boolean writeFile(byte[] data, String filePath) {
        if (data == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        synchronized (filePath.intern()) {
            return QADFileUtil.write2File(data, filePath);
        }
    }

    public static String readFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        synchronized (filePath.intern()) {
            return QADFileUtil.read(filePath);
        }
    }


    public static boolean readCache(final JceStruct struct, final String filePath) {
        if (struct == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        synchronized (filePath.intern()) {
            return QADProtocolPackageHelper.readFromCache(struct, filePath);
        }
    }

    public static boolean writeCache(final JceStruct struct, final String filePath) {
        if (struct == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        synchronized (filePath.intern()) {
            return QADProtocolPackageHelper.writeToCache(struct, filePath);
        }
    }
}
