package com.tencent.nbagametime.network;

import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkGo converter that decodes the answer's JSON body into T, the type argument the caller's
 * anonymous subclass gives (new JsonConvert&lt;NBAResponse&lt;X&gt;&gt;() {}).
 */
public abstract class JsonConvert<T> implements Converter<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        return decode(getClass(), response);
    }

    /** The body decoded into the type argument that subclass gives its generic superclass; null without a body. */
    static <T> T decode(Class<?> subclass, Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Type type = ((ParameterizedType) subclass.getGenericSuperclass()).getActualTypeArguments()[0];
        return GsonDecoder.getGson().fromJson(body.charStream(), type);
    }
}
