// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a GET request, its parameters
// appended to the address's query. T names what the caller's converter makes of it (unused here).
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public GetRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.add(key, value);
        return this;
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            address.addQueryParameter(p.getKey(), p.getValue());
        }
        return new Request.Builder().url(address.build()).headers(headers.build()).tag(tag).build();
    }
}
