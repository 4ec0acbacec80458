// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: turns an HTTP answer into T.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    /** Runs on the thread that executes the call. */
    T convertSuccess(Response response) throws Exception;
}
