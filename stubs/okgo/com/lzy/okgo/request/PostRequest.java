// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a POST request, its parameters
// sent as a form.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public PostRequest headers(String key, String value) {
        headers.add(key, value);
        return this;
    }

    @Override
    protected Request buildRequest() {
        // Only a form body; the library's POST can also send files, JSON or raw text.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
        }
        return new Request.Builder().url(url).headers(headers.build()).tag(tag).post(form.build()).build();
    }
}
