/*
 * Holds three groups of report constants, each declared as a source-retention annotation type
 * whose members serve as named values. ReportStep numbers the stages of an ad request from 0 to
 * 14. MonitorAdKey gives the string code sent for each kind of ad, and EmptyAdReason says why no
 * ad was shown. With SOURCE retention the annotations are dropped at compile time while the
 * constants stay usable. QAdAdxReportUtils.getAdTypeKey picks MonitorAdKey codes by numeric ad
 * type, and QAdMaterialReportInfo uses a ReportStep value.
 */
package com.tencent.qqlive.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdPerformanceDefine {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportStep{
        /**
         * Value 0 is a successful ad request; each step below has its own number from 1 to 14.
         */
        int kQAdReportStep_RequestAdSucces = 0;
        /**
         * 表示请求广告超时
         */
        int kQADReportStep_RequestAdTimeOut = 1;
        /**
         * 表示播放广告超时
         */
        int kQADReportStep_PlayAdTimeOut = 2;
        /**
         * 表示播放模式不支持广告
         */
        int kQADReportStep_PlayModeNotAd = 3;
        /**
         * 表示airplay播放模式，不支持广告
         */
        int kQADReportStep_AirplayMode = 4;
        /**
         * 表示feed1脚本，2代表非投放广告脚本，无实际意义
         */
        int kQADReportStep_FeedStyle2NodtAd = 5;
        /**
         * 表示加载广告素材
         */
        int kQADReportStep_LoadAdMaterial = 6;
        /**
         * 表示加载广告素材失败
         */
        int kQADReportStep_CheckAdMaterialFailed = 7;
        /**
         * 表示加载广告素材超时
         */
        int kQADReportStep_LoadAdMaterialTimeOut = 8;
        /**
         * 表示开始播放广告
         */
        int kQADReportStep_StartPlayAd = 9;
        /**
         * 表示播放失败
         */
        int kQADReportStep_PlayAdFailed = 10;
        /**
         * 表示点击广告
         */
        int kQADReportStep_ClickAd = 11;
        /**
         * 表示点关闭主动中止广告关闭播放器上报
         */
        int kQADReportStep_CloseAd = 12;
        /**
         * 表示点击返回，主动取消广告流程上报
         */
        int kQADReportStep_CancelAd = 13;
        /**
         * 表示抛出异常，主动中止广告上报
         */
        int kQADReportStep_ExceptionError = 14;
    }


    /**
     * Each code is sent as-is in the adtype field of the monitor report; getAdTypeKey returns only
     * some of the keys here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MonitorAdKey {
        // 返回卡片
        String QAdMonitorInfoReportKey_Ivb = "WI";
        // 角标卡片
        String QAdMonitorInfoReportKey_Corner = "WJ";
        // 返回贴片
        String QAdMonitorInfoReportKey_Back = "WH";
        // 弹幕广告
        String QAdMonitorInfoReportKey_Barrage = "WD";
        // 播中广告
        String QAdMonitorInfoReportKey_Middle = "WC";
        // 暂停广告
        String QAdMonitorInfoReportKey_Pause = "WZ";
        // 前贴片
        String QAdMonitorInfoReportKey_Pre = "WL_WK";
        // 进度条
        String QAdMonitorInfoReportKey_ProgressBar = "WPB";
        // 有声开屏
        String QAdMonitorInfoReportKey_Loading = "WVL";
        // 有声开屏同时返回进度条
        String QAdMonitorInfoReportKey_LoadingAndProgressBar = "WVL_WPB";
        // 超级角标
        String QAdMonitorInfoReportKey_SuperCorner = "WSJ";
        // 直播角标
        String QAdMonitorInfoReportKey_LiveCorner = "WLJ";
        // 边看边买
        String QAdMonitorInfoReportKey_BuyWhileWatch = "WBS";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyAdReason {
        /**
         * Default reason value 0; VIP-related suppression uses 1.
         */
        int QAdEmpytAdReason_Deafult = 0;
        // VIP/超前点播/画质不显示广告
        int QAdEmpytAdReason_VIPNoAd = 1;
    }
}
