/*
 * Returns FileUtil's image download folder, created on first use, under two more names for callers
 * of this class.
 */
package com.jalmetec.library.utils;

import android.content.Context;

import java.io.File;

public final class ExFileUtil {
    private ExFileUtil() {
    }

    public static File getImageDownloadDir(Context context) {
        return FileUtil.getImageDownloadDir(context);
    }

    public static File getImageDir(Context context) {
        return FileUtil.getImageDownloadDir(context);
    }
}
