/*
 * Keeps rich-media ad material in an app-specific external folder, keyed by the value
 * QADUtil.toMd5 gives for each material URL, and turns a cached entry into a local index.html URL
 * for the rich-media container. getCachePath resolves and memoises the root folder, getPath adds a
 * key plus a .zip, .zip.tmp or folder ending, and generateIndexFilePath reports the result through
 * GenerateIndexCallBack. When waiting is allowed, a CheckRunnable polls on a ThreadManager task
 * until index.html shows up or a configured timeout passes. removeOldOrder and clear trim or wipe
 * the same root.
 */
package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdRichMediaConfigHelper;
import com.tencent.qqlive.utils.ThreadManager;

import java.io.File;

public class QAdRichMediaCache {
    private static final String TAG = "QAdRichMediaCache";
    private static final String QAD = "qad";
    private static final String INSIDE_RICH_MEDIA = "insiderichmedia";
    private static final String SUFFIX = ".zip";
    private static final String TEMP_SUFFIX = ".zip.tmp";
    /**
     * Root folder, memoised after the first successful lookup; it always ends with a separator so
     * keys can be appended directly.
     */
    private static String pathDir;

    public static String getCachePath() {
        if (!TextUtils.isEmpty(pathDir)) {
            QAdLog.i(TAG, "Get rich media cache path : path = " + pathDir);
            return pathDir;
        }
        // Without a context nothing is memoised, so a later call tries again.
        if (QADUtil.CONTEXT == null) {
            QAdLog.e(TAG, "Get rich media cache path : path = null, because context is null!");
            return null;
        }
        try {
            File dir = QADUtil.CONTEXT.getExternalFilesDir(null);
            // If no external files folder is available, pathDir stays null and null is returned.
            if (dir != null) {
                pathDir = dir.getAbsolutePath() + File.separator + QAD + File.separator + INSIDE_RICH_MEDIA + File.separator;
                File file = new File(pathDir);
                if (!file.exists()) {
                    // The path is memoised even if mkdirs fails.
                    boolean res = file.mkdirs();
                    QAdLog.d(TAG, "getCachePath --> path = " + pathDir + " , result = " + res);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        QAdLog.i(TAG, "Get rich media cache path : path = " + pathDir);
        return pathDir;
    }

    /**
     * Example: prePath "k" with ZIP gives root + "k.zip", with FOLDER gives root + "k/". If the
     * root is null or empty it is returned unchanged, so callers must check for that.
     */
    public static String getPath(String prePath, PATH_TYPE pathType) {
        String path = getCachePath();
        if (!TextUtils.isEmpty(path)) {
            path += prePath;

            switch (pathType) {
                case ZIP_TEMP:
                    path += TEMP_SUFFIX;
                    break;
                case ZIP:
                    path += SUFFIX;
                    break;
                case FOLDER:
                default:
                    path += File.separator;
                    break;
            }
        }
        return path;
    }

    static String getIndexFilePath(String basePath) {
        String path = null;
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        path = basePath + "index.html";
        QAdLog.d(TAG, "check file: " + path);
        File file = new File(path);
        if (file.exists()) {
            path = "file://" + basePath + File.separator + "index.html";
        } else {
            path = null;
        }
        return path;
    }

    /**
     * 生成富媒体容器使用的url
     *
     * @param url                    富媒体地址
     * @param indexPageUrlType       为1时直接返回url
     * @param isWaitFodderDownload   本地不存在时是否等待物料下载完成
     */
    public static void generateIndexFilePath(String url, int indexPageUrlType, GenerateIndexCallBack callBack, boolean isWaitFodderDownload) {
        QAdLog.d(TAG, "generateIndexFilePath --> url = " + url + " , type = " + indexPageUrlType + " , isWaitFodderDownload = " + isWaitFodderDownload);

        // Any type other than 1 falls through to the local lookup.
        if (indexPageUrlType == 1) {
            // 类型为1时，不管是否存在缓存都直接以http形式加载页面
            QAdLog.d(TAG, "generateIndexFilePath --> return http path direct, url = " + url);
            callBack.onGetRichMediaUrlSucceed(url);
            return;
        }

        String md5 = QADUtil.toMd5(url);
        String basePath = getPath(md5, PATH_TYPE.FOLDER);
        QAdLog.d(TAG, "generateIndexFilePath --> basePath: " + basePath);
        String indexPath = getIndexFilePath(basePath);
        if (!TextUtils.isEmpty(indexPath)) {
            QAdLog.d(TAG, "generateIndexFilePath --> index file path from zip : " + indexPath);
            callBack.onGetRichMediaUrlSucceed(indexPath);
            return;
        }

        // Waiting needs a resolved root. Otherwise the failure callback runs at once on the
        // caller's thread.
        if (isWaitFodderDownload && !TextUtils.isEmpty(basePath)) {
            QAdLog.d(TAG, "check index file continued");
            // On this path the callback runs later, on the task thread rather than the caller's.
            ThreadManager.getInstance().execTask(new CheckRunnable(basePath, callBack));
            return;
        }

        QAdLog.d(TAG, "generateIndexFilePath --> failed!");
        callBack.onGetRichMediaUrlFailed();
    }

    /**
     * Every exit from run goes through stop, so each started task reports exactly one success or
     * failure.
     */
    static class CheckRunnable implements Runnable {
        private static final int period = 100;// ms
        private String basePath;
        private GenerateIndexCallBack callback;
        private volatile boolean keepRunning;
        private long startTime = System.currentTimeMillis();
        /**
         * The deadline is fixed at construction from a timeout in seconds. Example: a timeout of 3
         * gives 3000 ms, about 30 checks 100 ms apart.
         */
        private long endTime = startTime + QAdRichMediaConfigHelper.getInsideVideoRichAdTimeOutInterval() * 1000;
        private String indexUrl;

        CheckRunnable(String basePath, GenerateIndexCallBack callback) {
            this.basePath = basePath;
            this.callback = callback;
        }

        @Override
        public void run() {
            keepRunning = true;
            long time = 0;
            try {
                while (keepRunning) {
                    time = System.currentTimeMillis();
                    QAdLog.d(TAG, "start: " + startTime + ", endTime: " + endTime + ", curTime: " + time);
                    // The deadline is checked before the file, so a file that appears after the
                    // deadline is reported as a failure.
                    if (time >= endTime) {
                        QAdLog.d(TAG, "stop check due to time end");
                        stop();
                        break;
                    }

                    indexUrl = getIndexFilePath(basePath);
                    if (!TextUtils.isEmpty(indexUrl)) {
                        QAdLog.d(TAG, "fetch index file success");
                        stop();
                        break;
                    }
                    Thread.sleep(period);
                }
                QAdLog.d(TAG, "CheckRunnable FINISH");
            } catch (Exception e) {
                stop();
                e.printStackTrace();
            }
        }

        /**
         * Clears the loop flag and reports the last lookup result to the callback.
         */
        public void stop() {
            keepRunning = false;
            if (!TextUtils.isEmpty(indexUrl)) {
                QAdLog.d(TAG, "index file found! url: " + indexUrl);
                callback.onGetRichMediaUrlSucceed(indexUrl);
            } else {
                QAdLog.d(TAG, "index file not found");
                callback.onGetRichMediaUrlFailed();
            }
        }
    }

    /**
     * 是否在本地
     */
    public static boolean isInCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            String md5 = QADUtil.toMd5(url);
            String folderPath = getPath(md5, PATH_TYPE.FOLDER);
            if (!TextUtils.isEmpty(folderPath)) {
                File folder = new File(folderPath);
                return folder.exists() && folder.isDirectory();
            }
        }
        return false;
    }

    /**
     * 缓存数量达到上限时移除最早的缓存
     */
    public static void removeOldOrder() {
        QAdLog.d(TAG, "removeOldOrder");
        String path = getCachePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File cacheDir = new File(path);
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] list = cacheDir.listFiles();
            // Everything directly in the root counts, including folders, .zip and .zip.tmp files.
            // Only the single entry with the oldest modification time is deleted. Example: with a
            // limit of 5 and 5 entries, one is removed, leaving 4.
            if (!QADUtil.isEmpty(list) && list.length >= QAdRichMediaConfigHelper.getInsideVideoMaxRichMediaCount()) {
                File fileZero = list[0];
                for (File f : list) {
                    if (f.lastModified() < fileZero.lastModified()) {
                        fileZero = f;
                    }
                }
                if (fileZero.exists()) {
                    QAdLog.d(TAG, "remove order: " + fileZero.getName());
                    QADUtil.deleteFile(fileZero);
                }
            }
        }
    }

    public static void clear() {
        QAdLog.d(TAG, "clear");
        String path = getCachePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // pathDir stays memoised, so later getCachePath calls return it without recreating the
        // folder.
        QADUtil.deleteFile(new File(path));
    }

    public interface GenerateIndexCallBack {
        /**
         * 获取富媒体地址成功
         *
         * @param indexUrl 富媒体地址
         */
        void onGetRichMediaUrlSucceed(String indexUrl);

        /**
         * 获取富媒体地址失败
         */
        void onGetRichMediaUrlFailed();
    }

    public enum PATH_TYPE {
        /**
         * FOLDER is also the fallback in getPath's switch.
         */
        FOLDER, ZIP, ZIP_TEMP
    }
}
