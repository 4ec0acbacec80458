// Stand-in for the HTTP helper Umeng push ships (com.umeng.message.utils.HttpRequest, missing from the served
// push 6.0.1): a POST with a JSON Accept header, a body sent as is, and the answer read as text.
package com.umeng.message.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequest {
    private final HttpURLConnection connection;

    private HttpRequest(String url, String method) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
    }

    public static HttpRequest post(String url) throws IOException {
        return new HttpRequest(url, "POST");
    }

    public HttpRequest acceptJson() {
        connection.setRequestProperty("Accept", "application/json");
        return this;
    }

    public HttpRequest send(String body) throws IOException {
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    /** The answer's body (the error body for an error status) in the given charset. */
    public String body(String charset) throws IOException {
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] chunk = new byte[4096];
                for (int n; (n = stream.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
            }
        }
        return buffer.toString(charset);
    }
}
