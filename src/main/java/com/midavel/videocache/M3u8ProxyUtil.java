package com.midavel.videocache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * m3u8 playlists: the first segment's URL, and the playlist with each URL pointed at the proxy.
 */
public class M3u8ProxyUtil {

    public interface UrlMapper {
        String map(String absoluteUrl);
    }

    /** The part after the last dot of the path (query left out), lower case; "" when there is none. */
    public static String getExtension(String url) {
        if (url == null) return "";
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase() : "";
    }

    public static boolean isM3u8Url(String url) {
        return "m3u8".equals(getExtension(url));
    }

    /** A playlist line resolved against the playlist's folder (parent, without a trailing slash). */
    public static String resolve(String parent, String line) {
        if (line.startsWith("http://") || line.startsWith("https://")) return line;
        if (line.startsWith("/")) {
            int hostEnd = parent.indexOf('/', parent.indexOf("://") + 3);
            return (hostEnd < 0 ? parent : parent.substring(0, hostEnd)) + line;
        }
        return parent + "/" + line;
    }

    /** The first URL line (segment or nested playlist) of the playlist content. */
    public static String readFirstTsUrl(String parent, String content) throws IOException {
        BufferedReader reader = new BufferedReader(new StringReader(content));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) return resolve(parent, line);
        }
        throw new IOException("No segment in playlist");
    }

    /** The playlist with every URL line replaced by mapper's answer for its absolute URL. */
    public static String rewrite(String parent, String content, UrlMapper mapper) throws IOException {
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new StringReader(content));
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            out.append(trimmed.isEmpty() || trimmed.startsWith("#") ? line : mapper.map(resolve(parent, trimmed))).append('\n');
        }
        return out.toString();
    }

    /** The whole file as UTF-8 text, or null when it cannot be read. */
    public static String readAllContent(File file) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) sb.append(buffer, 0, n);
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
