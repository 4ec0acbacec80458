/*
 * Supplies no extra request headers; each call returns a new, empty, mutable map.
 */
package com.midavel.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {
    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
