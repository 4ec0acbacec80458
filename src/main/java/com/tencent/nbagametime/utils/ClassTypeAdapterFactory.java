/*
 * Gson factory that supplies ClassTypeAdapter for Class and its subtypes. It returns null for
 * every other type, so Gson moves on to its other factories.
 */
package com.tencent.nbagametime.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class ClassTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (Class.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) new ClassTypeAdapter();
        }
        return null;
    }
}
