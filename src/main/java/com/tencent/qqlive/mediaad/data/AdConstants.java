/*
 * Holds shared constants for the video-ad module: integer ad-type and subtype codes, ad-type
 * strings, player and app state codes, broadcast action names, carrier identifiers, headset and
 * picture-in-picture states, button texts and preroll UI handler message ids. The integer ad types
 * use each value from 1 to 19 exactly once, plus -1, and are declared out of numeric order. The
 * annotation types are retained only in source, so they add nothing at runtime. Several have empty
 * bodies and only group the top-level constants after them, while others declare constants inside,
 * which are implicitly public static final. Some names repeat in different scopes with different
 * values, so the qualifier matters.
 */
package com.tencent.qqlive.mediaad.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频广告，常量
 */
public class AdConstants {
    /** 广告类型 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_TYPE {
    }
    /** 无广告拼装模糊图 */
    public static final int AD_TYPE_PAUSE_BLUR = -1;
    /** 缓冲用开屏 */
    public static final int AD_TYPE_LOADING = 1;
    /** 缓冲用暂停 */
    public static final int AD_TYPE_PAUSE = 2;
    /** 后贴片广告 */
    public static final int AD_TYPE_POSTROLL = 3;
    /** 中插广告 */
    public static final int AD_TYPE_MIDROLL = 4;
    /** 互动广告 */
    public static final int AD_TYPE_IVB = 5;
    /** 弹幕广告 */
    public static final int AD_TYPE_BARRAGE = 7;
    /** 点击购买广告 */
    public static final int AD_TYPE_CLICK_BUY = 8;
    /** 角标广告 */
    public static final int AD_TYPE_CORNER_SIGN = 6;
    /** 超级角标广告 */
    public static final int AD_TYPE_SUPER_CORNER = 9;
    /** 进度条广告 */
    public static final int AD_TYPE_PROGRESS_BAR = 11;
    /** 超级角标场景广告 */
    public static final int AD_TYPE_SUPER_CORNER_SCENCE = 18;
    /** 直播超级角标广告 */
    public static final int AD_TYPE_LIVE_SUPER_CORNER = 19;

    /** 儿童广告分支 */
    public static final int AD_TYPE_CHILDREN = 13;
    /** 二维码广告 */
    public static final int AD_TYPE_BARCODE = 14;
    /** 视频缓冲广告 */
    public static final int AD_TYPE_VIDEO_LOADING = 10;
    /** 互动广告 */
    public static final int AD_TYPE_ANCHOR = 15;

    /**
     * WDF
     * 清晰度广告
     */
    public static final int AD_TYPE_DIFINITION = 12;

    /**
     * CMIDROLL
     * 点播视频的mid广告
     */
    public static final int AD_TYPE_CMIDROLL = 17;

    /**
     * WBS
     * 全屏互动视频
     */
    public static final int AD_TYPE_WHOLE = 16;

    /** 倒计时标题中秒数的占位符 */
    public static final String AD_COUNTDOWN_TITLE_SECOND_MACRO = "__second__";
    public static final String AD_SELECTOR_DISABLE_TIP = "本周不选";

    /** 广告类型值 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTypeValue {
        /**
         * AD_TYPE_DIFINITION, AD_TYPE_PROGRESS_BAR and others share names with top-level int
         * constants, so AdTypeValue.AD_TYPE_DIFINITION is a string while
         * AdConstants.AD_TYPE_DIFINITION is 12.
         */
        String AD_TYPE_LOADING_VALUE = "WL";
        String AD_TYPE_SPONSOR_VALUE = "WK";
        String AD_TYPE_DIFINITION = "WDF";
        String AD_TYPE_PROGRESS_BAR = "WPB";
        String AD_TYPE_VIDEO_LOADING = "WVL";
        String AD_TYPE_SUPER_CORNER = "WSJ";
        String AD_TYPE_CMIDROLL = "CZC";
        String AD_TYPE_BARRAGE = "WD";
        /**
         * One value joins several codes with underscores, among them WSJ and CZC, which also stand
         * alone above; a whole-string comparison will not match a single code against it.
         */
        String AD_TYPE_ANCHOR = "WC_WJ_WI_WBS_WSJ_CZC";
    }
    //视频缓冲广告,暂停广告分支的下一级细分
    public static final int AD_SUBTYPE_VIP = 3;
    /**
     * Subtypes take the values 0 to 5 but are not declared in numeric order: VIP is 3, placed
     * before WARNER 1 and HBO 2.
     */
    public static final int AD_SUBTYPE_WARNER = 1;
    public static final int AD_SUBTYPE_HBO = 2;
    public static final int AD_SUBTYPE_NORMAL = 0;
    //关闭广告
    public static final int AD_SUBTYPE_CLOSE_AD = 4;
    //vip但游客身份
    public static final int AD_SUBTYPE_VIP_NO_TIP = 5;

    public static final String DETAIL_TEXT = "详情点击";
    public static final String INSTALL_APP_TEXT = "安装应用";
    public static final String START_APP_TEXT = "启动应用";
    public static final String OPEN_APP_TEXT = "打开APP";
    public static final String DOWNLOAD_APP_TEXT = "下载应用";
    public static final String DOWNLOADING_TEXT = "下载中...";

    /**
     * Values match the subType field of QAdAnchorAdInfo; here the scene value is 2, unlike the
     * top-level AD_TYPE_SUPER_CORNER_SCENCE, which is 18.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_SUB_TYPE {
        int AD_TYPE_Unknown = 0;
        int AD_TYPE_SUPER_CORNER_WHOLE = 1;
        int AD_TYPE_SUPER_CORNER_SCENCE = 2;
    }

    /**
     * 锚点广告请求类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_CHECKER_TYPE {
        /**
         * Distinguishes a plain anchor request, 0, from a realtime-update request, 1.
         */
        int REQUEST_ANCHOR = 0;
        int REQUEST_ANCHOR_REALTIME_UPDATE = 1;
    }

    /**
     * 广告播放器事件类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EVENT_TYPE {
        /**
         * Player event codes run contiguously from 10001 to 10008 and do not overlap the player
         * state codes 1 to 7 below.
         */
        int AD_PLAYER_STATUS_BEGIN = 10001;
        int AD_PLAYER_STATUS_END = 10002;
        int AD_PLAYER_State_Receive_PauseAd = 10003;
        int AD_PLAYER_State_MidAd_Start = 10004;
        int AD_PLAYER_State_MidAd_Stop = 10005;
        int AD_PLAYER_State_MidAd_Start_CountDown = 10006;
        int AD_PLAYER_State_MidAd_End_CountDown = 10007;
        int AD_PLAYER_State_Receive_MidAd = 10008;
    }

    /**
     * 资源类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RESOURCE_TYPE {
        int RESOURCE_VIDEO = 1;
        int RESOURCE_IMAGE = 2;
    }

    /**
     * 应用状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface APP_STATE {
    }

    /**
     * These are numeric states; the first two broadcast strings below are the actions
     * VolumeReceiver compares against to track whether the app is in the foreground.
     */
    public static final int APP_BACKGROUND = 1;
    public static final int APP_FOREGROUND = 2;
    public static final String BROADCAST_ON_SWITCH_BACKGROUND = "app_on_switch_background";
    public static final String BROADCAST_ON_SWITCH_FOREGROUND = "app_on_switch_foreground";
    /**
     * Landing-page actions follow the same naming as the switch broadcasts but are not handled by
     * VolumeReceiver.
     */
    public static final String BROADCAST_ON_ENTER_LANDING_PAGE = "app_on_enter_landing_page";
    public static final String BROADCAST_ON_CLOSE_LANDING_PAGE = "app_on_close_landing_page";
    /**
     * 播放器状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAYER_STATE {
    }

    public static final int PLAYER_STATE_LOADING = 1;
    public static final int PLAYER_STATE_START = 2;
    public static final int PLAYER_STATE_PAUSE = 3;
    public static final int PLAYER_STATE_RESUME = 4;
    public static final int PLAYER_STATE_STOP = 5;
    public static final int PLAYER_STATE_SEEK = 6;
    public static final int PLAYER_STATE_SIZE_CHANGE = 7;

    /**
     * 手机运营商
     */
    public static final String CARRIER_MOBILE = "cmcc";
    public static final String CARRIER_TELECOM = "telcom";//中国电信则为"telcom"
    public static final String CARRIER_UNICOM = "unicom";//中国联通，则为"unicom"
    /**
     * Numeric carrier types pair with the strings above: unicom 1, mobile 2, telecom 3, and 0 when
     * the carrier is not known.
     */
    public static final int CARRIER_TYPE_UNKNOWN = 0;
    public static final int CARRIER_TYPE_UNICOM = 1;
    public static final int CARRIER_TYPE_MOBILE = 2;
    public static final int CARRIER_TYPE_TELECOM = 3;
    /**
     * 中国联通转码类型
     */
    public static final String CARRIER_UNICOM_SUBTYPE = "unicomtype";
    /**
     * 耳机状态
     */
    public static final int HEADSET_PLUG_STATE_UNPLUGGED = 0;
    /**
     * Values match the state extra that VolumeReceiver forwards from headset-plug intents, where
     * -1 means the extra was absent.
     */
    public static final int HEADSET_PLUG_STATE_PLUGGED = 1;
    /**
     * 画中画状态
     */
    public static final int PIP_STATE_OFF = 0;
    public static final int PIP_STATE_ON = 1;


    public enum ViewState {
        // Unrecognized state
        DEFAULT,

        // MRAID ad state: resized.
        RESIZED,

        // MRAID ad state: hidden.
        HIDDEN,

        // MRAID ad state: expanded.
        OPENED,

        // MRAID ad state: removed.
        REMOVED,

        // Interstitial style ad closed;
        CLOSED,

        // When the ad is covered by the transparent blocker and another ad is shown.
        DESTROYED
    }

    /**
     * UI handler message id
     * 需求中很多都是互斥显示的ui，所以用同一个id，UI_HANDLER_MESSAGE_ID_SHOW_UI来进行控制。
     * 部分特殊的情况，就独立使用。
     */
    public static class PrerollUiHandlerMessageId {

        /** 显示详情页按钮 */
        public static final int MESSAGE_SHOW_DETAIL = 1001;

        /** 隐藏详情页按钮 */
        public static final int MESSAGE_HIDE_DETAIL = 1008;

        /** 显示UI */
        public static final int MESSAGE_SHOW_UI = 1002;

        /** 显示 */
        public static final int MESSAGE_SHOW = 1003;

        /** 隐藏 */
        public static final int MESSAGE_HIDE = 1004;

        /**
         * 移除ad View
         */
        public static final int MESSAGE_REMOVE = 1005;


        /** 初始化AdView */
        public static final int MESSAGE_INIT_ADVIEW = 1006;

        /** 隐藏计时器 */
        public static final int MESSAGE_HIDE_COUNTDOWN = 1012;

        /** 隐藏角标广告 */
        public static final int MESSAGE_HIDE_CORNER_AD = 1104;

        /** 隐藏TrueView计时器 */
        public static final int MESSAGE_HIDE_TRUEVIEW_COUNTDOWN = 1107;

        /** 切换为横屏，用于父类通知子类去调整自己的UI */
        public static final int MESSAGE_SCREEN_LANDSCAPE = 1010;
        /** 切换为竖屏，用于父类通知子类去调整自己的UI */
        public static final int MESSAGE_SCREEN_PORTRAIT = 1011;


        //**互斥--------------------- */
        /** 显示角标广告 */
        public static final int MESSAGE_SHOW_CORNER_AD = 1105;

        /** ad selector skipped */
        public static final int MESSAGE_ADSELECTOR_SKIPPED = 1100;

        /** show losding for rich media */
        public static final int MESSAGE_SHOW_RICHMEDIA_LOADING = 1101;

        /** hide losding for rich media */
        public static final int MESSAGE_HIDE_RICHMEDIA_LOADING = 1102;

        /** close corner ad */
        public static final int MESSAGE_CLOSE_CORNER_AD = 1103;

        /** reset dsp view */
        public static final int MESSAGE_RESET_DSP_VIEW = 1106;

        /** enable mini mode for PIP */
        public static final int MESSAGE_ENABLE_MINI_MODE = 1109;

        /** disable mini mode for PIP */
        public static final int MESSAGE_DISABLE_MINI_MODE = 1108;
        //**互斥--------------------- */

        /** 角标视频提示文案更新 */
        public static final int MESSAGE_UPATE_WARNERTIP = 1112;

        /**
         ***************************************
         * 销毁
         **************************
         */
        /** 相对不变的销毁流程，如禁用广告模块等 */
        public static final int MESSAGE_DESTROY = 1110;

        /** 相对可变的销毁流程，如关闭落地页等 */
        public static final int MESSAGE_DESTROY_VARIABLE = 1111;

        /**
         * 销毁richmedia view
         */
        public static final int MESSAGE_DESTORY_RICH_MEDIA_VIEW = 1113;
    }
}
