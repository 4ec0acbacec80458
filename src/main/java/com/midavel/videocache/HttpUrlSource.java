/*
 * Opens one HTTP connection per open() call, positioned at the requested offset. length() reports
 * the whole resource length even for ranged reads, and when the server ignores Range, open() skips
 * the leading bytes itself. read and close work on the stream that open() set up.
 */
package com.midavel.videocache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A {@link Source} read over HTTP, from a given offset on (a Range request).
 */
public class HttpUrlSource implements Source {

    private static final int TIMEOUT_MS = 15000;
    private final String url;
    private HttpURLConnection connection;
    private InputStream input;
    /**
     * Stays -1 until open() succeeds and the server reports a size.
     */
    private long length = -1;

    public HttpUrlSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void open(long offset) throws ProxyCacheException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // HttpURLConnection follows redirects only within the same protocol, so it does not
            // switch between http and https.
            connection.setInstanceFollowRedirects(true);
            if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = connection.getResponseCode();
            // Error statuses become a ProxyCacheException, which the proxy logs before closing the
            // client socket.
            if (code >= 400) throw new ProxyCacheException("HTTP " + code + " for " + url);
            long contentLength = connection.getContentLengthLong();
            // A 206 reply for offset 1000 with Content-Length 4000 gives a length of 5000; a 200
            // reply of 5000 gives 5000 too.
            length = contentLength < 0 ? -1 : (code == HttpURLConnection.HTTP_PARTIAL ? offset + contentLength : contentLength);
            input = connection.getInputStream();
            // A server that ignores Range sends from byte 0, so the first offset bytes are read
            // off and thrown away.
            if (offset > 0 && code != HttpURLConnection.HTTP_PARTIAL) skipFully(input, offset);
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + url, e);
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            // skip() may return 0 before the end; one read() tells a stall from the end of the
            // stream.
            if (skipped <= 0) {
                if (in.read() < 0) throw new IOException("Unexpected end of stream");
                skipped = 1;
            }
            count -= skipped;
        }
    }

    /** Whole length of the resource, or -1 when the server did not say. */
    @Override
    public long length() throws ProxyCacheException {
        if (connection == null) throw new ProxyCacheException("Source not opened: " + url);
        return length;
    }

    public String getMime() {
        return connection == null ? null : connection.getContentType();
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        if (input == null) throw new ProxyCacheException("Source not opened: " + url);
        try {
            // Returns -1 at the end of the stream, which the proxy's copy loops stop on.
            return input.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + url, e);
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        ProxyCacheUtils.close(input);
        input = null;
        // Disconnecting after the stream is closed releases the connection; closing twice does
        // nothing, since both fields are checked.
        if (connection != null) connection.disconnect();
    }
}
