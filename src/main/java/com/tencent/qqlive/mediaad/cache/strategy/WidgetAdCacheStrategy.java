/*
 * Widget ad cache settings: a WidgetAd subdirectory, its own storage name, and a lifetime taken
 * from configuration instead of the fixed default.
 */
package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;

public class WidgetAdCacheStrategy extends CacheStrategy {

    @Override
    public String getCacheOrderName() {
        return File.separator + "WidgetAd";
    }

    @Override
    public long getMaxCacheDuration() {

        // 返回配置的广告预加载间隔时间（小时），换算为毫秒
        long splashPreloadInterval = QAdInsideConfigHelper.getPreloadImageAdUpdateRequestInterval();
        // Long arithmetic, so a configured interval of 3 hours yields 10,800,000 ms.
        return splashPreloadInterval * 60 * 60 * 1000;
    }

    @Override
    public String getAdStorageName() {
        return "qad_widget_ad_sp_storage";
    }
}
