package com.midavel.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Disk cache limiter.
 */
public interface DiskUsage {
    /**
     * Called each time cache used.
     *
     * @param file used file.
     */
    void touch(File file) throws IOException;
}
