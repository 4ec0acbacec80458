/*
 * Holds process-wide player UI settings as static fields: the active style scheme, a shared CONFIG
 * of feature switches and a few flags. UIManager copies mScheme at construction and reads
 * mCurrentConfig.mHaveController when deciding which views to build. dealUIConfig overwrites
 * sixteen of the switches from a Properties object.
 */
package com.tencent.nbagametime.ui.uicontroller;

import java.util.Properties;

/**
 * 这里面可以通过一个key来让播放器自己获取对应的控制和风格，也可以通过用户自己配置进行UI配置和需求
 */
public class UIconfig {
    /**
     * Read by each UIManager constructor, so a later change affects only managers created
     * afterwards.
     */
    public static SCHEME mScheme = SCHEME.COMMON_STYLE;
    /**
     * 是否启用弹幕
     */
    public static boolean BULLET_ENABLE = true;
    public static String configid = "845";
    /**
     * Static initializers run in textual order, so BULLET_ENABLE is already true when this CONFIG
     * is built and its constructor turns danmu and danmu sending on. Setting BULLET_ENABLE later
     * does not change this instance.
     */
    public static CONFIG mCurrentConfig = new CONFIG();
    public static boolean mVideoHasDanmu = false;
    public static boolean mIsAutoPlay = true;
    public static boolean mUseNewsRecommand = false;
    public static boolean ONLY_LOADING = true;

    /**
     * Switches not listed here, such as mHaveController, mHaveBannar and the recommend flags, keep
     * their current values. Some fallback strings differ from the field defaults: with an empty
     * Properties, mHaveDanmu and mHaveDanmuSend become false although the constructor set them
     * true, and mHaveDoubleTapScale becomes true.
     */
    public static void dealUIConfig(Properties sProperties) {
        //下面是可见性配置，就是那些需要有那些没有
        mCurrentConfig.mHaveEspi = setConfig("mHaveEspi", sProperties, "false");
        mCurrentConfig.mHaveDefn = setConfig("mHaveDefn", sProperties, "true");
        mCurrentConfig.mHaveDanmu = setConfig("mHaveDanmu", sProperties, "false");
        mCurrentConfig.mHaveShowMore = setConfig("mHaveShowMore", sProperties, "true");
        mCurrentConfig.mHaveBackBtn = setConfig("mHaveBackBtn", sProperties, "true");
        mCurrentConfig.mHaveBackLiteBtn = setConfig("mHaveBackLiteBtn", sProperties, "true");
        mCurrentConfig.mHaveDoubleTapScale = setConfig("mHaveDoubleTapScale", sProperties, "true");
        mCurrentConfig.mHaveMultiTouchScale = setConfig("mHaveMultiTouchScale", sProperties, "true");
        mCurrentConfig.mHaveWatchlist = setConfig("mHaveWatchlist", sProperties, "false");
        mCurrentConfig.mHaveCacheDownload = setConfig("mHaveCacheDownload", sProperties, "false");
        mCurrentConfig.mHaveScreenShot = setConfig("mHaveScreenShot", sProperties, "false");
        mCurrentConfig.mHaveDanmuSend = setConfig("mHaveDanmuSend", sProperties, "false");
        mCurrentConfig.mHavePlayError = setConfig("mHavePlayError", sProperties, "true");
        mCurrentConfig.mHaveLoading = setConfig("mHaveLoading", sProperties, "true");
        mCurrentConfig.mHaveDlna = setConfig("mHaveDlna", sProperties, "false");
        mCurrentConfig.mHaveShotLite = setConfig("mHaveShotLite", sProperties, "false");
    }

    /**
     * 设置配置文件配置到UIconfig当中
     *
     * @param key 键值
     */
    private static boolean setConfig(String key, Properties sProperties, String value) {
        // getProperty returns the fallback when the key is absent. The comparison is exact and
        // case-sensitive, so a value of "TRUE" or "true " yields false. sProperties must not be
        // null.
        return sProperties.getProperty(key, value).equals("true");
    }

    public enum RESPANSESTATE {
        BACK_CLICK, BACK_CLICK_ON_FULLSCREEN, CACHE_CLICK, ATTATION_CLICK, ITEM_CLICK, REOPEN_CLICK,
        FEEDBACK_CLICK, SCREENSHOT_CLICK
    }

    public enum SCHEME {
        NONE_STYLE, COMMON_STYLE, LIMIT_STYPE, RECOMMAND_STYLE
    }

    public static boolean isUseUI() {
        // Any scheme other than NONE_STYLE counts as using the UI.
        return mScheme != SCHEME.NONE_STYLE;
    }

    public static class CONFIG {
        public boolean mHaveController = true;
        public boolean mHaveEspi = true;
        public boolean mHaveDefn = true;
        public boolean mHaveDanmu = true;
        public boolean mHaveShowMore = true;
        public boolean mHaveWatchlist = false;
        public boolean mHaveCacheDownload = false;
        public boolean mHaveBackBtn = true;
        public boolean mHaveBackLiteBtn = true;
        public boolean mHaveDoubleTapScale = false;
        public boolean mHaveMultiTouchScale = false;
        public boolean mHaveScreenShot = false;
        public boolean mHaveDanmuSend = false;
        //错误重试
        public boolean mHavePlayError = true;
        //loading的界面
        public boolean mHaveLoading = true;
        public boolean mHaveDlna = false;
        public boolean mHaveShotLite = false;
        //试看推荐是否有
        public boolean mHaveBannar = false;
        //是否启用推荐，默认是使用
        public boolean mIsUseRecommend = true;
        public boolean mUseNewRecommend = true;
        //顶层强制下载app条
        public boolean mUseDownloadApp = false;
        //起播下拉注册条
        public boolean mUsePullApp = false;

        public boolean mHaveRDBack = false;
        public boolean mHaveRDFullScreenBack = false;

        /**
         * The danmu switches follow BULLET_ENABLE as it stands when the instance is created,
         * overriding the field initializers above.
         */
        public CONFIG() {
            if (BULLET_ENABLE) {
                mHaveDanmu = true;
                mHaveDanmuSend = true;
            } else {
                mHaveDanmu = false;
                mHaveDanmuSend = false;
            }
        }
    }

}
