/*
 * Warms the cache for an HLS stream by following playlists down to their first ts segment and
 * fetching the start of that segment. run reads each playlist and takes its first entry, resolved
 * against the playlist's directory, until the URL is no longer an m3u8 URL. A playlist comes from
 * its cache file when re-signing is enabled and that file has content. Otherwise it is downloaded,
 * and a complete download is saved to the cache file. loadTs then reports success straight away if
 * the segment is cached, or reads up to preloadSize bytes from the URL getProxyUrl gives for it.
 */
package com.midavel.videocache.preload;

import com.midavel.videocache.HttpProxyCacheServer;
import com.midavel.videocache.HttpUrlSource;
import com.midavel.videocache.M3u8ProxyUtil;
import com.midavel.videocache.ProxyCacheException;
import com.midavel.videocache.VideoCatchUrlCreator;
import com.midavel.videocache.file.FileCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 解析 m3u8 链接直到第一个 ts 分片，并通过代理预加载该分片，结果回调给 lisener
 */
public class M3u8PreloadTaskRunnable implements Runnable {
    /**
     * 请求URL
     */
    private final String url;

    /**
     * 缓存文件服务器
     */
    private final HttpProxyCacheServer proxyCacheServer;


    /**
     * 预加载大小
     */
    private long preloadSize;
    /**
     * 结果
     */
    private final PreloadLisener lisener;


    public M3u8PreloadTaskRunnable(String url, HttpProxyCacheServer proxyCacheServer, long preloadSize, PreloadLisener lisener) {
        this.url = url;
        this.proxyCacheServer = proxyCacheServer;
        this.preloadSize = preloadSize;
        this.lisener = lisener;
    }

    @Override
    public void run() {
        String tempUrl = this.url;
        // Nested playlists are followed one level per pass.
        while (M3u8ProxyUtil.isM3u8Url(tempUrl)) {
            PreloadLog.debug("PreloadTaskRunnable  run():" + tempUrl);
            String content = readM3u8ContentByUrl(tempUrl);
            PreloadLog.debug("PreloadTaskRunnable run():" + tempUrl + ",content:\n" + content);
            String parent = getParent(tempUrl);
            try {
                tempUrl = M3u8ProxyUtil.readFirstTsUrl(parent, content);
                PreloadLog.debug("PreloadTaskRunnable run():" + tempUrl + ", nextUrl:\n" + tempUrl);
            } catch (IOException e) {
                // On a read error the URL is cleared and the loop ends.
                tempUrl = "";
                e.printStackTrace();
                break;
            }
        }
        // Only a ts segment is preloaded; any other result is reported to the listener as a
        // failure.
        if (M3u8ProxyUtil.getExtension(tempUrl).equals("ts")) {
            loadTs(tempUrl);
        } else {
            if (lisener != null) {
                lisener.onPreloadFailed();
            }
            PreloadLog.error("PreloadTaskRunnable run():" + tempUrl + " is not ts");
        }

    }

    /**
     * Example: a/b/list.m3u8 gives a/b; a URL with no slash, or only a leading slash, gives /.
     */
    private String getParent(String tempUrl) {
        int i = tempUrl.lastIndexOf('/');
        if (i > 0) {
            return tempUrl.substring(0, i);
        } else {
            return "/";
        }
    }

    private void loadTs(String tempUrl) {
        String url = proxyCacheServer.getProxyUrl(tempUrl);
        // The cache check uses the segment URL itself, while the fetch below goes through the
        // proxy URL.
        if (proxyCacheServer.isCached(tempUrl)) {
            if (lisener != null) {
                lisener.onPreloadSuccess();
            }
        } else {
            HttpUrlSource source = new HttpUrlSource(url);
            try {
                source.open(0);
                long already = 0;

                byte[] buffer = new byte[8192];
                int cur;
                // Example: with preloadSize 20000 and full 8192-byte reads, two reads bring 16384
                // bytes, then 16384 + 8192 exceeds the limit and the loop stops. A preloadSize
                // below 8192 means no read at all.
                while (((already + buffer.length) <= preloadSize) && (cur = source.read(buffer)) != -1) {
                    already += cur;
                }
                // Success is reported even if the stream ended before preloadSize bytes were read.
                if (lisener != null) {
                    lisener.onPreloadSuccess();
                }
            } catch (ProxyCacheException e) {
                if (lisener != null) {
                    lisener.onPreloadFailed();
                }
                e.printStackTrace();
            } finally {
                PreloadLog.debug("PreloadTaskRunnable is finished!!!");
                try {
                    // Runs on both the success and failure paths so the connection is always
                    // closed.
                    source.close();
                } catch (ProxyCacheException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从链接中读出所有的内容
     *
     * @param m3u8Url
     * @return
     */

    private String readM3u8ContentByUrl(String m3u8Url) {
        File cacheFile = proxyCacheServer.getCacheFile(m3u8Url);
        // A cached playlist is used only if re-signing is enabled, the file exists and it yields
        // non-empty text.
        if(VideoCatchUrlCreator.canResignAuthKey() && cacheFile.exists() ){
            String string = M3u8ProxyUtil.readAllContent(cacheFile);
            if(string != null && !string.isEmpty()){
                return string ;
            }
        }
        HttpUrlSource source = new HttpUrlSource(m3u8Url);
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        try {
            //下载m3u8文件
            source.open(0);
            byte[] buffer = new byte[8192];
            int readBytes;
            int cur = 0;
            while ((readBytes = source.read(buffer)) != -1) {
                cur += readBytes;
                writer.write(buffer, 0, readBytes);
            }
            // Writes the cache only when the bytes read match the reported length, so a cut-off
            // download is never stored.
            if (cur == source.length()) {
                FileCache fileCache = new FileCache(cacheFile);
                fileCache.append(writer.toByteArray(), writer.size());
                fileCache.complete();
            }

        } catch (ProxyCacheException e) {
            e.printStackTrace();
        } finally {
            PreloadLog.debug("readContent is finished!!! ");
            try {
                source.close();
            } catch (ProxyCacheException e) {
                e.printStackTrace();
            }
        }
        // On a failed download this returns whatever bytes arrived, possibly none, decoded with
        // the platform default charset.
        return writer.toString();
    }

}
