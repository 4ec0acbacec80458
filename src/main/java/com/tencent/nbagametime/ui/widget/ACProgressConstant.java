package com.tencent.nbagametime.ui.widget;

/**
 * 饼形进度控件常量设置
 */
public final class ACProgressConstant {

    /**
     * 顺时钟
     */
    public static final int DIRECT_CLOCKWISE = 100;
    /**
     * 逆时钟
     */
    public static final int DIRECT_ANTI_CLOCKWISE = 101;

    /**
     * 饼形进度控件状态：自动更新
     */
    public static final int PIE_AUTO_UPDATE = 200;
    /**
     * 饼形进度控件状态：手动更新
     */
    public static final int PIE_MANUAL_UPDATE = 201;
}
