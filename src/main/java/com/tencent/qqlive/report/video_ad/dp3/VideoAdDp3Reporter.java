/*
 * Singleton that batches DP3 monitoring events and flushes them in one report. Callers set the
 * request info, bid, server map and converter, add events with addEvent, and then call
 * reportMonitorImmediately. That call posts the batch as JSON, mirrors the mapped events to MTA,
 * and empties the list. Methods that touch the list or the server map are synchronized on the
 * instance, while the single-value fields are volatile and set without the lock.
 */
package com.tencent.qqlive.report.video_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.adxoperationreport.QAdAdxReportUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum VideoAdDp3Reporter {
    INSTANCE;
    private static final String TAG = "VideoAdDp3Reporter";

    /**
     * Chosen per ad type. When it is null, doMtaReport sends nothing to MTA, but the DP3 post
     * still happens.
     */
    private volatile IVideoAdMTAEventConverter mVideoAdMtaEventConverter;
    private volatile QAdRequestInfo mRequestInfo;
    private volatile String mBid;
    /**
     * Grows through putAll and is not emptied by clear, so keys from earlier updates persist until
     * they are overwritten.
     */
    private Map<String, String> mServerDp3Map;

    private List<HashMap<String, String>> mDP3ItemList;

    VideoAdDp3Reporter() {
        mDP3ItemList = new ArrayList<>();
        mServerDp3Map = new HashMap<>();
    }


    public synchronized void reportMonitorImmediately() {
        // The body must be built before clear runs, because clearing first would send nothing. An
        // empty batch gives "" and skips the post.
        String postStr = getPostStr();
        if (!TextUtils.isEmpty(postStr)) {
            QADVideoAdDP3ReportInfo.makeReportInfo(postStr).sendReport(null);
        }
        if (!QADUtil.isEmpty(mDP3ItemList)) {
            doMtaReport();
        }

        clear();
    }

    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    public void updateReportInfo(QAdRequestInfo requestInfo) {
        this.mRequestInfo = requestInfo;
    }

    // 需要针对不同的广告类型(前贴/中贴/主播贴)实现独立的error code mta上报ID
    public void setVideoAdMtaEventConverter(IVideoAdMTAEventConverter videoAdMtaEventConverter) {
        this.mVideoAdMtaEventConverter = videoAdMtaEventConverter;
    }

    public void setBid(String bid) {
        mBid = bid;
    }

    /**
     * Null or empty maps are ignored, and for a duplicate key the newest value wins.
     */
    public synchronized void updateServerDp3Map(Map<String, String> serverDp3Map) {
        if(!Utils.isEmpty(serverDp3Map)) {
            mServerDp3Map.putAll(serverDp3Map);
        }
    }

    public synchronized void addEvent(int errorCode, HashMap<String, String> subEvent) {

        // A null map becomes a fresh one, so every event still carries its start time and code.
        if (null == subEvent) {
            subEvent = new HashMap<>();
        }
        // These puts overwrite any keys of the same name that the caller set. They also change the
        // caller's own map, because the list stores that map rather than a copy.
        subEvent.put(DP3Params.STARTTIME, String.valueOf(System.currentTimeMillis()));
        subEvent.put(DP3Params.ERROR_CODE, String.valueOf(errorCode));
        mDP3ItemList.add(subEvent);
    }

    private synchronized String getPostStr() {
        if (QADUtil.isEmpty(mDP3ItemList)) {
            return "";
        }
        Map<String, Object> map = new HashMap<>();
        // The common ADX fields, built from the request info, server map and bid, sit beside the
        // "body" event list in the payload.
        HashMap<String, String> adxReportDict = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, mServerDp3Map, mBid);
        if (!QADUtil.isEmpty(adxReportDict)) {
            map.putAll(adxReportDict);
        }
        map.put("body", mDP3ItemList);
        return QADUtil.toJson(map).replace("\\", "");
    }

    private synchronized void doMtaReport() {
        IVideoAdMTAEventConverter videoAdMtaEventConverter = mVideoAdMtaEventConverter;
        if (null == videoAdMtaEventConverter) {
            return;
        }

        for (HashMap<String, String> dp3Info : mDP3ItemList) {
            String errorCodeStr = dp3Info.get(DP3Params.ERROR_CODE);
            int errorCode = -1;
            try {
                // A missing code also makes parseInt throw NumberFormatException, so errorCode
                // stays -1, which neither shown converter maps.
                errorCode = Integer.parseInt(errorCodeStr);
            } catch (NumberFormatException e) {
                QAdLog.e(TAG, "parse error code error. msg = " + e.getLocalizedMessage());
            }
            String mtaEventKey = videoAdMtaEventConverter.getMTAEventKey(errorCode);
            if (!TextUtils.isEmpty(mtaEventKey)) {
                QAdMTAReportUtils.reportUserEvent(mtaEventKey, dp3Info);
            }
        }
    }

    /**
     * 转化为新的标准错误码
     * @param adJSError 旧的广告错误码
     * @return dp3 error code
     */
    public int convertToNewDP3ErrorCode(int adJSError) {
        // For example, 125 gives 3111, and any unlisted number such as 999 gives -1.
        int result;
        switch (adJSError) {
            case 116: //未获取到AdInfo
                result = NormalVideoAdDp3ErrorCode.EC3102;
                break;
            case 129: //Config中cid/vid type为空或未打开
                result = NormalVideoAdDp3ErrorCode.EC3106;
                break;
            case 122: //客户端处请求体错误
                result = NormalVideoAdDp3ErrorCode.EC3105;
                break;
            case 119: //命中视频白名单
                result = NormalVideoAdDp3ErrorCode.EC3108;
                break;
            case 120: //命中频道白名单
                result = NormalVideoAdDp3ErrorCode.EC3109;
                break;
            case 125: //移动网络禁用
                result = NormalVideoAdDp3ErrorCode.EC3111;
                break;
            case 126: //该地域无广告订单
                result = NormalVideoAdDp3ErrorCode.EC3112;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }
}
