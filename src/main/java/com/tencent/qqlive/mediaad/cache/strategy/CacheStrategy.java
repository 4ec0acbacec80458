/*
 * Default settings for an ad cache: a directory under the common path, a per-key file name
 * pattern, a lifetime, a size limit and storage key names, each read through a getter that
 * subclasses can override.
 */
package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.qadconfig.util.QADFileUtil;

import java.io.File;

public class CacheStrategy {

    private String cacheOrderName = File.separator;

    private String cacheFileName = "%s.data";

    /**
     * Two hours, 7,200,000 ms.
     */
    private long maxCacheDuration = 2 * 60 * 60 * 1000; // 缓存时间

    private long maxCacheSize = 20 * 1024 * 1024; // 20M 缓存大小

    private String adStorageName = "";

    private String lastUpdateTimeKey = "last_update";

    /**
     * Uses the getters, not the fields, so overrides apply; key "abc" gives the common path, a
     * separator, then "abc.data".
     */
    public String getCacheFile(String cacheKey) {
        return QADFileUtil.getCommonPath(getCacheOrderName()) + File.separator
                + String.format(getCacheFileName(), cacheKey);
    }

    public String getCachePath() {
        return QADFileUtil.getCommonPath(getCacheOrderName());
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public String getCacheOrderName() {
        return cacheOrderName;
    }

    public long getMaxCacheDuration() {
        return maxCacheDuration;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public String getAdStorageName() {
        return adStorageName;
    }

    public String getLastUpdateTimeKey() {
        return lastUpdateTimeKey;
    }
}
