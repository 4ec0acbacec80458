package com.midavel.videocache.preload;

import com.midavel.videocache.HttpProxyCacheServer;
import com.midavel.videocache.M3u8ProxyUtil;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preloads the start of a video into the proxy's cache: for a playlist, its first segment.
 */
public class PreloadHelper {

    /** Bytes of the first segment read ahead. */
    public static final long PRELOAD_SIZE = 1024 * 1024;
    private static final PreloadHelper INSTANCE = new PreloadHelper();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static PreloadHelper getInstance() {
        return INSTANCE;
    }

    public void load(HttpProxyCacheServer server, String url, PreloadLisener lisener) {
        executor.submit(new M3u8PreloadTaskRunnable(url, server, PRELOAD_SIZE, lisener));
    }

    /** True when the playlist is cached and so is the first segment it names. */
    public boolean isM3u8Cached(HttpProxyCacheServer server, String url) {
        File playlist = server.getCacheFile(url);
        if (!playlist.exists()) return false;
        String content = M3u8ProxyUtil.readAllContent(playlist);
        if (content == null) return false;
        int slash = url.lastIndexOf('/');
        try {
            return server.isCached(M3u8ProxyUtil.readFirstTsUrl(slash > 0 ? url.substring(0, slash) : "/", content));
        } catch (IOException e) {
            return false;
        }
    }
}
