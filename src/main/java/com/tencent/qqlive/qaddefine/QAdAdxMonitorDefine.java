/*
 * Defines the vocabularies for ADX monitoring: the parameter names an ADX request may carry, and
 * numeric step codes reporting how far an ad got through request, material loading, playback,
 * click and close, or why it stopped. Both are source-retention annotation types whose nested
 * constants are the actual values, so lint restricts arguments at compile time while runtime sees
 * plain strings and ints.
 */
package com.tencent.qqlive.qaddefine;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdAdxMonitorDefine {
    /**
     * All 13 key constants are in the allowed list, so any of them passes the lint check; the
     * values are short lowercase names, with the order id key spelled oid rather than after its
     * constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AdxKey.kQAAdxKey_LOID, AdxKey.kQAAdxKey_SOID, AdxKey.kQAAdxKey_ActId, AdxKey.kQAAdxKey_Appversion, AdxKey.kQAAdxKey_Channel, AdxKey.kQAAdxKey_CID, AdxKey.kQAAdxKey_Chid, AdxKey.kQAAdxKey_DTYPE, AdxKey.kQAAdxKey_LOC, AdxKey.kQAAdxKey_MID, AdxKey.kQAAdxKey_OrderId, AdxKey.kQAAdxKey_Pf, AdxKey.kQAdAdxKey_Data})
    public @interface AdxKey {

        /** 算法下发的请求参数 */
        /** 省份 */
        String kQAAdxKey_LOID = "loid";
        /** 城市 */
        String kQAAdxKey_SOID = "soid";
        /** 活动 id */
        String kQAAdxKey_ActId = "actid";
        /** APP 版本 */
        String kQAAdxKey_Appversion = "appversion";
        /** 渠道号 */
        String kQAAdxKey_Channel = "channel";
        /** 分类 id*/
        String kQAAdxKey_CID = "cid";
        /** 终端渠道*/
        String kQAAdxKey_Chid = "chid";
        /** 设备 */
        String kQAAdxKey_DTYPE = "dtype";
        /** 经纬度 */
        String kQAAdxKey_LOC = "loc";
        /** 专辑 id */
        String kQAAdxKey_MID = "mid";
        /** 订单 id */
        String kQAAdxKey_OrderId = "oid";
        /** 平台 */
        String kQAAdxKey_Pf = "pf";
        /** 加密参数 */
        String kQAdAdxKey_Data = "data";
    }

    /**
     * Codes are grouped by hundreds per stage: 21xx request, 22xx material, 23xx playback, 24xx
     * click and 25xx close or exception. In the request and material groups, values below 50
     * report failures or no-ad reasons and values from 50 up report normal progress, e.g. 2201
     * material timeout against 2251 material loaded. Playback follows the same split except 2351,
     * a third-party report failure in the upper half. Every one of the 24 codes is in the allowed
     * list, and they are declared out of numeric order, so go by name, not position.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdxReportStepCode.kQAdAdxReportStep_OrderItemParceFailed, AdxReportStepCode.kQAdAdxReportStep_RequestAdTimeOut,
            AdxReportStepCode.kQAdAdxReportStep_PlayAdTimeOut, AdxReportStepCode.kQAdAdxReportStep_CloseAd,
            AdxReportStepCode.kQAdAdxReportStep_AirplayNotAd, AdxReportStepCode.kQAdAdxReportStep_WhyMeDetailNotAd,
            AdxReportStepCode.kQAdAdxReportStep_MutilCameraNotAd, AdxReportStepCode.kQAdAdxReportStep_FeedStyle2NodtAd,
            AdxReportStepCode.kQAdAdxReportStep_CloseBeforeShowAd, AdxReportStepCode.kQAdAdxReportStep_LoadAdMaterialTimeOut,
            AdxReportStepCode.kQAdAdxReportStep_CheckAdMaterialFailed, AdxReportStepCode.kQAdAdxReportStep_ExposureReportFailed,
            AdxReportStepCode.kQAdAdxReportStep_PlayAdFailed, AdxReportStepCode.kQAdAdxReportStep_AdException, AdxReportStepCode.kQAdAdxReportStep_CloseAfterShowAd,
            AdxReportStepCode.kQAdAdxReportStep_CallSdk, AdxReportStepCode.kQAdAdxReportStep_RequestAd, AdxReportStepCode.kQAdAdxReportStep_RequestAdSucces,
            AdxReportStepCode.kQAdAdxReportStep_LoadAdMaterial, AdxReportStepCode.kQAdAdxReportStep_LoadAdMaterialSucces, AdxReportStepCode.kQAdAdxReportStep_StartPlayAd,
            AdxReportStepCode.kQAdAdxReportStep_ThirdPartApiReportFailed, AdxReportStepCode.kQAdAdxReportStep_ClickAd, AdxReportStepCode.kQAdAdxReportStep_CloseAdLandingView
    })
    public @interface AdxReportStepCode {

        /** 解析子订单异常 */
        int kQAdAdxReportStep_OrderItemParceFailed = 2101;

        /** 请求广告超时 */
        int kQAdAdxReportStep_RequestAdTimeOut = 2100;

        /** 关闭广告 */
        int kQAdAdxReportStep_CloseAd = 2103;

        /** 播放广告超时 */
        int kQAdAdxReportStep_PlayAdTimeOut = 2102;

        /** 不出广告原因：airplayAd放广告 */
        int kQAdAdxReportStep_AirplayNotAd = 2104;

        /** 不出广告原因：whyMe详情页面放广告 */
        int kQAdAdxReportStep_WhyMeDetailNotAd = 2106;

        /** 不出广告原因：多镜头 */
        int kQAdAdxReportStep_MutilCameraNotAd = 2107;

        /** 不出广告原因：样式2没有广告数据 */
        int kQAdAdxReportStep_FeedStyle2NodtAd = 2108;

        /** 广告展示前关闭播放 */
        int kQAdAdxReportStep_CloseBeforeShowAd = 2202;

        /** 下载素材超时 */
        int kQAdAdxReportStep_LoadAdMaterialTimeOut = 2201;

        /** 检查素材失败 */
        int kQAdAdxReportStep_CheckAdMaterialFailed = 2200;

        /** 曝光上报失败 */
        int kQAdAdxReportStep_ExposureReportFailed = 2301;

        /** 播放广告失败 */
        int kQAdAdxReportStep_PlayAdFailed = 2300;

        /** 广告异常 */
        int kQAdAdxReportStep_AdException = 2551;

        /** 广告展示之后关闭播放 */
        int kQAdAdxReportStep_CloseAfterShowAd = 2550;

        /** 调用 SDK */
        int kQAdAdxReportStep_CallSdk = 2150;

        /** 请求广告 */
        int kQAdAdxReportStep_RequestAd = 2151;

        /** 广告数据返回 */
        int kQAdAdxReportStep_RequestAdSucces = 2152;

        /** 下载素材 */
        int kQAdAdxReportStep_LoadAdMaterial = 2250;

        /** 下载素材成功 */
        int kQAdAdxReportStep_LoadAdMaterialSucces = 2251;

        /** 开始播放广告 */
        int kQAdAdxReportStep_StartPlayAd = 2350;

        /** 第三方回调上报失败 */
        int kQAdAdxReportStep_ThirdPartApiReportFailed = 2351;

        /** 广告点击 */
        int kQAdAdxReportStep_ClickAd = 2451;

        /** 关闭着陆页广告 */
        int kQAdAdxReportStep_CloseAdLandingView = 2452;
    }
}
