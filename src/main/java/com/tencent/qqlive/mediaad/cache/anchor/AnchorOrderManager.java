/*
 * Keeps the anchor cache directory small and fresh. updateCacheFiles first deletes files that
 * cannot be read or whose expiredTime has passed. It then checks whether the directory holds more
 * than 20 MB or the data partition has less than 20 MB free; if so, it deletes files oldest-first
 * until both limits are met. updateAnchorAdInfo re-requests ads through AnchorRequestMaker for
 * files untouched for two hours, using the cid stored in AnchorStorage under the file's base name.
 * AnchorCache.updateAnchorCache calls the two in that order on an IO thread.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.ModelCachePath;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 广告缓存管理器
 * 控制缓存大小, 擦拭缓存文件
 * 删除过期缓存, 缓存文件大小限制, 手机存储大小控制
 */
public class AnchorOrderManager {
    private static final String TAG = "AnchorOrderManager";

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes. It serves both as the cache-size ceiling and as the
     * minimum free space required on the device.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024; // 缓存上限
    /**
     * 60 * 60 * 1000 * 2 = 7,200,000 ms, which is two hours.
     */
    private static final long MAX_CACHE_DURATION = 60 * 60 * 1000 * 2; // 缓存超过该时长(单位:ms)后重新请求

    private static final String ANCHOR_RAW_RESPONSE_PATH;

    static {
        // The directory path is resolved once, when the class is initialized.
        ANCHOR_RAW_RESPONSE_PATH = ModelCachePath.getAnchorCachePath();
    }

    public static void updateCacheFiles() {
        final File cacheRoot = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!cacheRoot.exists())
            return;

        File[] files = cacheRoot.listFiles();
        if (files == null)
            return;

        // 1. 删除过期的缓存物料
        final long curTime = System.currentTimeMillis();
        for (File file : files) {
            if (file == null)
                continue;

            AdInsideAnchorResponse response = new AdInsideAnchorResponse();
            boolean status = QADSyncFileUtil.readCache(response, file.getAbsolutePath());
            // expiredTime is in seconds. Multiplying by 1000L makes the product a long, so a value
            // such as 2,000,000,000 does not overflow int when converted to ms. A file that fails
            // to parse is treated as expired.
            if (!status || response.expiredTime * 1000L < curTime) {
                QAdLog.d(TAG, "file deleted: " + file.getName());
                // The storage key is the file name without its suffix, which is the vid that
                // saveCache used.
                AnchorStorage.remove(QADUtil.getFileNameNoSuffix(file));
                file.delete();
            }
        }

        // 2. 如果缓存太大, 则进行删除
        long availableSize = getAvailableSize();
        long cacheSize = getCacheSize();
        QAdLog.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);
        // Either condition triggers the sweep. For example, a 25 MB cache with plenty of free
        // space, or a 5 MB cache with only 10 MB free.
        if (cacheSize > MAX_CACHE_SIZE || availableSize < MAX_CACHE_SIZE) {
            files = getCacheFiles(); // 获取所有的缓存, 根据修改时间进行排序.
            if (files == null)
                return;

            for (File file : files) {
                if (file == null)
                    continue;

                QAdLog.d(TAG, "file deleted: " + file.getName());
                // 更新大小
                long fileSize = file.length();
                // The running totals are adjusted only when the delete succeeds, so a file that
                // cannot be removed does not count toward reaching the limits.
                if (file.delete()) {
                    availableSize += fileSize;
                    cacheSize -= fileSize;
                }
                // 如果缓存已经足够小了, 则不再继续删除
                if (cacheSize < MAX_CACHE_SIZE && availableSize > MAX_CACHE_SIZE)
                    break;
            }
        }
    }

    /**
     * saveCache rewrites a file on each successful response, which updates lastModified, so a
     * refreshed file is not requested again for another two hours.
     */
    public static void updateAnchorAdInfo() {
        File cacheRoot = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!cacheRoot.exists())
            return;

        File[] files = cacheRoot.listFiles();
        if (files == null)
            return;

        final long curTime = System.currentTimeMillis();
        for (File file : files) {
            if (file == null)
                continue;

            // 对超过2小时未更新的缓存重新请求广告
            if (curTime - file.lastModified() > MAX_CACHE_DURATION) {
                String vid = QADUtil.getFileNameNoSuffix(file);
                if (TextUtils.isEmpty(vid)) {
                    continue;
                }
                AnchorRequestParams anchorRequestParams = AnchorStorage.get(vid, AnchorRequestParams.class);
                // Files without stored request params are left as they are; they are neither
                // refreshed nor deleted here.
                if (anchorRequestParams != null) {
                    AnchorRequestMaker.requestAnchorAdInfo(vid, anchorRequestParams.getCid());
                }
            }
        }
    }

    /**
     * 获取手机剩余存储空间
     */
    public static long getAvailableSize() {
        // Free space on the data partition is computed as free blocks times block size; both
        // values are long, so the product does not overflow int.
        File dir = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dir.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取文件占用空间
     */
    private static long getCacheSize() {
        final File cacheRoot = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!cacheRoot.exists())
            return 0;

        long size = 0;
        File[] files = cacheRoot.listFiles();
        if (files == null)
            return size;

        for (File file : files) {
            if (file != null)
                size += file.length();
        }
        return size;
    }

    /**
     * 对所有文件构建一个排序列表
     * @return 排序列表(从旧到新排列)
     */
    private static File[] getCacheFiles() {
        final File cacheRoot = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!cacheRoot.exists())
            return null;

        File[] files = cacheRoot.listFiles();
        if (files == null)
            return null;
        try {
            Arrays.sort(files, new Comparator<Object>() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    long lhsTime = ((File)lhs).lastModified();
                    long rhsTime = ((File)rhs).lastModified();
                    if (lhsTime < rhsTime)
                        return -1;
                    else if (lhsTime == rhsTime)
                        return 0;
                    else
                        return 1;
                }
            });
        } catch (Throwable e) {
            return null;
        }
        return files;
    }
}
