// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: what GET and POST requests share
// (address, parameters, headers, tag) and the run on OkHttp, on the calling thread or queued with the
// answer handed to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** The OkHttp request: the parameters in the query (GET) or in a form body (POST). */
    protected abstract Request buildRequest();

    /** Runs the request on the calling thread and hands back OkHttp's answer, whatever its status. */
    public Response execute() throws IOException {
        return OkGo.getOkHttpClient().newCall(buildRequest()).execute();
    }

    public <T> Call<T> getCall(final Converter<T> converter) {
        return () -> {
            try (Response response = OkGo.getOkHttpClient().newCall(buildRequest()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return new com.lzy.okgo.model.Response<>(converter.convertSuccess(response), response);
            }
        };
    }

    public <T, E> E getCall(Converter<T> converter, CallAdapter<E> adapter) {
        return adapter.adapt(getCall(converter));
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            callback.onError(null, null, e);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final okhttp3.Call call, final IOException e) {
                if (!call.isCanceled()) MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final okhttp3.Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T body = callback.convertSuccess(response);
                    MAIN.post(() -> callback.onSuccess(body, call, response));
                } catch (final Exception e) {
                    if (!call.isCanceled()) MAIN.post(() -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
