/*
 * Holds shared ad constants: slot type ids and their string codes, report parameter keys, app
 * foreground state, network type codes and player states. Several groups carry source-retention
 * IntDef or StringDef annotations, which let lint check arguments at compile time and leave
 * nothing at runtime. Integer slot ids and the string codes in AdTypeValue are separate
 * vocabularies; no code here maps one to the other, so a caller that needs both has to pick each
 * value itself.
 */
package com.tencent.qqlive.qaddefine;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 一些配置常量
 */
public class AdConstants {
    /** 广告位参数 */
    public static final String AD_POS = "adPos";

    /** 开屏广告 */
    public static final int AD_TYPE_SPLASH = 101;

    /** 定义广告各个投放点的key值 <br><br> 值参考 {@link AdTypeValue} */
    public static final int AD_TYPE_PAUSE_BLUR = -1;// editMode，暂停模糊
    /**
     * Slot ids run from 1 to 17 without gaps; the pause-blur value of -1 and the splash value of
     * 101 sit outside that range.
     */
    public static final int AD_TYPE_LOADING = 1;
    public static final int AD_TYPE_PAUSE = 2;
    public static final int AD_TYPE_POSTROLL = 3;
    public static final int AD_TYPE_MIDROLL = 4;
    public static final int AD_TYPE_IVB = 5;//摇一摇
    public static final int AD_TYPE_CORNER_SIGN = 6;//商标
    public static final int AD_TYPE_BARRAGE = 7;//弹幕
    public static final int AD_TYPE_CLICK_BUY = 8;//步步高
    public static final int AD_TYPE_SUPER_CORNER = 9;
    public static final int AD_TYPE_VIDEO_LOADING = 10;//视频loading
    public static final int AD_TYPE_PROGRESS_BAR = 11;

    public static final int AD_TYPE_DIFINITION = 12;// 清晰度切换
    public static final int AD_TYPE_CHILDREN = 13;//少儿机锁

    public static final int AD_TYPE_BARCODE = 14;// 扫码广告

    public static final int AD_TYPE_ANCHOR = 15;// 活动锚点

    public static final int AD_TYPE_WHOLE = 16;//完整性广告

    public static final int AD_TYPE_CMIDROLL = 17;//居中暂停

    /** 上报的key值 */
    public static final String SEQ = "seq";
    public static final String CHANNEL_ID = "channelId";
    public static final String KEY_CLICK = "click";
    public static final String KEY_EFFECT = "effect";
    public static final String ABS_SEQ = "absSeq";

    /** APP 前后台独立状态 */
    public static final int APP_BACKGROUND = 1;
    /**
     * Background is 1 and foreground 2, so 0 is not an APP_STATE value.
     */
    public static final int APP_FOREGROUND = 2;

    /**
     * Network types are kept as strings, not ints, with "0" meaning no network and higher digits
     * the wifi and cellular kinds.
     */
    public static final String NETTYPE_UNAVAILABLE = "0";
    public static final String NETTYPE_WIFI = "1";
    public static final String NETTYPE_2G = "2";
    public static final String NETTYPE_3G = "3";
    public static final String NETTYPE_4G = "4";


    /** 播放器状态 **/
    public static final int PLAYER_STATE_LOADING = 1;//开始缓冲数据
    /**
     * Player states run from 1 to 7, and PLAYER_STATE lists every one of them.
     */
    public static final int PLAYER_STATE_START = 2;//首次开始播放
    public static final int PLAYER_STATE_PAUSE = 3;//暂停播放
    public static final int PLAYER_STATE_RESUME = 4;//恢复播放
    public static final int PLAYER_STATE_STOP = 5;//完全停止播放
    public static final int PLAYER_STATE_SEEK = 6;//拖动播放
    public static final int PLAYER_STATE_SIZE_CHANGE = 7;//播放器显示大小变化

    /**
     * SOURCE retention means this check exists only for lint; at runtime a parameter annotated
     * with AdTypeValue is a plain String.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ AdTypeValue.AD_TYPE_LOADING_VALUE, AdTypeValue.Ad_TYPE_PAUSE_VALUE, AdTypeValue.AD_TYPE_POSTROLL_VALUE, AdTypeValue
            .AD_TYPE_MIDROLL_VALUE, AdTypeValue.AD_TYPE_IVB_VALUE, AdTypeValue.AD_TYPE_CORNER_SIGN_VALUE, AdTypeValue.AD_TYPE_BARRAGE, AdTypeValue
            .AD_TYPE_CLICK_BUY_VALUE, AdTypeValue.AD_TYPE_SUPER_CORNER, AdTypeValue.AD_TYPE_VIDEO_LOADING,
            AdTypeValue.AD_TYPE_SPLASH, AdTypeValue.AD_TYPE_LIVE_PREFIX, AdTypeValue.AD_TYPE_PROGRESS_BAR, AdTypeValue.AD_TYPE_DIFINITION, AdTypeValue.AD_TYPE_ANCHOR, AdTypeValue.AD_TYPE_CMIDROLL })
    public @interface AdTypeValue {

        String AD_TYPE_LOADING_VALUE = "WL";
        String Ad_TYPE_PAUSE_VALUE = "WZ";
        String AD_TYPE_POSTROLL_VALUE = "WH";
        String AD_TYPE_MIDROLL_VALUE = "WC";//贴片
        String AD_TYPE_IVB_VALUE = "WI";//摇一摇
        String AD_TYPE_CORNER_SIGN_VALUE = "WJ";//第三方监播
        String AD_TYPE_BARRAGE = "WD";//弹幕
        String AD_TYPE_CLICK_BUY_VALUE = "WBS";//步步高
        String AD_TYPE_SUPER_CORNER = "WSJ";
        String AD_TYPE_VIDEO_LOADING = "WVL";
        String AD_TYPE_SPLASH = "splash";
        String AD_TYPE_SPONSOR_VALUE = "WK";//冠名
        String AD_TYPE_LIVE_PREFIX = "L";//直播广告

        String AD_TYPE_PROGRESS_BAR = "WPB";//进度条
        String AD_TYPE_DIFINITION = "WDF";//清晰度
        // Built from the codes WC, WJ, WI, WBS, WSJ and CZC joined by underscores, so it equals
        // none of those single codes and compares as one combined key.
        String AD_TYPE_ANCHOR = "WC_WJ_WI_WBS_WSJ_CZC";//贴片、第三方监测、摇一摇、步步高、超级角标、锚点广告
        String AD_TYPE_CMIDROLL = "CZC"; //居中暂停广告
    }

    /**
     * Lint accepts only these 13 ids where AD_TYPE is required; the pause-blur, splash,
     * progress-bar, children, barcode and anchor ids declared above are not in the list.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AD_TYPE_LOADING, AD_TYPE_PAUSE,
            AD_TYPE_POSTROLL, AD_TYPE_MIDROLL, AD_TYPE_IVB, AD_TYPE_CORNER_SIGN,
            AD_TYPE_BARRAGE, AD_TYPE_CLICK_BUY, AD_TYPE_SUPER_CORNER, AD_TYPE_VIDEO_LOADING, AD_TYPE_WHOLE, AD_TYPE_CMIDROLL, AD_TYPE_DIFINITION
    })
    public @interface AD_TYPE {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({APP_BACKGROUND, APP_FOREGROUND})
    public @interface APP_STATE {

    }

    /**
     * Lists all seven player states in a different order than declared, which does not affect the
     * check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PLAYER_STATE_LOADING, PLAYER_STATE_START, PLAYER_STATE_PAUSE, PLAYER_STATE_RESUME, PLAYER_STATE_SEEK, PLAYER_STATE_STOP, PLAYER_STATE_SIZE_CHANGE})
    public @interface PLAYER_STATE {

    }
}
