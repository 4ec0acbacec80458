package com.tencent.nbagametime.utils;

import android.content.Context;

import java.io.File;

/** The older screens' name for {@link com.jalmetec.library.utils.FileUtil}. */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isStorageAvailable() {
        return com.jalmetec.library.utils.FileUtil.isStorageAvailable();
    }

    public static File getSaveDir(Context context) {
        return com.jalmetec.library.utils.FileUtil.getSaveDir(context);
    }

    /** Whether DownloadService's file of this name is there with the full size (bytes). */
    public static boolean isFileComplete(Context context, String fileName, long size) {
        File file = new File(com.jalmetec.library.utils.FileUtil.getFileDownloadDir(context), fileName);
        return file.isFile() && file.length() == size;
    }
}
