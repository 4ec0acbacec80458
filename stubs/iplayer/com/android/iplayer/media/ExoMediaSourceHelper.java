// Stand-in for the iPlayer library (com.android.iplayer, not served): builds ExoPlayer media sources for a URL,
// optionally through a disk cache under the app's cache dir.
package com.android.iplayer.media;

import android.content.Context;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import java.io.File;
import java.util.Map;

public class ExoMediaSourceHelper {
    private static final long CACHE_BYTES = 512L * 1024 * 1024;
    private static ExoMediaSourceHelper instance;
    private final Context context;
    private SimpleCache cache;

    private ExoMediaSourceHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ExoMediaSourceHelper getInstance(Context context) {
        if (instance == null) instance = new ExoMediaSourceHelper(context);
        return instance;
    }

    public MediaSource getMediaSource(String url, Map<String, String> headers, boolean isCache) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (headers != null && !headers.isEmpty()) http.setDefaultRequestProperties(headers);
        DataSource.Factory upstream = new DefaultDataSource.Factory(context, http);
        DataSource.Factory factory = isCache
                ? new CacheDataSource.Factory().setCache(getCache()).setUpstreamDataSourceFactory(upstream)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                : upstream;
        return new DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(url));
    }

    private synchronized SimpleCache getCache() {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getCacheDir(), "exo-video-cache"),
                    new LeastRecentlyUsedCacheEvictor(CACHE_BYTES), new StandaloneDatabaseProvider(context));
        }
        return cache;
    }
}
