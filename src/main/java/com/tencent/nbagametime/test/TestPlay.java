/*
 * Holds one fixed HLS playlist address as a final string and returns it through getUrl. Nothing
 * changes it.
 */
package com.tencent.nbagametime.test;

import org.jetbrains.annotations.NotNull;

public final class TestPlay {
    @NotNull
    private final String url = "https://vod.midavel.cn/video/hls/2023/%204/25/F3vqYljrrxU/shd/96b87f3d3bae01d2e76521a58a50df01.m3u8?auth_key=AUTH_KEY_PLACEHOLDER&cdn_provider=110&ver=0.1.6";

    @NotNull
    public final String getUrl() {
        return url;
    }
}
