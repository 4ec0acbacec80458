/*
 * Caches a remote video in the cache directory under a file name derived from its URL. download
 * returns an existing non-empty file at once. Otherwise HttpDownloader writes to a temp file named
 * with the URL key and the current millis. That file is renamed to the final name on success and
 * deleted on error. ACTIVE_TEMP_PATHS is shared by all instances so that the sweep of old temp
 * files spares downloads still running.
 */
package com.lornetec.live800lib.video.cache;

import android.text.TextUtils;

import com.lornetec.live800lib.util.FileNameUtil;
import com.lornetec.live800lib.util.StoragePathHelper;
import com.lornetec.live800lib.util.download.HttpDownloader;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/*视频文件缓存*/
public class VideoDownloader {

    private String remoteUrl;
    private String fileName;
    private DownloadCallback callback;
    private Exception lastError;

    /**
     * Static and synchronized because downloads of the same URL from different instances and
     * callback threads add and remove entries concurrently.
     */
    private static final Set<String> ACTIVE_TEMP_PATHS = Collections.synchronizedSet(new HashSet<String>());


    public VideoDownloader(String remoteUrl) {
        if (TextUtils.isEmpty(remoteUrl)) {
            throw new IllegalArgumentException("file remote url is empty.");
        }
        this.remoteUrl = remoteUrl;
        this.fileName = FileNameUtil.toFileName(remoteUrl);
    }

    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    private String getFinalPath() {
        return new File(StoragePathHelper.getInstance().getCacheDir().getPath() + File.separator + fileName).getPath();
    }

    /**
     * The millis suffix gives each download its own file, so concurrent downloads of one URL
     * started in different milliseconds do not share a temp file.
     */
    private String getTempPath() {
        String fileName = this.fileName + "-" + System.currentTimeMillis();
        return new File(StoragePathHelper.getInstance().getCacheDir().getPath() + File.separator + fileName).getPath();
    }

    /**
     * Deletes every temp file for this URL, such as one left by a download that never reached its
     * callbacks, except paths registered as active.
     */
    private void clearTempFiles() {
        String prefix = fileName + "-";
        File[] files = StoragePathHelper.getInstance().getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String mac = file.getName();
            if (mac.startsWith(prefix) && !ACTIVE_TEMP_PATHS.contains(file.getPath())) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    public void release() {

    }

    public void download(DownloadCallback downloadCallback) {
        // A null callback becomes EMPTY so the callbacks below need no null checks.
        final DownloadCallback cb = downloadCallback == null ? DownloadCallback.EMPTY : downloadCallback;
        callback = cb;

        File file = new File(getFinalPath());
        if (file.exists() && file.isFile() && file.length() > 0) {
            // On a cache hit, both callbacks run synchronously, with a progress of 100 sent before
            // onSuccess.
            callback.onProgress(100);
            callback.onSuccess(file.getPath());
            return;
        }

        final String tempPath = getTempPath();
        // Registered before the sweep, so this sweep and any concurrent sweep from another
        // instance both skip it.
        ACTIVE_TEMP_PATHS.add(tempPath);
        clearTempFiles();

        HttpDownloader.with(remoteUrl).download(tempPath, new HttpDownloader.Callback() {
            @Override
            public void onProgress(int i) {
                cb.onProgress(i);
            }

            @Override
            public void onSuccess(String s) {
                // The path passed to onSuccess is not used; the known tempPath is checked instead.
                File file = new File(tempPath);
                ACTIVE_TEMP_PATHS.remove(tempPath);

                if (!file.exists()) {
                    // The temp file is missing, so report that as the error.
                    cb.onError(new Exception("temp file missing: " + tempPath));
                    return;
                }
                File finalFile = new File(getFinalPath());
                // renameTo signals failure by returning false; the temp file is then deleted so it
                // does not linger.
                if (file.renameTo(finalFile)) {
                    cb.onSuccess(finalFile.getPath());
                } else {
                    deleteFile(tempPath);
                    cb.onError(new Exception("rename failed: " + finalFile.getPath()));
                }

            }

            @Override
            public void onError(int code, Exception exception) {
                // The path is unregistered before its file is deleted, and the reported exception
                // carries only the HTTP code.
                ACTIVE_TEMP_PATHS.remove(tempPath);
                deleteFile(tempPath);
                lastError = new Exception("http-code=" + code);
                cb.onError(lastError);
            }
        });
    }


    /**
     * 下载的过程回调:{@link #onProgress(float)}
     * 下载成功或失败,必须有回调:{@link #onSuccess(String)}和{@link #onError(Exception)}
     *
     */
    public static abstract class DownloadCallback {
        /**
         * Private no-op that download uses when it is given a null callback.
         */
        private static final DownloadCallback EMPTY = new DownloadCallback() {
            @Override
            public void onSuccess(String localPath) {
            }

            @Override
            public void onError(Exception exception) {
            }
        };

        /**
         * 文件存储路径
         *
         */
        public abstract void onSuccess(String localPath);

        public abstract void onError(Exception exception);

        /**
         * Optional to override; download forwards HttpDownloader's integer values here, and a
         * cache hit sends 100.
         */
        public void onProgress(float progress) {
        }
    }
}
