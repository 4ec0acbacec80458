/*
 * Runs a loopback HTTP proxy that fills and reuses a per-URL cache file. The constructor binds an
 * ephemeral port and starts a daemon thread that accepts connections and hands each socket to a
 * thread pool. processSocket reads the request path, which is the encoded original URL, plus any
 * Range start, and serves either a playlist or a file. serveFile replays a finished cache file
 * from the requested offset; otherwise it streams from HttpUrlSource and copies into a FileCache
 * only for reads from byte 0, keeping the copy only when every announced byte arrived. shutdown
 * interrupts the accept thread, closes the socket and stops the pool, in that order.
 */
package com.midavel.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import com.midavel.videocache.file.FileCache;
import com.midavel.videocache.file.FileNameGenerator;
import com.midavel.videocache.file.Md5FileNameGenerator;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A caching HTTP proxy on loopback. A video URL is played as {@link #getProxyUrl(String)}: the proxy fetches it
 * once, passes the bytes on and keeps them in a file named by {@link Md5FileNameGenerator}; later requests are
 * served from that file. Playlists (m3u8) come back with each segment URL pointed at the proxy too.
 */
public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    private final ServerSocket serverSocket;
    private final int port;
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    private final ExecutorService socketProcessor = Executors.newCachedThreadPool();
    private final Thread waitConnectionThread;

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getCacheDir(), "video-cache"));
    }

    HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            port = serverSocket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        waitConnectionThread = new Thread(this::waitForRequest, "video-cache-proxy");
        waitConnectionThread.setDaemon(true);
        waitConnectionThread.start();
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    /** With allowCachedFileUri, a fully cached URL other than a playlist is answered with its file's URI instead of the proxy's. */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        // Playlists are excluded because each serve must rewrite their segment lines to the proxy.
        if (allowCachedFileUri && isCached(url) && !M3u8ProxyUtil.isM3u8Url(url)) return Uri.fromFile(getCacheFile(url)).toString();
        return "http://" + PROXY_HOST + ":" + port + "/" + ProxyCacheUtils.encode(url);
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public void shutdown() {
        // accept() ignores the interrupt; closing the socket makes it throw, so waitForRequest
        // returns.
        waitConnectionThread.interrupt();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        socketProcessor.shutdownNow();
    }

    private void waitForRequest() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Socket socket = serverSocket.accept();
                socketProcessor.submit(() -> processSocket(socket));
            } catch (IOException e) {
                // Any accept failure, including the close in shutdown, ends the loop for good.
                return;
            }
        }
    }

    private void processSocket(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // A request line such as "GET /http%3A%2F%2Fh%2Fa.mp4 HTTP/1.1"; a client that sends
            // nothing is dropped.
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            long offset = 0;
            String line;
            // Headers end at the first empty line. Only Range is used: "Range: bytes=1000-" gives
            // an offset of 1000, while a suffix form such as "bytes=-500" leaves the group empty
            // and the offset at 0.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                Matcher matcher = RANGE.matcher(line);
                if (matcher.find() && !matcher.group(1).isEmpty()) offset = Long.parseLong(matcher.group(1));
            }
            String[] parts = requestLine.split(" ");
            // The path must be a slash plus at least one character.
            if (parts.length < 2 || parts[1].length() < 2) return;
            String url = ProxyCacheUtils.decode(parts[1].substring(1));
            OutputStream out = socket.getOutputStream();
            if (M3u8ProxyUtil.isM3u8Url(url)) {
                servePlaylist(url, out);
            } else {
                serveFile(url, offset, out);
            }
            out.flush();
        } catch (IOException | ProxyCacheException e) {
            Log.w(TAG, "Error processing request", e);
        } finally {
            // Each response carries Connection: close, so one socket serves exactly one request.
            ProxyCacheUtils.close(socket);
        }
    }

    private void servePlaylist(String url, OutputStream out) throws IOException, ProxyCacheException {
        File file = getCacheFile(url);
        // An unreadable cache file yields null, and the playlist is then fetched again.
        String content = file.exists() ? M3u8ProxyUtil.readAllContent(file) : null;
        if (content == null) {
            HttpUrlSource source = new HttpUrlSource(url);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                source.open(0);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = source.read(buffer)) != -1) bytes.write(buffer, 0, n);
            } finally {
                source.close();
            }
            // The raw playlist is cached, not the rewritten one, because the proxy's port can
            // differ on each start.
            FileCache cache = new FileCache(file);
            cache.append(bytes.toByteArray(), bytes.size());
            cache.complete();
            cache.close();
            content = bytes.toString("UTF-8");
        }
        int slash = url.lastIndexOf('/');
        String parent = slash > 0 ? url.substring(0, slash) : "/";
        // With false, segment lines always point at the proxy, never at a file URI.
        byte[] body = M3u8ProxyUtil.rewrite(parent, content, u -> getProxyUrl(u, false)).getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/vnd.apple.mpegurl\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
    }

    private void serveFile(String url, long offset, OutputStream out) throws IOException, ProxyCacheException {
        File file = getCacheFile(url);
        byte[] buffer = new byte[8192];
        // A file under its final name is complete, so it is served from the offset with no
        // upstream request.
        if (file.exists()) {
            FileCache cache = new FileCache(file);
            try {
                long length = cache.available();
                writeHeaders(out, offset, length, null);
                long position = offset;
                int n;
                // The read returns -1 at the end of the file, which ends the loop.
                while ((n = cache.read(buffer, position, buffer.length)) > 0) {
                    out.write(buffer, 0, n);
                    position += n;
                }
            } finally {
                cache.close();
            }
            return;
        }
        HttpUrlSource source = new HttpUrlSource(url);
        // Only a read from the start is cached; a ranged read is passed through.
        FileCache cache = offset == 0 ? new FileCache(file) : null;
        boolean whole = false;
        try {
            source.open(offset);
            // This is the whole resource length, which Content-Range needs, not just the length of
            // the rest.
            long length = source.length();
            writeHeaders(out, offset, length, source.getMime());
            long written = 0;
            int n;
            boolean clientGone = false;
            while ((n = source.read(buffer)) != -1) {
                if (!clientGone) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        // A preload reads only the start: the download goes on into the cache alone.
                        clientGone = true;
                        // Once the client is gone and nothing is being cached, there is no reason
                        // to keep downloading.
                        if (cache == null) break;
                    }
                }
                if (cache != null) cache.append(buffer, n);
                written += n;
            }
            // With a length of 1000, 1000 written bytes complete the file, while a stream cut at
            // 600 or an unknown length (-1) does not.
            whole = cache != null && length > 0 && written == length;
            if (whole) cache.complete();
        } finally {
            source.close();
            if (cache != null) {
                // Any shortfall, including an exception, deletes the ".download" file, so the next
                // request starts clean.
                if (whole) cache.close();
                else cache.discard();
            }
        }
    }

    private void writeHeaders(OutputStream out, long offset, long length, String mime) throws IOException {
        // A request from byte 0, including "bytes=0-", gets 200; a later start gets 206.
        StringBuilder sb = new StringBuilder(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        // With an unknown length (-1) no length headers are sent, and the closed connection marks
        // the end of the body.
        if (length >= 0) {
            sb.append("Content-Length: ").append(length - offset).append("\r\n");
            // With an offset of 1000 and a length of 5000: Content-Length 4000 and Content-Range
            // bytes 1000-4999/5000.
            if (offset > 0) sb.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
        }
        if (mime != null) sb.append("Content-Type: ").append(mime).append("\r\n");
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
