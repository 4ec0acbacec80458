/*
 * Contract for the request headers a given URL needs before it is fetched.
 */
package com.midavel.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    // 用于先获取对应url的必须的请求头
    Map<String, String> addHeaders(String url);
}
