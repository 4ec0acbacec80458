package com.tencent.nbagametime.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** The one Gson of the legacy network code: JSON to beans and back. */
public final class GsonDecoder {
    private static final Gson GSON = new Gson();

    private GsonDecoder() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** By a full generic type (a TypeToken's getType()), the value typed as the caller assigns it. */
    public static <T> T fromJson(String json, java.lang.reflect.Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }

    public static <T> T decode(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
