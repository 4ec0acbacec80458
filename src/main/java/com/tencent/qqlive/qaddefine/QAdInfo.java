/*
 * Declares the int codes used when reporting ad exposures, show-ups, clicks, actions, jumps,
 * request results and video play events. Each group is a source-retention IntDef whose nested
 * constants are the values, so lint checks arguments while runtime sees plain ints. Groups reuse
 * the same numbers with different meanings, so an int only makes sense together with its
 * annotation type. Request type and return type both encode 200 as 1 and 302 as 2, and video play
 * reports run 0 to 6 from unknown to failed.
 */
package com.tencent.qqlive.qaddefine;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdInfo {
    /**
     * ADX exposure codes use 0 for effect and 1 for origin, the reverse of AdExposureType where
     * origin is 1000 and effect 1001, so converting between them needs an explicit mapping; adding
     * 1000 to effect 0 would give origin 1000.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdxEXP.kQAdExposureType_adx_EffectExposure, AdxEXP.kQAdExposureType_adx_OriginExposure})
    public @interface AdxEXP {
        int kQAdExposureType_adx_EffectExposure = 0;
        int kQAdExposureType_adx_OriginExposure = 1;
    }

    /**
     * Origin exposure is 1000 and effect exposure 1001, the same pair of numbers
     * AdShowUpReportType uses.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdExposureType.kQAdExposureType_OriginExposure, AdExposureType.kQAdExposureType_EffectExposure})
    public @interface AdExposureType {
        int kQAdExposureType_OriginExposure = 1000;
        int kQAdExposureType_EffectExposure = 1001;
    }

    /**
     * Shares 1000 and 1001 with AdExposureType: 1000 for a plain show-up, 1001 for an effect
     * show-up.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdShowUpReportType.kQAdShowUpReportType_ShowUp, AdShowUpReportType.kQAdShowUpReportType_EffectShowUp})
    public @interface AdShowUpReportType {
        int kQAdShowUpReportType_ShowUp = 1000;
        int kQAdShowUpReportType_EffectShowUp = 1001;
    }

    /** 广告点击行为类型 */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdClickActType.kQAdClickActType_ActionButton, AdClickActType.kQAdClickActType_AdsName,
            AdClickActType.kQAdClickActType_AdsTitle, AdClickActType.kQAdClickActType_BlankArea,
            AdClickActType.kQAdClickActType_PlayEndMaskActionButton, AdClickActType.kQAdClickActType_PosterArea,
            AdClickActType.kQAdClickActType_TapPlayAction})
    public @interface AdClickActType {
        /** actionName 点击 */
        int kQAdClickActType_ActionButton = 1021;
        /** adsName 点击 */
        int kQAdClickActType_AdsName = 1003;
        /** adsTitle 点击 */
        int kQAdClickActType_AdsTitle = 1011;
        /** 空白区域点击 */
        int kQAdClickActType_BlankArea = 1022;
        /** 播放结束actionName 点击 */
        int kQAdClickActType_PlayEndMaskActionButton = 1023;
        /** 海报区域点击 */
        int kQAdClickActType_PosterArea = 1014;
        /** 点击播放交互按钮 */
        int kQAdClickActType_TapPlayAction = 1013;
    }

    /** 广告动作类型 */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdActionType.kQAdActionType_OpenH5, AdActionType.kQAdActionType_DownLoad,
            AdActionType.kQAdActionType_OpenApp, AdActionType.kQAdActionType_OpenJDH5,
            AdActionType.kQAdActionType_OpenNativePage, AdActionType.kQAdActionType_OpenWx, AdActionType.kQAdActionType_OnpenMiniProgram})
    public @interface AdActionType {
        // Action types share each value with AdJumpType: 0 to 3 for the H5, download, open app and
        // special H5 cases, then 100 OpenWx, 101 native page and 102 mini program, so the two
        // groups match one for one.
        int kQAdActionType_OpenH5 = 0;
        int kQAdActionType_DownLoad = 1;
        int kQAdActionType_OpenApp = 2;
        int kQAdActionType_OpenJDH5 = 3;
        // Declared out of numeric order: 101 for the native page comes before 100 for OpenWx.
        int kQAdActionType_OpenNativePage = 101;
        int kQAdActionType_OpenWx = 100;
        int kQAdActionType_OnpenMiniProgram = 102;
    }

    /** 广告跳转动作类型 */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdJumpType.kQAdType_CommonJumpH5, AdJumpType.kQAdType_CommonDownloadApp,
            AdJumpType.kQAdType_CommonDirectPullApp, AdJumpType.kQAdType_SpecialJumpH5,
            AdJumpType.kQAdType_NativeJump, AdJumpType.kQAdType_OnpenMiniProgram, AdJumpType.kQAdType_OpenWx})
    public @interface AdJumpType {
        /** 普通广告，需要跳转落地页 */
        int kQAdType_CommonJumpH5 = 0;
        /** 普通广告，需要下载App
         * kQAdType_CommonDownloadAPP仅客户端使用，对应下发的true */
        int kQAdType_CommonDownloadApp = 1;
        /** 普通广告，需要直接拉起App
         * kQAdType_CommonDirectPullAPP仅客户端使用，对应下发的false */
        int kQAdType_CommonDirectPullApp = 2;
        /** 自偿广告，需要打开jd h5 */
        int kQAdType_SpecialJumpH5 = 3;
        /** 广告类型：targetUri协议的广告 */
        int kQAdType_NativeJump = 101;
        /** 广告类型：打开微信 */
        int kQAdType_OpenWx = 100;
        /** 广告类型：打开小程序 */
        int kQAdType_OnpenMiniProgram = 102;
    }

    /**
     * 上报广告请求类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({QAdRequestType.kQAdRequestType_200, QAdRequestType.kQAdRequestType_302})
    public @interface QAdRequestType {

        /**
         * 广告请求200
         */
        int kQAdRequestType_200 = 1;

        /**
         * 广告请求302
         */
        int kQAdRequestType_302 = 2;

    }
    /**
     * 上报广告请求Url返回的类型
     */
    @IntDef({ReportRequetReturnType.kQAdsReportRequestReturnType_200, ReportRequetReturnType.kQAdsReportRequestReturnType_302})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportRequetReturnType {

        /** 广告@Url返回200 */
        int kQAdsReportRequestReturnType_200 = 1;
        /** 广告@Url返回302 */
        int kQAdsReportRequestReturnType_302 = 2;
    }

    /**
     * 广告播放上报类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VideoAdPlayReportPlayType.kVideoAdPlayReportPlayType_Unknown,
            VideoAdPlayReportPlayType.kVideoAdPlayReportPlayType_StartPlay,
            VideoAdPlayReportPlayType.kVideoAdPlayReportPlayType_PausePlay,
            VideoAdPlayReportPlayType.kVideoAdPlayReportPlayType_ContinePlay,
            VideoAdPlayReportPlayType.kVideoAdPlayReportPlayType_FinishPlay,
            VideoAdPlayReportPlayType.kVideoAdPlayReportPlayType_Replay,
            VideoAdPlayReportPlayType.kVideoAdPlayReportPlayType_FailPlay})
    public @interface VideoAdPlayReportPlayType {
        /**
         * 未知
         */
        int kVideoAdPlayReportPlayType_Unknown = 0;

        /**
         * 开始播放
         */
        int kVideoAdPlayReportPlayType_StartPlay = 1;

        /**
         * 暂停播放
         */
        int kVideoAdPlayReportPlayType_PausePlay = 2;


        /**
         * 继续播放
         */
        int kVideoAdPlayReportPlayType_ContinePlay = 3;

        /**
         * 播放结束
         */
        int kVideoAdPlayReportPlayType_FinishPlay = 4;
        /**
         * 重新播放
         */
        int kVideoAdPlayReportPlayType_Replay = 5;
        /**
         * 播放失败
         */
        int kVideoAdPlayReportPlayType_FailPlay = 6;

    }
}
