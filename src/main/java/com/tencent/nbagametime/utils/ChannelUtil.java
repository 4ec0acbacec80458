/*
 * Reads the app's distribution channel from the installed APK, opened as a zip archive. It finds
 * the first entry whose name starts with META-INF/ plus the key and returns the part of that name
 * after its first underscore. A non-empty channel is kept in a static field, so later calls return
 * it without reopening the archive.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取apk渠道
 */

public class ChannelUtil {
    private static String channel;

    // 从 apk 中获取渠道名
    public static String getChannel(Context context, String defaultV) {
        if (!TextUtils.isEmpty(channel)) return channel;
        // An empty result is stored too, so isEmpty stays true and every later call rescans the
        // APK and falls back to defaultV.
        channel = readApkMetaValue(context, "nbachannel");
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        return defaultV;
    }

    private static String readApkMetaValue(Context ct, String keyName) {
        String apkPath = ct.getApplicationInfo().sourceDir;
        String PREFIX = "META-INF/" + keyName; //渠道信息存放的文件名前缀
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ee = (ZipEntry) entries.nextElement();
                String entryName = ee.getName();
                if (entryName.startsWith(PREFIX)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 渠道名为文件名中第一个 "_" 之后的部分
        String[] split = ret.split("_");

        // For an entry named META-INF/<key>_store_a, split gives three parts, and the substring
        // after the first part plus its underscore is store_a. If no entry matches, ret stays
        // empty, split yields one part, and an empty string is returned.
        if (split != null && split.length >= 2) {
            return ret.substring(split[0].length() + 1);
        } else {
            return "";
        }
    }
}
