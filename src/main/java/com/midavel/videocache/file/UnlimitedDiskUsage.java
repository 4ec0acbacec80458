package com.midavel.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Not limiting disk cache used.
 */
// 没有限制
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * Nothing is ever evicted, so the cache directory can grow without bound.
     */
    @Override
    public void touch(File file) throws IOException {
        // do nothing
    }
}
