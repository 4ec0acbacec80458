/*
 * Sends the body as JSON with 10-second connect and read timeouts, treats any status other than
 * 200 as an IOException, and reads the whole answer into memory; the finally block disconnects on
 * success and failure alike.
 */
package com.tencent.oma.push.guid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a body to the guid service and returns the answer's text.
 */
final class HttpUtil {

    private HttpUtil() {
    }

    static String post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The try closes the output stream before the status is read, which finishes the
            // request body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("guid server answered HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    text.write(buffer, 0, n);
                }
                // Decoding only after all bytes are collected keeps a UTF-8 character split across
                // two reads intact.
                return text.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
