/*
 * Decides whether a play area counts as small-screen: it does in portrait orientation, or when
 * both its long and short sides are under 80% of the matching screen sides from AdCoreUtils.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * anchor广告的一些通用的工具方法
 */
public class QAdAnchorUtils {

    public static boolean isMiniscape(Context context, int width, int height) {
        //封装一下判断全屏小屏的方法，判断横版视频
        int maxScreenSize = Math.max(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        int minScreenSize = Math.min(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        int maxPlaySize = Math.max(width, height);
        int minPlaySize = Math.min(width, height);

        int orientation = Configuration.ORIENTATION_UNDEFINED;//初始化为UNDEFINED
        // If reading the configuration throws, orientation stays UNDEFINED and only the size test
        // decides. Example: on a 1920x1080 screen a 1200x700 area is small, since 1200 < 1536 and
        // 700 < 864.
        try {
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //竖屏情况、玩法区域宽高均小于屏幕80%，认为是小屏情况
        return orientation == Configuration.ORIENTATION_PORTRAIT
                || (maxPlaySize < maxScreenSize * 0.8 && minPlaySize < minScreenSize * 0.8);
    }
}
