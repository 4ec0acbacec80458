/*
 * Builds string-keyed parameter maps from anchor ad report wrappers and passes them, each with a
 * numeric event code, to the QAdAnchorDp3Reporter singleton. Most single-event entry points first
 * check needDP3Report and fill "oid" with "-1" when the order id is empty. They then go through
 * the synchronized addDp3Event, which merges the operation report map, refreshes the reporter's
 * request info, queues the event and flushes it at once. The batch path reportAllDp3ReceiveAD
 * queues one 2152 event per qualifying wrapper through addBatchDp3Event and flushes only once,
 * after the loop. Both synchronized static methods lock on the class object, so their
 * merge-and-queue steps never interleave.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataHelper;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdAnchorDp3Helper {

    private static final String TAG = "QAdAnchorDp3Helper";

    /**
     * Only adRequestInfo is set on the new wrapper and needDP3Report is not consulted, so event
     * 2150 is always queued and flushed for the given request info.
     */
    public static void reportDp3SdkUsed(QAdRequestInfo info) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        // Goes through the two-argument overload, which passes null as the parameter map.
        addDp3Event(2150, wrapper);
    }

    /**
     * Null wrappers and those rejected by needDP3Report are skipped. If every wrapper is skipped,
     * the request info update and flush below still run, but no event has been added.
     */
    public static void reportAllDp3ReceiveAD(List<QAdAnchorReportDataWrapper> wrapperList, QAdRequestInfo info) {
        if (QADUtil.isEmpty(wrapperList)) {
            return;
        }
        for (QAdAnchorReportDataWrapper wrapper : wrapperList) {
            if (wrapper == null || !QAdAnchorReportDataHelper.needDP3Report(wrapper)) {
                continue;
            }
            HashMap<String, String> params = new HashMap<>();
            String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(wrapper);
            String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
            // TextUtils.isEmpty covers both null and "", so "oid" is always present. For example,
            // a getOrderId result of "" is reported as oid=-1.
            if (TextUtils.isEmpty(orderId)) {
                orderId = "-1";
            }
            params.put("oid", orderId);
            params.put("orderAdType", orderAdType);
            // The wrapper's isEmpty field is written through String.valueOf alongside the order
            // keys.
            params.put("isEmpty", String.valueOf(wrapper.isEmpty));      //add isEmpty param
            addBatchDp3Event(params, wrapper);
        }
        // Request info comes from the argument here, not from each wrapper as in addDp3Event, and
        // it is set once for the whole batch.
        QAdAnchorDp3Reporter.INSTANCE.updateReportInfo(info);
        QAdAnchorDp3Reporter.INSTANCE.reportMonitorImmediately();    // 全部增加到发送队列后，一次发送
    }

    /**
     * Queues event 2152 without flushing, so the caller must call reportMonitorImmediately after
     * the last add. The operation report map is merged last and wins on key clashes.
     */
    private synchronized static void addBatchDp3Event(HashMap<String, String> params, QAdAnchorReportDataWrapper wrapper) {
        Map<String, String> operationReportParams = QAdAnchorReportDataHelper.getOperationReportMap(wrapper);
        if (operationReportParams != null) {    // 可能会覆盖掉oid等已有参数
            params.putAll(operationReportParams);
        }
        QAdAnchorDp3Reporter.INSTANCE.addEvent(2152, params);
    }

    /**
     * Queues event 2250 with oid, orderAdType and displayid. reportDp3LiveAdStartPlay uses the
     * same code with a different parameter set.
     */
    public static void reportDp3FetchFodder(QAdAnchorReportDataWrapper wrapper) {
        if (wrapper == null || !QAdAnchorReportDataHelper.needDP3Report(wrapper)) {
            return;
        }
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(wrapper);
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(orderId)) {
            orderId = "-1";
        }
        params.put("oid", orderId);
        params.put("orderAdType", orderAdType);
        params.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getDisplayId(wrapper)));

        addDp3Event(2250, params, wrapper);
    }

    /**
     * Precedence runs in three steps: the keys built here, then the caller's params (which can
     * replace any of them, including oid), then the operation report map merged inside
     * addDp3Event. A null params map just skips the middle step.
     */
    public static void reportDp3StartAd(QAdAnchorReportDataWrapper wrapper, Map<String, String> params) {
        if (wrapper == null || !QAdAnchorReportDataHelper.needDP3Report(wrapper)) {
            return;
        }
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(wrapper);
        String soid = QAdAnchorReportDataHelper.getSoid(wrapper);
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
        // The total duration across order ids is sent as "allAdDuration" in decimal string form.
        int orderDuration = QAdAnchorReportDataHelper.getAllOidDuration(wrapper);

        HashMap<String, String> reportParams = new HashMap<>();
        if (TextUtils.isEmpty(orderId)) {
            orderId = "-1";
        }
        reportParams.put("oid", orderId);
        reportParams.put("soid", soid);
        reportParams.put("playVidTime", QAdAnchorReportDataHelper.getPlayVidTime(wrapper));
        reportParams.put("allAdDuration", String.valueOf(orderDuration));
        reportParams.put("anchorid", QAdAnchorReportDataHelper.getAnchorId(wrapper));
        reportParams.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getDisplayId(wrapper)));
        reportParams.put("orderAdType", orderAdType);
        if (params != null) {
            reportParams.putAll(params);
        }
        addDp3Event(2350, reportParams, wrapper);
    }

    /**
     * Event 2451 records the click position as given, plus flags written as 1 or 0. "fullscreen"
     * is 1 only when Utils.isLandscape reports landscape for the context, and "muted" is 1 only
     * when isMute is true.
     */
    public static void reportClickDp3(Context context, int clickX, int clickY, boolean isMute, QAdAnchorReportDataWrapper wrapper) {
        if (wrapper == null || !QAdAnchorReportDataHelper.needDP3Report(wrapper)) {
            return;
        }
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
        int isFullScreen = 0;
        if (Utils.isLandscape(context)) {
            isFullScreen = 1;
        }
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(wrapper);
        HashMap<String, String> reportParams = new HashMap<>();
        if (TextUtils.isEmpty(orderId)) {
            orderId = "-1";
        }
        reportParams.put("oid", orderId);
        reportParams.put("fullscreen", String.valueOf(isFullScreen));
        reportParams.put("muted", String.valueOf(isMute ? 1 : 0));
        reportParams.put("anchorid", QAdAnchorReportDataHelper.getAnchorId(wrapper));
        reportParams.put("orderAdType", orderAdType);
        reportParams.put("clickX", String.valueOf(clickX));
        reportParams.put("clickY", String.valueOf(clickY));
        reportParams.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getDisplayId(wrapper)));

        Map<String, String> operationReportParams = QAdAnchorReportDataHelper.getOperationReportMap(wrapper);
        if (operationReportParams != null) {
            reportParams.putAll(operationReportParams);
        }
        addDp3Event(2451, reportParams, wrapper);
    }

    /**
     * Queues and flushes event 2553 with oid, play time, anchor id and order ad type, after the
     * same needDP3Report gate as the other per-wrapper reports.
     */
    public static void reportDp3AdCompleted(QAdAnchorReportDataWrapper wrapper) {
        if (wrapper == null || !QAdAnchorReportDataHelper.needDP3Report(wrapper)) {
            return;
        }
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(wrapper);
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);

        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(orderId)) {
            orderId = "-1";
        }
        params.put("oid", orderId);
        params.put("playVidTime", QAdAnchorReportDataHelper.getPlayVidTime(wrapper));
        params.put("anchorid", QAdAnchorReportDataHelper.getAnchorId(wrapper));
        params.put("orderAdType", orderAdType);
        addDp3Event(2553, params, wrapper);
    }

    /**
     * Overload for events whose parameters come only from the wrapper; it passes a null map
     * through.
     */
    private static void addDp3Event(int reportId, QAdAnchorReportDataWrapper wrapper) {
        addDp3Event(reportId, null, wrapper);
    }

    /**
     * The report ID is logged under the label "errorCode". Each call updates request info from
     * this wrapper, queues the event and flushes straight away, so events sent this way are not
     * batched with one another.
     */
    private synchronized static void addDp3Event(int reportId, HashMap<String, String> params, QAdAnchorReportDataWrapper wrapper) {
        Map<String, String> operationReportParams = QAdAnchorReportDataHelper.getOperationReportMap(wrapper);
        if (operationReportParams != null) {    // 可能会覆盖掉oid等已有参数
            params.putAll(operationReportParams);
        }
        QAdLog.d(TAG, "addDp3Event, errorCode = " + reportId);
        // Updating before addEvent means the queued event is paired with this wrapper's request
        // rather than one left by an earlier call.
        QAdAnchorDp3Reporter.INSTANCE.updateReportInfo(QAdAnchorReportDataHelper.getRequestInfo(wrapper));
        QAdAnchorDp3Reporter.INSTANCE.addEvent(reportId, params);
        QAdAnchorDp3Reporter.INSTANCE.reportMonitorImmediately();
    }

    /**
     * Builds the wrapper from raw protocol items before calling reportDp3FetchFodder. A null
     * anchor, order or extra report item drops the report, while adRequestInfo is passed on
     * unchecked.
     */
    public static void doAnchorFetchFodderDp3Report(AdAnchorItem anchorItem, AdOrderItem orderItem,
                                                    AdInSideExtraReportItem extraReportItem, QAdRequestInfo adRequestInfo) {
        if (anchorItem == null || orderItem == null || extraReportItem == null) {
            return;
        }
        QAdAnchorReportDataWrapper wrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(extraReportItem, orderItem, anchorItem, adRequestInfo);
        reportDp3FetchFodder(wrapper);
    }

    /**
     * Request-level event 2151, built the same way as reportDp3SdkUsed.
     */
    public static void reportDp3ReceiveAd(QAdRequestInfo info) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        addDp3Event(2151, wrapper);
    }

    /**
     * Request-level event 2100, with only request info on the wrapper.
     */
    public static void reportDp3RequestOutTime(QAdRequestInfo info) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        addDp3Event(2100, wrapper);
    }

    /**
     * Request-level event 2101, with only request info on the wrapper.
     */
    public static void reportDp3OrderParseFail(QAdRequestInfo info) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        addDp3Event(2101, wrapper);
    }

    /**
     * Live corner events are built by hand from request info and order item, without the
     * needDP3Report gate. Their display, timing, position and close values come from
     * cornerPlayerInfo. This one uses code 2250, which reportDp3FetchFodder also uses.
     */
    public static void reportDp3LiveAdStartPlay(QAdRequestInfo info, AdOrderItem orderItem, QAdCornerPlayerInfo cornerPlayerInfo) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        wrapper.adOrderItem = orderItem;

        HashMap<String, String> params = new HashMap<>();
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
        params.put("oid", TextUtils.isEmpty(orderId) ? "-1" : orderId);
        params.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(cornerPlayerInfo)));
        params.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(cornerPlayerInfo)));
        params.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(cornerPlayerInfo)));
        params.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(cornerPlayerInfo)));
        params.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(cornerPlayerInfo)));
        params.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(cornerPlayerInfo)));

        addDp3Event(2250, params, wrapper);
    }

    /**
     * Same parameter set as the live start event, queued under code 2251.
     */
    public static void reportDp3LiveAdClick(QAdRequestInfo info, AdOrderItem orderItem, QAdCornerPlayerInfo cornerPlayerInfo) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        wrapper.adOrderItem = orderItem;

        HashMap<String, String> params = new HashMap<>();
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
        params.put("oid", TextUtils.isEmpty(orderId) ? "-1" : orderId);
        params.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(cornerPlayerInfo)));
        params.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(cornerPlayerInfo)));
        params.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(cornerPlayerInfo)));
        params.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(cornerPlayerInfo)));
        params.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(cornerPlayerInfo)));
        params.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(cornerPlayerInfo)));

        addDp3Event(2251, params, wrapper);
    }

    /**
     * Same parameter set as the live start event, queued under code 2252.
     */
    public static void reportDp3LiveAdComplete(QAdRequestInfo info, AdOrderItem orderItem, QAdCornerPlayerInfo cornerPlayerInfo) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        wrapper.adOrderItem = orderItem;

        HashMap<String, String> params = new HashMap<>();
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
        params.put("oid", TextUtils.isEmpty(orderId) ? "-1" : orderId);
        params.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(cornerPlayerInfo)));
        params.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(cornerPlayerInfo)));
        params.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(cornerPlayerInfo)));
        params.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(cornerPlayerInfo)));
        params.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(cornerPlayerInfo)));
        params.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(cornerPlayerInfo)));

        addDp3Event(2252, params, wrapper);
    }

    /**
     * Same parameter set as the live start event, queued under code 2253.
     */
    public static void reportDp3LiveAdClose(QAdRequestInfo info, AdOrderItem orderItem, QAdCornerPlayerInfo cornerPlayerInfo) {
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.adRequestInfo = info;
        wrapper.adOrderItem = orderItem;

        HashMap<String, String> params = new HashMap<>();
        String orderId = QAdAnchorReportDataHelper.getOrderId(wrapper);
        params.put("oid", TextUtils.isEmpty(orderId) ? "-1" : orderId);
        params.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(cornerPlayerInfo)));
        params.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(cornerPlayerInfo)));
        params.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(cornerPlayerInfo)));
        params.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(cornerPlayerInfo)));
        params.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(cornerPlayerInfo)));
        params.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(cornerPlayerInfo)));

        addDp3Event(2253, params, wrapper);
    }
}
