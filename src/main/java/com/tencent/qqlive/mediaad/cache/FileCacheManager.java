/*
 * Stores JceStruct objects as files, one per key, at paths given by a CacheStrategy, and keeps one
 * last-update time for the whole cache in the QADOrderStorage named by that strategy. saveCache
 * writes a file and renews that time; getValidCache compares the time with the strategy's maximum
 * duration and either deletes the key's file or reads it, while getOfflineCache reads with no age
 * check. The remaining methods prune the cache directory: by an expiry time passed in, by size and
 * free space, or by reporting files older than the maximum duration to the listener. Six public
 * methods share the instance lock; cacheExist, getValidCache, updateCacheFiles and
 * updateCacheAdInfo are not synchronized.
 */
package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.strategy.CacheStrategy;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdCacheFileUtils;

import java.io.File;

/**
 * JceStruct文件扩展类，增加对有效时长和策略的管理
 */

public class FileCacheManager {
    private static final String TAG = "FileCacheManager";

    /**
     * Receives the ad id, taken from a cache file name without its suffix, when updateCacheAdInfo
     * finds that file older than the maximum duration.
     */
    public interface FileCacheListenner{
        void onUpdateCacheAdInfo(String adId);
    }

    private FileCacheListenner mFileCacheListenner;
    private CacheStrategy mCacheStrategy;
    /**
     * Shared with every other manager whose strategy gives the same storage name.
     */
    private QADOrderStorage mOrderStorage;

    /**
     * cacheStrategy must not be null here, since its storage name is read at once.
     */
    public FileCacheManager(CacheStrategy cacheStrategy){
        mCacheStrategy = cacheStrategy;
        mOrderStorage = QADOrderStorage.getInstance(mCacheStrategy.getAdStorageName());
    }

    /**
     * 保存缓存
     *
     * @param data      存储的协议结构体，必须继承JceStruct
     */
    public synchronized void saveCache(String key, JceStruct data) {
        QAdLog.d(TAG, "saveCache");
        if (!TextUtils.isEmpty(key) && data != null && mCacheStrategy != null) {
            // The time saved next is one value for the whole cache, so saving any key also renews
            // the age of every other key's file.
            QADSyncFileUtil.writeCache(data, mCacheStrategy.getCacheFile(key));
            //保存最后更新时间
            if (mOrderStorage != null) {
                mOrderStorage.put(mCacheStrategy.getLastUpdateTimeKey(), System.currentTimeMillis());
                QAdLog.d(TAG,"save update time : " + System.currentTimeMillis());
            }
        }
    }

    /**
     * 获取最后缓存更新时间
     */
    public synchronized long getLastUpdateTime(){
        long ret = 0;
        if (mOrderStorage != null) {
            // Returns 0 when nothing has been saved yet or the time was removed; the 0l default
            // selects the long overload of get.
            ret = mOrderStorage.get(mCacheStrategy.getLastUpdateTimeKey(), 0l);
            QAdLog.d(TAG,"save update time : " + System.currentTimeMillis());
        }
        return ret;
    }

    public synchronized void removeCache(String key) {
        if (!TextUtils.isEmpty(key) && mCacheStrategy != null) {
            File file = new File(mCacheStrategy.getCacheFile(key));
            if (file.exists()) {
                // The delete result is not checked; the log line is written either way.
                file.delete();
                QAdLog.i(TAG, "delete file, path=" + file.getAbsolutePath());
            }
            if(mOrderStorage != null)
            {
                // The shared timestamp is cleared only once no cached file is left, so the other
                // keys keep their age check.
                File[] remaining = new File(mCacheStrategy.getCachePath()).listFiles();
                if (remaining == null || remaining.length == 0) {
                    mOrderStorage.remove(mCacheStrategy.getLastUpdateTimeKey());
                }
            }
        }
    }

    public boolean cacheExist(String key){
        if(mCacheStrategy != null)
        {
            return QADUtil.isFileExist(mCacheStrategy.getCacheFile(key));
        }
        return false;
    }

    public <R extends JceStruct> R getValidCache(String key, R data) {
        QAdLog.d(TAG,"getValidCache key:"+key);
        if (mCacheStrategy != null) {
            // The lock is taken per call: getLastUpdateTime and removeCache are synchronized, this
            // method is not.
            long lastUpdateTime = getLastUpdateTime();
            long currTime = System.currentTimeMillis();
            long cacheTime = currTime - lastUpdateTime;
            long maxCacheDuration = mCacheStrategy.getMaxCacheDuration();
            QAdLog.d(TAG,"getValidCache lastUpdateTime:"+lastUpdateTime
                    +" cacheTime:"+cacheTime+" maxCacheDuration:"+maxCacheDuration);
            // With a maximum of 3,600,000 ms and the time saved 4,000,000 ms ago, the cache counts
            // as expired and this key's file is deleted. A saved time of 0 skips the age check,
            // and a negative age, from a clock set back, counts as expired. The saved time stays
            // while other files remain, so each later lookup of another key also expires until
            // saveCache renews it.
            if ((lastUpdateTime > 0 && cacheTime > maxCacheDuration) || cacheTime < 0) {
                QAdLog.d(TAG,"getValidCache key:"+key+" return null, cache expire");
                removeCache(key);
                return null;
            }
            QAdLog.d(TAG,"getValidCache getRawCache key:"+key);
            return getRawCache(key, data);
        }

        return null;
    }

    /**
     * 获取缓存的数据
     */
    public synchronized <R extends JceStruct> R getOfflineCache(String key, R data) {
        QAdLog.d(TAG,"getOfflineCache");
        return getRawCache(key, data);
    }

    private <R extends JceStruct> R getRawCache(String key, R data) {
        if (mCacheStrategy != null) {
            // readCache fills the caller's data object; that same object is returned on success
            // and null on failure.
            boolean ret = QADSyncFileUtil.readCache(data, mCacheStrategy.getCacheFile(key));
            QAdLog.d(TAG,"getRawCache key:"+key+", succeed:"+ret);
            return (ret) ? data : null;
        }
        return null;
    }


    /**
     * 更新缓存列表
     */
    public synchronized void updateOrderFiles(long invalidTime, JceStruct data) {
        if (null == mCacheStrategy){
            return;
        }

        File cacheDir = new File(mCacheStrategy.getCachePath());
        if (!cacheDir.exists())   {
            return;
        }

        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        for (File file : files) {
            if (null== file) {
                continue;
            }

            // data serves only as a read target to test each file, and a file that cannot be read
            // is deleted. For readable files the test uses the invalidTime argument, in seconds,
            // not anything read from the file, so they are kept or deleted together: invalidTime
            // 100 means 100,000 ms, earlier than now, and all of them go.
            if (QADSyncFileUtil.readCache(data, file.getAbsolutePath())) {
                if ((invalidTime * 1000l) < currentTime) {
                    delete(file);
                    continue;
                }
            } else {
                delete(file);
                continue;
            }
        }
    }


    /**
     * 检查文件夹是否有可用内存空间，若不足，则自动删除目录下的缓存文件
     *
     */
    public void updateCacheFiles() {
        if (null == mCacheStrategy){
            return;
        }

        File cacheDir = new File(mCacheStrategy.getCachePath());
        if (!cacheDir.exists())   {
            return;
        }
        File[] files =  cacheDir.listFiles();
        if ( files == null ) {
            return;
        }
        // 如果缓存超出上限或可用空间不足，则删除缓存文件
        long availableSize = QAdCacheFileUtils.getAvailableSize();
        long totalFileSize = QAdCacheFileUtils.getCacheSize(mCacheStrategy.getCachePath());

        QAdLog.d(TAG,"availableSize: " + availableSize + " cacheSize: " + totalFileSize);
        // Nothing is deleted while the cache is at most the maximum size and free space is at
        // least that size; both checks use the same limit.
        if( totalFileSize <= mCacheStrategy.getMaxCacheSize() && availableSize >= mCacheStrategy.getMaxCacheSize() )
        {
            return;
        }

        File[] fileList = QAdCacheFileUtils.getCacheFiles(mCacheStrategy.getCachePath());

        if (null == fileList) {
            return;
        }

        // Deletes files in the order getCacheFiles returns them until both limits hold strictly:
        // with a 10 MB limit, 12 MB cached and 50 MB free, removing a 3 MB file leaves 9 MB cached
        // and 53 MB free, and the loop stops.
        for (File file : fileList) {
            if (null == file) {
                continue;
            }

            QAdLog.d(TAG,"file deleted: " + file.getName());

            long size = file.length();
            // The counters move only for files actually removed, so a file that cannot be deleted
            // does not count toward the goal.
            if (file.delete()) {
                availableSize += size;
                totalFileSize -= size;
            }

            if (totalFileSize < mCacheStrategy.getMaxCacheSize()
                    && availableSize > mCacheStrategy.getMaxCacheSize()) {
                return;
            }
        }
    }

    /**
     * 通知文件过期回调
     */
    public void updateCacheAdInfo() {
        if (null == mCacheStrategy) {
            return;
        }

        File cacheDir = new File(mCacheStrategy.getCachePath());
        if (!cacheDir.exists())   {
            return;
        }

        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        for (File file : files) {
            if (null == file) {
                continue;
            }
            // Age here comes from each file's own modification time, not the shared last-update
            // time that getValidCache uses; files are only reported, not deleted.
            if ((currentTime - file.lastModified()) > mCacheStrategy.getMaxCacheDuration()) {
                String adId = QADUtil.getFileNameNoSuffix(file);
                if (!TextUtils.isEmpty(adId) && null != mFileCacheListenner) {
                    mFileCacheListenner.onUpdateCacheAdInfo(adId);
                }
            }
        }
    }

    private void delete(File file) {
        QAdLog.d(TAG,"file deleted: " + file.getName());
        file.delete();
    }

    public synchronized void setFileCacheListenner(FileCacheListenner listenner) {
        // One listener is kept; a new one replaces the old.
        mFileCacheListenner = listenner;
    }
}
