/*
 * Sends one analytics user event for each stage of a video-ad funnel: the SDK entry call, early
 * refusals, the request, material loading and prepare, and then the first frame, finish, failure
 * or cancel of each ad clip. Each public report method builds a HashMap of stage fields and merges
 * in the request-wide fields from getCommonReportParams. It then hands the event key and map to
 * QAdMTAReportUtils.reportUserEvent. Play-stage reports also merge per-clip fields from
 * getPlayReportParams. The class keeps no mutable state of its own; it reads the watch-history
 * storage, the play controller's last crash time and the device network status.
 */
package com.tencent.qqlive.report.video_ad;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdPlayController;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.storage.prevideoad.PreVideoWatchedStorage;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdVideoFunnelReport {

    private static final String TAG = "QAdVideoFunnelReport";

    /**
     * Event keys passed as the first argument of reportUserEvent. Each public report method sends
     * exactly one of them, except doBeforeRequestReport, which picks one of six from the error
     * code.
     */
    private static final String Key_QAdVideoAdCalled = "QAdVideoAdCalled"; // 接口调用
    private static final String Key_QAdVideoAdOfflineFreeAd = "QAdVideoAdOfflineFreeAd"; // 离线态不返回广告
    private static final String Key_QAdVideoAdContinuePlayFreeAd = "QAdVideoAdContinuePlayFreeAd"; // 断点续播不返回
    private static final String Key_QAdVideoAdAudioFreeAd = "QAdVideoAdAudioFreeAd"; // 音频不返回广告
    private static final String Key_QAdVideoAdPlayModeFreeAd = "QAdVideoAdPlayModeFreeAd"; // playMode不返回广告
    private static final String Key_QAdVideoAdFeedStyleFreeAd = "QAdVideoAdFeedStyleFreeAd"; // Feed流样式不返回广告
    private static final String Key_QAdVideoAdCrashFreeAd = "QAdVideoAdCrashFreeAd"; // 崩溃后不返回广告
    private static final String Key_QAdVideoAdStartRequest = "QAdVideoAdStartRequest"; // 开始请求
    private static final String Key_QAdVideoAdRequestSuccess = "QAdVideoAdRequestSuccess"; // 请求成功
    private static final String Key_QAdVideoAdRequestFailed = "QAdVideoAdRequestFailed"; // 请求失败
    private static final String Key_QAdVideoAdStartLoad = "QAdVideoAdStartLoad"; // 开始加载素材
    private static final String Key_QAdVideoAdPrepared = "QAdVideoAdPrepared"; // 素材加载完成，可播放
    private static final String Key_QAdVideoAdFirstFramePlay = "QAdVideoAdFirstFramePlay"; // 播放首帧
    private static final String Key_QAdVideoAdPlayFinished = "QAdVideoAdPlayFinished"; // 播放完成
    private static final String Key_QAdVideoAdPlayFailed = "QAdVideoAdPlayFailed"; // 播放失败
    private static final String Key_QAdVideoAdCanelPlay = "QAdVideoAdCanelPlay"; // 主动取消播放

    // ===============================播放请求中（整体流程）===============================

    // 接口调用
    public static void doSDKCalledReport(QAdRequestInfo qAdRequestInfo) {
        // Only the common fields are sent; with a null request the event still goes out, with an
        // empty map.
        QAdLog.i(TAG, "doSDKCalledReport, reportKey:" + Key_QAdVideoAdCalled);
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdCalled, getCommonReportParams(qAdRequestInfo));
    }

    // 请求之前，本次不返回广告
    public static void doBeforeRequestReport(QAdRequestInfo qAdRequestInfo, ErrorCode errorCode) {
        // errorCode must be non-null, because getCode is called on it directly in the switch.
        QAdLog.i(TAG, "doBeforeRequestReport errorCode:" + errorCode);
        // reportKey stays null when no case matches or a case lacks the request fields it needs;
        // then nothing is sent and only a warning is logged.
        String reportKey = null;
        HashMap<String, String> reportMap = new HashMap<>();
        switch (errorCode.getCode()) {
            // 离线态不返回广告
            case 115:
            case 131:
            case 133:
                reportKey = Key_QAdVideoAdOfflineFreeAd;
                break;
            // 先判断Feed流样式和音频，其余按playMode上报
            case 116:
            case 119:
                // Checks run in order: page style 2 wins over an audio definition, which wins over
                // the play-mode fallback. Example: style 2 with defn "audio" reports the
                // feed-style key with feedsStyle=2. A null request or null adPageInfo with a
                // non-audio defn sets no key.
                if (qAdRequestInfo != null && qAdRequestInfo.adPageInfo != null && qAdRequestInfo.adPageInfo.style == 2) {
                    reportKey = Key_QAdVideoAdFeedStyleFreeAd;
                    reportMap.put("feedsStyle", String.valueOf(qAdRequestInfo.adPageInfo.style));
                } else if (qAdRequestInfo != null && qAdRequestInfo.adVideoInfo != null && "audio".equalsIgnoreCase(qAdRequestInfo.adVideoInfo.defn)) {
                    reportKey = Key_QAdVideoAdAudioFreeAd;
                } else if (qAdRequestInfo != null && qAdRequestInfo.adPageInfo != null) {
                    reportKey = Key_QAdVideoAdPlayModeFreeAd;
                    reportMap.put("playMode", String.valueOf(qAdRequestInfo.adPageInfo.adPlayMode));
                }
                break;
            // playMode不返回广告
            case 122:
            case 125:
            case 129:
                // A null request or null adPageInfo leaves reportKey null, so these codes then
                // only log a warning.
                if (qAdRequestInfo != null && qAdRequestInfo.adPageInfo != null) {
                    reportKey = Key_QAdVideoAdPlayModeFreeAd;
                    reportMap.put("playMode", String.valueOf(qAdRequestInfo.adPageInfo.adPlayMode));
                }
                break;
            // 续播广告命中判断
            case 120:
                // id and type select the record read from PreVideoWatchedStorage: "PID" pairs with
                // the live program id, "VID" with the video id.
                String id = null;
                String type = null;
                // Both checks can match. The VID check runs second, so an empty preVid makes a
                // non-empty vid override a non-empty livepId.
                if (qAdRequestInfo != null && qAdRequestInfo.adVideoInfo != null
                        && !TextUtils.isEmpty(qAdRequestInfo.adVideoInfo.livepId)) {
                    id = qAdRequestInfo.adVideoInfo.livepId;
                    type = "PID";
                }
                if (qAdRequestInfo != null && qAdRequestInfo.adVideoInfo != null && TextUtils.isEmpty(qAdRequestInfo.adVideoInfo.preVid)
                        && (id == null || !TextUtils.isEmpty(qAdRequestInfo.adVideoInfo.vid))) {
                    id = qAdRequestInfo.adVideoInfo.vid;
                    type = "VID";
                }
                // With no qualifying id the storage lookup is skipped, but the continue-play event
                // is still sent, just without playTimeInterval.
                if (id != null) {
                    long playTime = PreVideoWatchedStorage.getInstance().getWatchedTimeForId(id, type);
                    // A stored time of zero or less counts as no record, so the interval field is
                    // left out.
                    if (playTime > 0) {
                        // Elapsed whole seconds since the stored time, using integer division: a
                        // time stored 90500 ms ago gives 90.
                        reportMap.put("playTimeInterval", String.valueOf((System.currentTimeMillis() - playTime) / 1000));
                    }
                }
                reportKey = Key_QAdVideoAdContinuePlayFreeAd;
                break;
            // 崩溃恢复场景：不请求广告
            case 126:
                // No check is made on crashTime; whatever getLastCrashTime returns is subtracted
                // from now. For example, a value 12345 ms in the past gives crashTimeInterval 12.
                long crashTime = QAdPlayController.getInstance().getLastCrashTime();
                reportMap.put("crashTimeInterval", String.valueOf((System.currentTimeMillis() - crashTime) / 1000));
                reportKey = Key_QAdVideoAdCrashFreeAd;
                break;
            default:
                break;
        }

        if (reportKey != null) {
            // Common fields are merged after the case fields; none of their keys (feedsStyle,
            // playMode, playTimeInterval, crashTimeInterval) collide.
            reportMap.putAll(getCommonReportParams(qAdRequestInfo));
            QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
            QAdLog.i(TAG, "doBeforeRequestReport, reportKey:" + reportKey + " reportMap:" + reportMap);
        } else {
            QAdLog.w(TAG, "doBeforeRequestReport missed, errorCode:" + errorCode);
        }
    }

    /**
     * The annotation exists only in source, to mark which ints doRequestFailReport expects for
     * errorType; nothing checks the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
        int ErrorType_NetErr = 1; // 网络错误
        int ErrorType_ServerErr = 2; // 服务端异常
        int ErrorType_Timeout = 3; // 超时
    }

    // 广告请求开始
    public static void doRequestStartReport(QAdRequestInfo qAdRequestInfo) {
        // Marks the point just before the network request, so the gap to the success or fail event
        // spans the request.
        QAdLog.i(TAG, "doRequestStartReport, reportKey:" + Key_QAdVideoAdStartRequest);
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdStartRequest, getCommonReportParams(qAdRequestInfo));
    }

    // 广告请求成功
    public static void doRequestSuccessReport(QAdRequestInfo qAdRequestInfo, List<Map<String, String>> playInfoReportList, int emptyAdReason) {
        QAdLog.i(TAG, "doRequestSuccessReport");
        HashMap<String, String> reportMap = new HashMap<>();
        // playInfoReportList must be non-null. The whole list is sent as one string through
        // toString, so a list holding one map prints like [{k=v}].
        reportMap.put("adItemReportList", playInfoReportList.toString());
        // emptyAdReason is passed through as its decimal string without interpretation.
        reportMap.put("emptyAdReason", String.valueOf(emptyAdReason));
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdRequestSuccess, reportMap);
        QAdLog.i(TAG, "doRequestSuccessReport, reportKey:" + Key_QAdVideoAdRequestSuccess + " reportMap:" + reportMap);
    }

    // 广告请求失败
    public static void doRequestFailReport(QAdRequestInfo qAdRequestInfo, @ErrorType int errorType, int errorCode) {
        QAdLog.i(TAG, "doRequestFailReport type:" + errorType + ", code:" + errorCode);
        HashMap<String, String> reportMap = new HashMap<>();
        // errorType and errorCode are sent as given, with no check against the ErrorType values.
        reportMap.put("errorType", String.valueOf(errorType));
        reportMap.put("errorCode", String.valueOf(errorCode));
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdRequestFailed, reportMap);
        QAdLog.i(TAG, "doRequestFailReport, reportKey:" + Key_QAdVideoAdRequestFailed + " reportMap:" + reportMap);
    }

    // 广告物料加载开始
    public static void doLoadStartReport(QAdRequestInfo qAdRequestInfo, List<Map<String, String>> playInfoReportList) {
        // Same shape as the success report but without emptyAdReason; the list must again be
        // non-null.
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("adItemReportList", playInfoReportList.toString());
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdStartLoad, reportMap);
        QAdLog.i(TAG, "doLoadStartReport, reportKey:" + Key_QAdVideoAdStartLoad + " reportMap:" + reportMap);
    }

    // 广告prepared
    public static void doPlayPreparedReport(QAdRequestInfo qAdRequestInfo, List<Map<String, String>> playInfoReportList) {
        // Sends the same per-item list as the load-start report, so the two events can be compared
        // item by item.
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("adItemReportList", playInfoReportList.toString());
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdPrepared, reportMap);
        QAdLog.i(TAG, "doPlayPreparedReport, reportKey:" + Key_QAdVideoAdPrepared + " reportMap:" + reportMap);
    }

    // ===============================广告播放中================================

    // 广告素材播放开始
    public static void doPlayStartReport(QAdRequestInfo qAdRequestInfo, AdVideoItemWrapper adVideoItemWrapper) {
        HashMap<String, String> reportMap = new HashMap<>();
        // Per-clip fields identify which ad in the list reached its first frame. With a null
        // wrapper they are absent and only the common fields go out.
        reportMap.putAll(getPlayReportParams(adVideoItemWrapper));
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdFirstFramePlay, reportMap);
        QAdLog.i(TAG, "doPlayStartReport, reportKey:" + Key_QAdVideoAdFirstFramePlay + " reportMap:" + reportMap);
    }

    // 广告素材播放完成
    public static void doPlayFinishReport(QAdRequestInfo qAdRequestInfo, AdVideoItemWrapper adVideoItemWrapper) {
        HashMap<String, String> reportMap = new HashMap<>();
        // Uses the same field set as the first-frame report, so start and finish events for one
        // clip can be matched.
        reportMap.putAll(getPlayReportParams(adVideoItemWrapper));
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdPlayFinished, reportMap);
        QAdLog.i(TAG, "doPlayFinishReport, reportKey:" + Key_QAdVideoAdPlayFinished + " reportMap:" + reportMap);
    }

    // 广告素材播放失败
    public static void doPlayFailReport(QAdRequestInfo qAdRequestInfo, AdVideoItemWrapper adVideoItemWrapper, int errorCode) {
        QAdLog.i(TAG, "doPlayFailReport");
        HashMap<String, String> reportMap = new HashMap<>();
        // errorCode is added before the merges; neither helper map uses that key, so it is not
        // overwritten.
        reportMap.put("errorCode", String.valueOf(errorCode));
        reportMap.putAll(getPlayReportParams(adVideoItemWrapper));
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdPlayFailed, reportMap);
        QAdLog.i(TAG, "doPlayFailReport, reportKey:" + Key_QAdVideoAdPlayFailed + " reportMap:" + reportMap);
    }

    /**
     * Like ErrorType, this exists only in source; doPlayCancelReport checks only that the value is
     * positive.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CancelType {
        int CancelType_Return = 1; // "返回"取消
        int CancelType_Vip = 2; // VIP逻辑取消
        int CancelType_TrueView = 3; // TrueView逻辑取消
        int CancelType_Other = 4; // 其它场景取消
    }

    // 广告素材播放取消
    public static void doPlayCancelReport(QAdRequestInfo qAdRequestInfo, AdVideoItemWrapper adVideoItemWrapper, @CancelType int cancelType,
            long clipPlayTime, long playTime, long durationTime) {
        QAdLog.i(TAG, "doPlayCancelReport");
        HashMap<String, String> reportMap = new HashMap<>();
        // Only a positive cancelType is reported; zero or a negative value logs a warning and
        // sends nothing. Values above 4 still pass.
        if (cancelType > 0) {
            reportMap.put("cancelType", String.valueOf(cancelType));
        } else {
            QAdLog.w(TAG, "doPlayCancelReport cancel: cancelType invalid");
            return;
        }
        // A zero duration aborts the report, but a negative duration is still sent.
        if (durationTime == 0) {
            QAdLog.w(TAG, "doPlayCancelReport cancel: durationTime invalid");
            return;
        }
        // playTime sets the stage of the cancel. Example: playTime 0 gives playState "1", and
        // playTime 1500 gives "2".
        if (playTime > 0) {
            reportMap.put("playState", "2");
        } else {
            reportMap.put("playState", "1"); // "1" 表示prepare完成状态取消，"2"表示播放中取消
        }
        // The three timing values are sent raw, in whatever unit the caller supplies.
        reportMap.put("clipPlayTime", String.valueOf(clipPlayTime));
        reportMap.put("playTime", String.valueOf(playTime));
        reportMap.put("durationTime", String.valueOf(durationTime));
        reportMap.putAll(getPlayReportParams(adVideoItemWrapper));
        reportMap.putAll(getCommonReportParams(qAdRequestInfo));
        QAdMTAReportUtils.reportUserEvent(Key_QAdVideoAdCanelPlay, reportMap);
        QAdLog.i(TAG, "doPlayCancelReport, reportKey:" + Key_QAdVideoAdCanelPlay + " reportMap:" + reportMap);
    }

    // index、adReportParams、adReportKey、adId、clipDuration
    public static HashMap<String, String> getPlayReportParams(AdVideoItemWrapper adVideoItemWrapper) {
        // A null wrapper gives an empty map. Otherwise index is always present, and the order-item
        // and video-item fields appear only when those objects exist.
        HashMap<String, String> params = new HashMap<>();
        if (adVideoItemWrapper == null) {
            return params;
        }
        if (adVideoItemWrapper.adItem != null) {
            if (adVideoItemWrapper.adItem.orderItem != null) {
                AdOrderItem adOrderItem = adVideoItemWrapper.adItem.orderItem;
                // These default to empty strings so both keys are present without an exposureItem.
                // The values read from exposureItem skip getNotNullString, so they can be null.
                String params1 = "";
                String key1 = "";
                if (adOrderItem.exposureItem != null) {
                    params1 = adOrderItem.exposureItem.adReportParams;
                    key1 = adOrderItem.exposureItem.adReportKey;
                }

                params.put("adReportParams", params1);
                params.put("adReportKey", key1);
                // orderId goes through getNotNullString, so a null or literal "null" id becomes an
                // empty string.
                params.put("adId", getNotNullString(adVideoItemWrapper.adItem.orderItem.orderId));
            }
            if (adVideoItemWrapper.adItem.videoItem != null) {
                // duration is sent as read from the video item, with no unit conversion.
                params.put("clipDuration", String.valueOf(adVideoItemWrapper.adItem.videoItem.duration));
            }
        }
        // originalIndex is sent as-is, separate from any position in playInfoReportList.
        params.put("index", String.valueOf(adVideoItemWrapper.originalIndex));
        return params;
    }

    // startTime、requestId、adType、flowId、newNetType、vidoeType、pid、lid、coverId、vid、previd、offline、reportKey
    public static HashMap<String, String> getCommonReportParams(QAdRequestInfo qAdRequestInfo) {
        // A null request gives an empty map, so every report then carries only its own stage
        // fields.
        HashMap<String, String> params = new HashMap<>();
        if (qAdRequestInfo == null) {
            return params;
        }
        // startTime is the moment this map is built, not the moment the request began, so each
        // event gets a fresh value.
        params.put("startTime", String.valueOf(System.currentTimeMillis())); // 时间戳
        params.put("requestId", getNotNullString(qAdRequestInfo.mRequestId));
        params.put("adType", String.valueOf(qAdRequestInfo.mAdType)); // 广告触发的场景类型
        if (qAdRequestInfo.adPageInfo != null) {
            // flowId is added only when adPageInfo exists; the offline and reportKey fields below
            // share that condition.
            params.put("flowId", getNotNullString(qAdRequestInfo.adPageInfo.flowId));
        }
        params.put("newNetType", String.valueOf(getNewNetType())); // 上报网络具体状态：0 未知（NONE）；1 Wifi；2 2G；3 3G；4 4G
        AdVideoInfo adVideoInfo = qAdRequestInfo.adVideoInfo;
        if (adVideoInfo != null) {
            // isLive is sent through String.valueOf, unmapped.
            params.put("vidoeType", String.valueOf(adVideoInfo.isLive)); // 视频类型 "0"为点播，"1"为直播
            params.put("pid", getNotNullString(adVideoInfo.livepId)); // 直播节目的 pid
            params.put("lid", getNotNullString(adVideoInfo.lid)); // 直播流的 lid
            params.put("coverId", getNotNullString(adVideoInfo.coverId)); // 视频所属的 cid
            params.put("vid", getNotNullString(adVideoInfo.vid)); // 视频的 vid
            params.put("previd", getNotNullString(adVideoInfo.preVid)); // 播放列表的预览视频 的 vid
        }
        if (qAdRequestInfo.adPageInfo != null) {
            params.put("offline", qAdRequestInfo.adPageInfo.adPlayMode == 3 ? "1" : "0"); // 是否为离线包 "1"为离线包，"0"为非离线包
            params.put("reportKey", getNotNullString(qAdRequestInfo.adPageInfo.reportKey)); // 用户类型值
        }
        return params;
    }

    /**
     * Maps the status string to the codes listed at newNetType. Matching is case-sensitive, so any
     * other string, such as "5g" or "WIFI", becomes 0. A null status would throw a
     * NullPointerException in the string switch.
     */
    private static int getNewNetType() {
        switch (QAdDeviceUtils.getNetStatus()) {
            case "2g":
                return 2;
            case "3g":
                return 3;
            case "4g":
                return 4;
            case "wifi":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Treats both null and the literal text "null" as missing and returns an empty string, so
     * fields routed through here carry neither.
     */
    private static String getNotNullString(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }
}
