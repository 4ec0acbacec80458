// Stand-in for the iPlayer library (com.android.iplayer, not served): plays and preloads URLs through the app's
// local caching proxy (com.midavel.videocache.HttpProxyCacheServer on loopback).
package com.android.iplayer.video.cache;

import android.content.Context;
import com.android.iplayer.utils.PlayerUtils;
import com.midavel.videocache.HttpProxyCacheServer;
import com.midavel.videocache.HttpUrlSource;
import com.midavel.videocache.ProxyCacheException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class VideoCache {
    private static final VideoCache INSTANCE = new VideoCache();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();
    private HttpProxyCacheServer server;

    public static VideoCache getInstance() { return INSTANCE; }

    private synchronized HttpProxyCacheServer server() {
        if (server == null) {
            Context context = PlayerUtils.getInstance().getContext();
            if (context != null) server = new HttpProxyCacheServer(context);
        }
        return server;
    }

    /** The proxy URL that serves (and caches) the given URL; the URL itself when no proxy can run. */
    public String getPlayPreloadUrl(String url) {
        HttpProxyCacheServer s = server();
        return s == null ? url : s.getProxyUrl(url);
    }

    /** Reads the first preloadSize bytes through the proxy in the background, so they land in the cache. */
    public void startPreloadTask(String url, int position, long preloadSize) {
        HttpProxyCacheServer s = server();
        if (s == null || url == null || tasks.containsKey(url) || s.isCached(url)) return;
        tasks.put(url, executor.submit(() -> {
            HttpUrlSource source = new HttpUrlSource(s.getProxyUrl(url));
            try {
                source.open(0);
                byte[] buffer = new byte[8192];
                long read = 0;
                int n;
                while (read < preloadSize && !Thread.currentThread().isInterrupted() && (n = source.read(buffer)) != -1) {
                    read += n;
                }
            } catch (ProxyCacheException ignored) {
            } finally {
                try { source.close(); } catch (ProxyCacheException ignored) { }
                tasks.remove(url);
            }
        }));
    }

    public void removePreloadTask(String url) {
        Future<?> task = url == null ? null : tasks.remove(url);
        if (task != null) task.cancel(true);
    }
}
