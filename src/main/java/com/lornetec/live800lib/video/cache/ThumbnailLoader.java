/*
 * Caches one poster image per remote video URL. getInstance returns a shared loader for each URL,
 * and that loader's thumbnail lives in the cache directory under a name derived from the URL.
 * generate builds the thumbnail from a local video file on a new thread that locks the loader, so
 * concurrent requests for the same URL write the file once. The image goes to a temporary file and
 * is renamed into place, so hasThumbnail and the fast path only see complete files.
 */
package com.lornetec.live800lib.video.cache;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lornetec.live800lib.util.FileNameUtil;
import com.lornetec.live800lib.util.FileUtil2;
import com.lornetec.live800lib.util.StoragePathHelper;
import com.lornetec.live800lib.util.UriUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 从视频文件中提取封面图片
 */
public class ThumbnailLoader {

    /**
     * Entries are only ever added, so a URL maps to the same instance, and therefore the same
     * lock, for as long as the class is loaded.
     */
    private static final Map<String, ThumbnailLoader> CACHE;
    static {
        CACHE = new HashMap<String, ThumbnailLoader>(2);
    }
    /**
     * Synchronized so two threads asking for a new URL cannot create two loaders; an empty URL
     * throws IllegalArgumentException.
     */
    public static synchronized ThumbnailLoader getInstance(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            throw new IllegalArgumentException("video remote url is empty.");
        }
        ThumbnailLoader loader = CACHE.get(videoUrl);
        if (loader == null) {
            loader = new ThumbnailLoader(videoUrl);
            CACHE.put(videoUrl, loader);
        }
        return loader;
    }
    private String urlKey;
    private ThumbnailLoader(String videoUrl) {
        this.urlKey = FileNameUtil.toFileName(videoUrl);
    }
    /**
     * The path depends only on urlKey, so it is the same on every call, whether or not the file
     * exists yet.
     */
    public String getThumbPath() {
        String fileName = "thumb-" + urlKey;
        return new File(StoragePathHelper.getInstance().getCacheDir().getPath() + File.separator + fileName).getPath();
    }
    /**
     * Validates the local file synchronously. An existing non-empty thumbnail is reported on the
     * calling thread; otherwise the callback runs on the worker thread.
     */
    public void generate(final String localPath, ThumbnailCallback callback) {
        final ThumbnailCallback c;
        if (callback == null) {
            c = ThumbnailCallback.EMPTY;
        } else {
            c = callback;
        }
        if (TextUtils.isEmpty(localPath)) {
            c.onError(new IllegalArgumentException("video local path is empty."));
            return;
        }
        final File file = new File(localPath);
        if (!file.exists() || file.isDirectory() || file.length() <= 0) {
            c.onError(new IllegalArgumentException("video local file is not exist or directory or empty file."));
            return;
        }
        final String thumbPath = getThumbPath();
        File thumbnail = new File(thumbPath);
        if (thumbnail.exists() && thumbnail.isFile() && thumbnail.length() > 0) {
            c.onSuccess(thumbnail);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks again under the instance lock, because another generate call for the same
                // URL may have finished in between.
                synchronized (ThumbnailLoader.this) {
                    if (hasThumbnail()) {
                        c.onSuccess(new File(thumbPath));
                        return;
                    }
                    // Clears any empty file or other leftover at the target path before
                    // rebuilding.
                    FileUtil2.delete(thumbPath);
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(localPath, MediaStore.Video.Thumbnails.MINI_KIND);
                    if (bitmap == null) {
                        c.onError(new RuntimeException("ThumbnailUtils.createVideoThumbnail() method return a null bitmap."));
                        return;
                    }
                    // Writing to a .tmp sibling and then renaming keeps a half-written image from
                    // ever appearing under the final name.
                    String tempPath = thumbPath + ".tmp";
                    File thumbnail = UriUtil.saveBitmap(bitmap, tempPath);
                    if (thumbnail == null || !thumbnail.renameTo(new File(thumbPath))) {
                        // A partly written file could be non-empty, so it is removed.
                        FileUtil2.delete(tempPath);
                        c.onError(new RuntimeException("ImageUtils.saveBitmap() method executed failed."));
                        return;
                    }
                    c.onSuccess(new File(thumbPath));
                }
            }
        }).start();
    }

    public boolean hasThumbnail() {
        String path = getThumbPath();
        File thumbnail = new File(path);
        return thumbnail.exists() && thumbnail.isFile() && thumbnail.length() > 0;
    }
    public interface ThumbnailCallback {
        ThumbnailCallback EMPTY = new ThumbnailCallback() {
            @Override
            public void onSuccess(File thumbnail) {
            }
            @Override
            public void onError(Exception exception) {
            }
        };
        void onSuccess(File thumbnail);
        void onError(Exception exception);
    }
}
