/*
 * Holds the converted payload of a response for a callback's success handler.
 */
package com.midavel.sib.network;

import java.util.List;
import java.util.Map;

public class Response<T> {

    public final T data;

    public Response(T data, Map<String, List<String>> headers) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
