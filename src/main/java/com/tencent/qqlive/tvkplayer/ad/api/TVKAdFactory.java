/*
 * Builds ad managers, but ignores every argument including isEnable, so each call returns a new
 * TVKNoAdManager instance.
 */
package com.tencent.qqlive.tvkplayer.ad.api;

import android.content.Context;
import android.os.Looper;

import com.tencent.qqlive.tvkplayer.ad.logic.TVKNoAdManager;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;

public class TVKAdFactory {
    public static ITVKAdManager createAdManager(
            Context context,
            ITVKVideoViewBase videoViewBase,
            ITVKAdListener adListener,
            Looper asyncLooper,
            Boolean isEnable) {
        //创建一个无广告的广告管理器
        return new TVKNoAdManager();
    }
}
