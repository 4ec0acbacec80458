/*
 * Sends pause-ad events to MTA as named user events built from string key/value pairs, with one
 * static method per event. Each method takes an ad id plus a report key and report params from the
 * order item, then passes them, along with its own extra fields, to
 * QAdMTAReportUtils.reportUserEvent. The click, close, reason and step methods read the key and
 * params from adAction.actionReport. The image and load methods read them from exposureItem and
 * fall back to empty strings. The class keeps no state between calls beyond its log tag.
 */
package com.tencent.qqlive.report.pause_ad;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 暂停广告 MTA 上报
 */

public class QAdPauseMTAReport {

    private static final String TAG = "QAdPauseMTAReport";

    /*
     *提示点击上报
     */
    public synchronized static void doTipsClickReport(AdOrderItem adOrderItem) {
        // All three values stay null unless the item, its action and its action report are all
        // present. The event is still sent with null values, and the order id is read only on that
        // full path.
        String adId = null,
                adReportKey = null,
                adReportParams = null;
        if(null!=adOrderItem && null!=adOrderItem.adAction && null!=adOrderItem.adAction.actionReport) {
            adId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }
        QAdLog.d(TAG,"[TYPE]" + "doTipsClickReport");
        // Any exception from the reporter is logged by its message and swallowed, so it does not
        // reach the caller.
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsideAdClickPauseTipsReport",
                    "adId",adId,
                    "adReportKey",adReportKey,
                    "adReportParams",adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG,e.getMessage());
        }
    }

    /*
     *点击关闭按钮触发
     */
    public static void doCloseClickReport(AdOrderItem adOrderItem) {
        // Unlike the tips report, this method is not synchronized. It otherwise follows the same
        // null-tolerant path and sends even when the action report is missing.
        QAdLog.d(TAG,"[TYPE]" + "doCloseClickReport");
        String adId = null,
                adReportKey = null,
                adReportParams = null;

        if(null!=adOrderItem && null!=adOrderItem.adAction && null!=adOrderItem.adAction.actionReport) {
            adId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsideAdClickCloseButtonReport",
                    "adId",adId,
                    "adReportKey",adReportKey,
                    "adReportParams",adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG,e.getMessage());
        }
    }

    /*
     * loading图片下载失败上报
     * reason:失败原因 loadingTime：下载等待时间 errorCode：错误码 downloadDigest: 下载文件计算出的md5的值
     * downloadUrl: 下载文件的URL originDigest: 图片原始md5
     */
    public static void doLoadingImgFailedReport(AdOrderItem adOrderItem,int reason,String loadingTime,int errorCode,String downloadDigest,String downloadUrl, String originDigest) {
        // A null item ends the call without a report. A missing exposureItem or order id becomes
        // an empty string instead.
        if(null == adOrderItem) {
            return;
        }
        QAdLog.d(TAG,"[TYPE]" + "doLoadingImgFailedReport");
        String adReportParams = adOrderItem.exposureItem != null?adOrderItem.exposureItem.adReportParams:"";
        String adReportKey = adOrderItem.exposureItem != null?adOrderItem.exposureItem.adReportKey:"";
        String adId = adOrderItem.orderId != null?adOrderItem.orderId : "";
        //reason : 0 不上报, 2 md5校验失败, 其他为超时或网络错误
        switch (reason) {
            case 0:
                break;
            case 2:
                QAdLog.d(TAG,"[reason]" + "doLoadingImgFailedReport : md5 check failed");
                try {
                    QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFailedReport",
                            "adId",adId,
                            "loadingTime",loadingTime,
                            "imageUrl",downloadUrl,
                            "calculatedMd5",downloadDigest,
                            "imageMd5", originDigest,
                            "adReportKey",adReportKey,
                            "adReportParams",adReportParams);
                } catch (Exception e) {
                    QAdLog.e(TAG,e.getMessage());
                }
                break;
            default:
                QAdLog.d(TAG,"[REASON]" + "doLoadingImgFailedReport : http timeout or other net error");
                try {
                    QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFailedReport",
                            "adId", adId,
                            "loadingTime",loadingTime,
                            "imageUrl",downloadUrl,
                            "error",String.valueOf(errorCode),
                            "adReportKey",adReportKey,
                            "adReportParams",adReportParams);
                } catch (Exception e) {
                    QAdLog.e(TAG,e.getMessage());
                }
                break;
        }
    }


    /**
     * loading图片下载成功统计
     * loadingTime 从图片开始下载到下载结束用的时间
     * imageDeliverUrl 图片的url
     */
    public static void doLoadingImgSuccessReport(AdOrderItem adOrderItem, String loadingTime, String imageDeliverUrl) {
        if(null==adOrderItem) {
            return ;
        }
        QAdLog.d(TAG,"[TYPE]" + "doLoadingImgSuccessReport");
        String adReportParams = adOrderItem.exposureItem != null?adOrderItem.exposureItem.adReportParams:"";
        String adReportKey = adOrderItem.exposureItem != null?adOrderItem.exposureItem.adReportKey:"";
        String adId = adOrderItem.orderId != null?adOrderItem.orderId : "";

        // There is no try/catch here, so an exception from the reporter propagates to the caller,
        // unlike in the click and close reports.
        QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFinishedReport",
                "adId",adId,
                "loadingTime",loadingTime,
                "imageUrl",imageDeliverUrl,
                "adReportKey",adReportKey,
                "adReportParams",adReportParams);
    }

    /**
     * 广告成功加载出来的上报
     */
    public static void doAdLoadAdSuccessReport(AdOrderItem adOrderItem) {
        if(null==adOrderItem) {
            return ;
        }
        QAdLog.d(TAG,"[TYPE]" + "doAdLoadAdSuccessReport");
        String adReportParams = adOrderItem.exposureItem != null?adOrderItem.exposureItem.adReportParams:"";
        String adReportKey = adOrderItem.exposureItem != null?adOrderItem.exposureItem.adReportKey:"";
        String adId = adOrderItem.orderId != null?adOrderItem.orderId : "";
        // The position comes from positionItem.adSpace and is empty when positionItem is null.
        String adPos = adOrderItem.positionItem != null?adOrderItem.positionItem.adSpace : "";
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdSuccessReport",
                "adId",adId,
                "adPos",adPos,
                "adReportKey",adReportKey,
                "adReportParams",adReportParams);
    }

    /**
     * 为什么关闭广告,关闭原因或显示时长为空时不上报
     *
     * @param adOrderItem
     * @param closeReason    关闭原因
     * @param displayPeriod 显示时长
     */
    public static void doCloseReasonReport(AdOrderItem adOrderItem, String closeReason, String displayPeriod) {
        QAdLog.d(TAG,"[TYPE]" + "doCloseResonReport");
        // The log line above is written even when this check drops the report. A null order item
        // does not stop the report; it only leaves id, key and params null.
        if (TextUtils.isEmpty(closeReason) || TextUtils.isEmpty(displayPeriod)) {
            return;
        }

        //数据有效性
        String
                adId = null,
                adReportKey = null,
                adReportParams = null;
        if (null != adOrderItem && null != adOrderItem.adAction && null != adOrderItem.adAction.actionReport) {
            adId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdCloseReasonReport",
                    "adId", adId,
                    "displayPeriod", displayPeriod,
                    "closeReason", closeReason,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        }catch (Exception e) {
            QAdLog.e(TAG,e.getMessage());
        }
    }

    /**
     * 上报广告展示丢失的步骤
     */
    public static void doDisplayLossReport(AdOrderItem adOrderItem, String displayLossStep) {
        QAdLog.d(TAG,"[TYPE]" + "doDisplayLossReport");
        // An empty step drops the report after the log line. A null item or missing action report
        // still sends, with null id, key and params.
        if (TextUtils.isEmpty(displayLossStep)) return;
        String
                adId = null,
                adReportKey = null,
                adReportParams = null;
        if(null!=adOrderItem && null!=adOrderItem.adAction && null!=adOrderItem.adAction.actionReport) {
            adId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdDisplayLossReport",
                    "adId",adId,
                    "displayLossStep",displayLossStep,
                    "adReportKey",adReportKey,
                    "adReportParams",adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG,e.getMessage());
        }
    }

    /**
     * 上报controller的流程步骤
     */
    public static void doControllerStepReport(AdOrderItem adOrderItem, String displayLossStep) {
        QAdLog.d(TAG,"[TYPE]" + "doControllerStepReport");
        // The step is sent under the key displayLossStep, the same key the display-loss report
        // uses, but under a different event name.
        if (TextUtils.isEmpty(displayLossStep)) return;
        String
                adId = null,
                adReportKey = null,
                adReportParams = null;
        if(null!=adOrderItem && null!=adOrderItem.adAction && null!=adOrderItem.adAction.actionReport) {
            adId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
                    "adId",adId,
                    "displayLossStep",displayLossStep,
                    "adReportKey",adReportKey,
                    "adReportParams",adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG,e.getMessage());
        }
    }

    /**
     * 本次曝光广告时长
     */
    public static void doCloseTimeReport(AdOrderItem adOrderItem,long exposureTime) {
        QAdLog.d(TAG,"[TYPE]" + "doCloseTimeReport");
        //数据有效性
        String adId = null,
                adReportKey = null,
                adReportParams = null;

        // Unlike the click and close reports, this event is sent only when the item, its action
        // and its action report are all present; otherwise the call just logs. The exposure time
        // goes out as its decimal string, so 1500 becomes "1500", with no unit conversion here.
        if(null!=adOrderItem && null!=adOrderItem.adAction && null!=adOrderItem.adAction.actionReport) {
            adId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;

            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerDestroy",
                    "adId",adId,
                    "exposureDuration",String.valueOf(exposureTime),
                    "adReportKey",adReportKey,
                    "adReportParams",adReportParams);
        }
    }

    /**
     * 点击时统计 点击广告时已经曝光了多久
     * @param adOrderItem AdOrderItem
     * @param exposureTime 曝光了多久
     */
    public static void doClickTimeReport(AdOrderItem adOrderItem,long exposureTime) {
        QAdLog.d(TAG,"[TYPE]" + "doClickTimeReport");
        //数据有效性
        String adId = null,
                adReportKey = null,
                adReportParams = null;

        // Uses the same gate as the close-time report: nothing is sent unless the full
        // actionReport chain exists. The duration is sent under durationBeforeClick as a plain
        // decimal string.
        if(null!=adOrderItem && null!=adOrderItem.adAction && null!=adOrderItem.adAction.actionReport) {
            adId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;

            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdShowDurationBeforeClick",
                    "adId",adId,
                    "durationBeforeClick",String.valueOf(exposureTime),
                    "adReportKey",adReportKey,
                    "adReportParams",adReportParams);
        }
    }



}
