/*
 * Queues GIF downloads on one background worker and stores each under the cache directory.
 * startCache builds the target file from the address's hashCode on the caller's thread. download,
 * run later on the worker, streams the body into a .part file and renames it to the target only
 * after the whole body was copied, so a reader never finds a half-written GIF.
 */
package com.tencent.nbagametime.service;

import android.content.Context;
import android.text.TextUtils;

import com.jalmetec.library.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a list row's GIF into the GIF cache (FileUtil.getGifCacheDir, named by the address's
 * hashCode), off the main thread, so the row can play it once FileUtil.exists(url) says so. A
 * failed download leaves no file behind.
 */
public class GifCacheService {
    /**
     * One worker thread runs every download in queue order, and only that thread touches client,
     * so the lazy creation below needs no lock.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;

    private GifCacheService() {
    }

    public static void startCache(Context context, final String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        final File target = new File(FileUtil.getGifCacheDir(context.getApplicationContext()), String.valueOf(url.hashCode()));
        EXECUTOR.execute(() -> download(url, target));
    }

    private static void download(String url, File target) {
        // A second request for the same address, queued behind the first, finds the file the first
        // one wrote and returns without downloading.
        if (target.exists()) return;
        if (client == null) client = new OkHttpClient();
        File part = new File(target.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (!part.renameTo(target)) part.delete();
        } catch (Exception e) {
            part.delete();
        }
    }
}
