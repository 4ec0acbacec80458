package com.tencent.nbagametime.network;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * An OkGo callback that decodes the answer's JSON body into T, the type argument the caller's
 * subclass gives (new JsonCallback&lt;NBAResponse&lt;X&gt;&gt;() {...}).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        return JsonConvert.decode(getClass(), response);
    }
}
