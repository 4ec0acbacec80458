/*
 * Collects anchor-ad monitor events in a single enum instance and flushes them together. addEvent
 * stamps each event map and queues it, while updateReportInfo and updateServerDp3Map supply
 * request context. reportMonitorImmediately then sends the queue as one DP3 JSON payload, reports
 * each event again through MTA, and empties the queue. The request info and the server map outlive
 * each flush, because clear empties only the event list. Every public method is synchronized, and
 * the private helpers run only from inside them.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.report.adxoperationreport.QAdAdxReportUtils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataHelper;
import com.tencent.qqlive.report.video_ad.dp3.QADVideoAdDP3ReportInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum QAdAnchorDp3Reporter {
    INSTANCE;

    private static final String TAG = "QAdAnchorDp3Reporter";

    /**
     * Events queued since the last flush. Each entry is the caller's own map, stored by reference
     * after addEvent adds its two keys.
     */
    private List<HashMap<String, String>> mDP3ItemList = new ArrayList<>();
    private QAdRequestInfo mRequestInfo;
    /**
     * Merged across calls and never emptied here, so a server key stays in later payloads until a
     * newer map overwrites it.
     */
    private Map<String, String> mServerDp3Map = new HashMap<>();

    public synchronized void reportMonitorImmediately() {
        // The payload must be built before clear runs, because both it and the MTA loop read the
        // same queue. With an empty queue the string is empty and no DP3 report is sent.
        String dp3Str = getPostStr();
        if (!TextUtils.isEmpty(dp3Str)) {
            QADVideoAdDP3ReportInfo.makeReportInfo(dp3Str).sendReport(null);
        }

        if (!QADUtil.isEmpty(mDP3ItemList)) {
            doMtaReport();
        }
        clear();
    }

    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    public synchronized void updateReportInfo(QAdRequestInfo requestInfo) {
        this.mRequestInfo = requestInfo;
    }

    public synchronized void updateServerDp3Map(Map<String, String> serverDp3Map) {
        if (!Utils.isEmpty(serverDp3Map)) {
            mServerDp3Map.putAll(serverDp3Map);
        }
    }

    public synchronized void addEvent(int errorCode, HashMap<String, String> dp3EventMap) {
        if (dp3EventMap == null) {
            dp3EventMap = new HashMap<>();
        }
        // Overwrites any starttime or errorcode the caller already put in. For example, errorCode
        // 3 is stored as the string "3".
        dp3EventMap.put("starttime", String.valueOf(System.currentTimeMillis()));
        dp3EventMap.put("errorcode", String.valueOf(errorCode));
        mDP3ItemList.add(dp3EventMap);
    }

    private String getPostStr() {
        if (QADUtil.isEmpty(mDP3ItemList)) {
            return "";
        }

        Map<String, Object> repotMap = new HashMap<>();
        // Core fields go in first, so public params with the same keys override them. The bid
        // passed in depends on the request's ad type.
        HashMap<String, String> adxCoreDict = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, mServerDp3Map, getBidFromAdType(mRequestInfo));
        if (!QADUtil.isEmpty(adxCoreDict)) {
            repotMap.putAll(adxCoreDict);
        }

        HashMap<String, String> publicParams = getPublicReportParams(mRequestInfo);
        if (!Utils.isEmpty(publicParams)) {
            repotMap.putAll(publicParams);
        }
        // The whole queue is serialized as a JSON array under body.
        repotMap.put("body", mDP3ItemList);

        // Every backslash is removed from the serialized JSON before it is returned.
        return QADUtil.toJson(repotMap).replace("\\", "");
    }

    private void doMtaReport() {
        for (HashMap<String, String> itemMap : mDP3ItemList) {
            QAdMTAReportUtils.reportUserEvent("ADAnchorAdMonitorReport", itemMap);
        }
    }

    private static String getBidFromAdType(QAdRequestInfo requestInfo) {
        // Only ad type 15 selects the first bid value. A null request or any other type gets the
        // second.
        if (requestInfo != null && requestInfo.mAdType == 15) {
            return "10021012";
        }
        return "10021013";
    }

    /**
     * 直播锚点广告(mAdType 15)附加 guid、livepid、livespot 字段
     */
    private static HashMap<String, String> getPublicReportParams(QAdRequestInfo requestInfo) {
        HashMap<String, String> params = new HashMap<>();
        // Other types and a null request yield an empty map, which the caller skips.
        if (requestInfo != null && requestInfo.mAdType == 15) {
            params.put("guid", QAdAnchorReportDataHelper.getGuid());
            params.put("livepid", QAdAnchorReportDataHelper.getLivePid(requestInfo));
            params.put("livespot", QAdAnchorReportDataHelper.getLiveSpot(requestInfo));
        }
        return params;
    }
}
