package com.jalmetec.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders, made on first use: files under the app's external files folder (its internal
 * one when there is no external storage), caches under its cache folder.
 */
public final class FileUtil {
    private FileUtil() {
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File files(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getStorageDir(Context context) {
        return files(context);
    }

    public static File getSaveDir(Context context) {
        return files(context);
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getDownloadDir(Context context) {
        return dir(files(context), "download");
    }

    public static File getFileDownloadDir(Context context) {
        return dir(files(context), "files");
    }

    public static File getImageDownloadDir(Context context) {
        return dir(files(context), "images");
    }

    public static File getShareImageDir(Context context) {
        return dir(files(context), "share");
    }

    public static File getPopAdsDir(Context context) {
        return dir(files(context), "popads");
    }

    public static File getGifCacheDir(Context context) {
        return dir(context.getCacheDir(), "gif");
    }

    /** The GIF at this address has been downloaded into the GIF cache (named by the address's hashCode). */
    public static boolean isFileCached(String url) {
        Context context = Utils.getContext();
        return url != null && context != null && new File(getGifCacheDir(context), String.valueOf(url.hashCode())).exists();
    }

    public static boolean exists(String url) {
        return isFileCached(url);
    }
}
