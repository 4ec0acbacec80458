/*
 * Static helpers for the proxy: an MD5 hex digest, a URL encode and decode pair that turns a URL
 * into the proxy's path segment and back, and a close that ignores errors.
 */
package com.midavel.videocache;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the caching proxy: file names from URLs and the URL <-> proxy path mapping.
 */
public class ProxyCacheUtils {

    public static String computeMD5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // A digest is 16 bytes, giving 32 lowercase hex characters; a negative byte such as -1
            // formats as "ff".
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are present on every Java platform, so this branch only turns checked
            // exceptions into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reverses encode: "%3A" becomes ":" and "+" becomes a space, the form encode writes spaces
     * in.
     */
    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null-tolerant; a failure to close is ignored, so the cleanup in finally blocks cannot throw.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
