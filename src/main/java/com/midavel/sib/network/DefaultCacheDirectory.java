/*
 * Supplies the app's cache directory path and a size given in megabytes, which cacheSize converts
 * to bytes for whatever reads a Cache.
 */
package com.midavel.sib.network;

import androidx.annotation.IntRange;

import com.midavel.sib.SibManager;

public final class DefaultCacheDirectory implements Cache {

    public int cacheSizeMb = 20;    // Default cache size in megabytes.

    public String cacheDirectoryPath;

    public DefaultCacheDirectory() {
        cacheDirectoryPath = SibManager.getInstance().getApplicationContext().getCacheDir().getAbsolutePath();
    }

    public DefaultCacheDirectory(@IntRange(from = 10, to = 100) int cacheSizeMb) {
        this();
        this.cacheSizeMb = cacheSizeMb;
    }

    @Override
    public String cacheDirectory() {
        return cacheDirectoryPath;
    }

    @Override
    public long cacheSize() {
        // The long constants keep the multiplication in long, so the default 20 gives 20,971,520
        // bytes.
        return cacheSizeMb * 1024L * 1024L;
    }
}
