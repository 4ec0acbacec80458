/*
 * Builds the subtitle layout settings: fixed text sizes, margins and per-line character limits,
 * with the reference width taken from the longer side of the screen.
 */
package com.tencent.qqlive.tvkplayer.plugin.subtitle.config;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;

/**
 * 字幕配置
 */
public class TVKSubtitleConfig {
    /**
     * Caches the measured width; zero means not measured yet or the measurement failed, so
     * getsWidth tries again on the next call.
     */
    private static int mScreenWidth = 0;
    public static TVKSubtitleCommonDefine.SubtitleUIConfig getSubtitleConfig() {
        TVKSubtitleCommonDefine.SubtitleUIConfig config = new TVKSubtitleCommonDefine.SubtitleUIConfig();
        config.refWidth = getsWidth(TVKCommParams.getApplicationContext());
        config.chineseTextsize = 18;
        config.englishTextSize = 16;
        config.thaiTextSize =  18;
        config.textSpace = 5;
        config.textAlignBotton = 19;
        config.textAlignLeft = 100;
        config.textAlignRight = 100;

        // Falls back to 1920 when the width is unknown, so the frame width never derives from
        // zero.
        if (config.refWidth <= 0) {
            config.refWidth = 1920;
        }

        // With the fallback, 1920 - 100 - 100 gives a frame width of 1720.
        config.frameLayoutWidth = config.refWidth - config.textAlignLeft - config.textAlignRight;
        config.maxChineseCount = 30;
        config.maxEnglishCount = 60;
        config.maxThaiCount = 60;
        return config;
    }

    public static int getsWidth(Context context) {
        if (mScreenWidth != 0) {
            return mScreenWidth;
        }
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The longer side is used, so the result is the same in either orientation; a 1080 by
            // 2340 display gives 2340.
            mScreenWidth = Math.max(dm.heightPixels, dm.widthPixels);
        } catch (Throwable e) {
            TVKLogUtil.e("TVKPlayer", e);
        }
        return mScreenWidth;
    }
}
