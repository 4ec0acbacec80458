// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: GET and POST requests run on OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetRequest<Object> get(String url) {
        return new GetRequest<>(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
