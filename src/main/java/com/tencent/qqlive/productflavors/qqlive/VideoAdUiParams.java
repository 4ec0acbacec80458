/*
 * Holds the colors, background drawables and margins used to style the video ad's detail and
 * countdown views, all as static final ints fixed when the class first loads. Colors are read from
 * resources with the app context from QADUtilsConfig, so that context must already be available
 * before any field here is first touched.
 */
package com.tencent.qqlive.productflavors.qqlive;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * QQLive个性化样式参数
 */
public class VideoAdUiParams {


    /** 横屏竖屏通用 个性化样式 */
    // region 背景 & 字体颜色
    public static final int COMMON_BG_COLOR_BLACK_DOWN = ColorUtils.getColor(R.color.ad_detail_common_bg, QADUtilsConfig.getAppContext());
    /**
     * Resolves the same color resource as the down variant, so both black states draw the same
     * background.
     */
    public static final int COMMON_BG_COLOR_BLACK_UP = ColorUtils.getColor(R.color.ad_detail_common_bg, QADUtilsConfig.getAppContext());
    public static final int COMMON_BG_COLOR_RED_UP = ColorUtils.getColor(R.color.ad_detail_common_bg_up, QADUtilsConfig.getAppContext());
    public static final int COMMON_BG_COLOR_RED_DOWN = ColorUtils.getColor(R.color.ad_detail_common_bg_down, QADUtilsConfig.getAppContext());

    public static final int TEXT_COLOR_RED_BG_DOWN = ColorUtils.getColor(R.color.ad_detail_text_down, QADUtilsConfig.getAppContext());
    public static final int TEXT_COLOR_RED_BG_UP = ColorUtils.getColor(R.color.ad_detail_text_up, QADUtilsConfig.getAppContext());
    /**
     * Reads the same resource as TEXT_COLOR_RED_BG_UP, so the two values are equal.
     */
    public static final int TEXT_COLOR_BLACK_BG = ColorUtils.getColor(R.color.ad_detail_text_up, QADUtilsConfig.getAppContext());

    /**
     * These are drawable resource ids, not resolved colors; the code using them loads the
     * drawables.
     */
    public static final int PREROLL_DETAIL_BG = R.drawable.preroll_detail_bg;
    public static final int PREROLL_COUNTDOWN_BG = R.drawable.preroll_countdown_bg;
    // endregion

    // region 右下角布局
    // 右下角图标左边距
    public static final int RIGHT_BOTTOM_IMG_LEFT_MARGIN = AppUIUtils.dip2px(6.0F);
    // 右下角详情与图标间距
    public static final int RIGHT_BOTTOM_DETAIL_TXT_LEFT_COMMON_MARGIN = AppUIUtils.dip2px(4.0F);
    // 右下角详情右边距
    public static final int RIGHT_BOTTOM_DETAIL_TXT_RIGHT_MARGIN = AppUIUtils.dip2px(14.0F);
    // 右下角摇一摇 & 详情 整个view
    public static final int VERTICAL_RIGHT_BOTTOM_LAYOUT_RIGHT_MARGIN = 8;
    /**
     * Plain numbers, unlike the dip2px fields above, so any conversion to pixels is left to the
     * code that reads them.
     */
    public static final int VERTICAL_RIGHT_BOTTOM_LAYOUT_BOTTOM_MARGIN = 8;
    public static final int LANDSCAPE_RIGHT_BOTTOM_LAYOUT_RIGHT_MARGIN = 12;
    public static final int LANDSCAPE_RIGHT_BOTTOM_LAYOUT_BOTTOM_MARGIN = 12;
    // endregion

    // region 倒计时
    // 倒计时距离右侧边距
    public static final int VERTICAL_COUNTDOWN_RIGHT_MARGIN = 11;
    public static final int LANDSCAPE_COUNTDOWN_RIGHT_MARGIN = 12;
    // endregion
}
