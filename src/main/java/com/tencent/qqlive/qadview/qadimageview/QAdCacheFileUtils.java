/*
 * Static helpers that back the cache pruning in QAdFileManager.updateCacheFiles: list a
 * directory's entries sorted oldest-modified first, add up the byte lengths of its direct entries,
 * and report free space on the data partition. They share no state, and each call reads the file
 * system afresh.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class QAdCacheFileUtils {

    // 获取目录下的文件，按修改时间从旧到新排列
    public static File[] getCacheFiles(String path) {
        File dir = new File(path);
        File[] files = null;
        if (dir.exists()) {
            files = dir.listFiles();

            if(files != null) {
                // 按修改时间排序
                try {
                    // Sorts ascending by lastModified, so index 0 is the oldest file. This lets
                    // the pruning loop delete from the front. Any Throwable thrown by the sort
                    // makes the method return null, the same result as a missing directory.
                    Arrays.sort(files, new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            long lastModified1 = ((File) o1).lastModified();
                            long lastModified2 = ((File) o2).lastModified();
                            if (lastModified1 < lastModified2)
                                return -1;
                            else if (lastModified1 == lastModified2)
                                return 0;
                            else
                                return 1;
                        }
                    });
                } catch (Throwable t) {
                    return null;
                }
            }
        }

        // Null when the directory is absent or listing fails. Otherwise the array may be empty.
        return files;
    }

    /**
     * 获得指定目录的缓存大小
     * @param dir
     * @return
     */
    public static long getCacheSize(String dir) {
        long size = 0;
        if (dir == null)
            return 0;

        File cacheDir = new File(dir);
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if(files != null) {
                for (File file : files) {
                    // Only direct children are counted. A subdirectory adds only its own
                    // File.length, not the size of the files inside it.
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * 获取可用空间
     * @return
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes are block size times available blocks, e.g. 4096 × 1,000 = 4,096,000. Both
        // values are held as long first, so the product is computed in long arithmetic.
        return blockSize * availableBlocks;
    }

}
