/*
 * Builds the string map sent with ADX monitor reports for one ad request. The public
 * coreAdxReportDict fills the base fields from a QAdRequestInfo through the private overload and
 * then merges in a caller-supplied timing map. getAdTypeKey turns the request's numeric ad type
 * into a MonitorAdKey code for the adtype field. The nested annotation types only name the map
 * keys and the bid values callers may pass.
 */
package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.report.QAdPerformanceDefine;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class QAdAdxReportUtils {

    /**
     * Keys of the report map, and not every map holds all of them: offline, reportkey, page,
     * style, playmode and channelid need page info, while coverid, vid and tpid need video info.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MonitorReportKey{
        // 基础上报
        String QADMonitorInfoReportKey_Bid = "bid";
        String QADMonitorInfoReportKey_RequestId = "requestid";
        String QADMonitorInfoReportKey_Configversion = "configversion";
        String QADMonitorInfoReportKey_Ts = "ts";
        String QADMonitorInfoReportKey_Adtype = "adtype";
        String QADMonitorInfoReportKey_FlowId = "flow_id";
        String QADMonitorInfoReportKey_Live = "live";//0-点播、1-直播
        String QADMonitorInfoReportKey_Offline = "offline";//0-在线（缓存转离线）、1-离线
        String QADMonitorInfoReportKey_Reportkey = "reportkey";

        // 秒开上报
        String QADMonitorInfoReportKey_Page = "page";
        String QADMonitorInfoReportKey_Style = "style";
        String QADMonitorInfoReportKey_Playmode = "playmode";
        String QADMonitorInfoReportKey_ChannelId = "channelid";
        String QADMonitorInfoReportKey_Coverid = "coverid";
        String QADMonitorInfoReportKey_Vid = "vid";
        String QADMonitorInfoReportKey_Tpid = "tpid";
        String QADMonitorInfoReportKey_VideoDuration = "videoDuration";
        String QADMonitorInfoReportKey_Preload = "preload";
    }

    /**
     * Bid values callers may hand to coreAdxReportDict; the method stores whatever bid it gets
     * without checking it against these.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportKeyBid{
        String ReportBid_Pre = "10021011";
        String ReportBid_Pause = "10021010";
        String ReportBid_Live_Corner = "10021012";
        String ReportBid_Anchor = "10021013";
    }

    /**
     * Returns null when requestItem is null, and begoTimeDic is then ignored. Entries from
     * begoTimeDic are added last, so a key already in the base map, such as ts, is overwritten by
     * the caller's value.
     */
    public static HashMap<String, String> coreAdxReportDict(QAdRequestInfo requestItem,
                                                            Map<String, String> begoTimeDic,
                                                            String bid) {
        HashMap<String, String> result = coreAdxReportDict(requestItem, bid);
        if (result != null && !Utils.isEmpty(begoTimeDic)) {
            result.putAll(begoTimeDic);
        }
        return result;
    }

    private static HashMap<String, String> coreAdxReportDict(QAdRequestInfo requestItem, String bid) {
        if (requestItem == null) {
            return null;
        }
        // A new map on each call, so callers may change the returned map without affecting other
        // reports.
        HashMap<String, String> resultDic = new HashMap<>();
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Bid, bid);
        // The data field holds what QADAdxEncryDataUtils returns for the request id, while
        // requestid carries the id itself.
        resultDic.put("data", QAdStringUtil.safeString(
                QADAdxEncryDataUtils.encryDataWithRequestId(requestItem.mRequestId)));
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_RequestId, QAdStringUtil.safeString(requestItem.mRequestId));
        resultDic.put("pf", QAdStringUtil.safeString("aphone"));
        resultDic.put("chid", QAdStringUtil.safeString(QAdAppConfigManager.getInstance().getChid()));
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Configversion, AdGrayConfigManager.shareInstance().getConfigId());
        // Timestamp in milliseconds since the epoch, taken when the map is built.
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Ts, String.valueOf(System.currentTimeMillis()));
        // An ad type with no mapping gives an empty adtype value, not a missing key.
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Adtype, QAdStringUtil.safeString(getAdTypeKey(requestItem.mAdType)));
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_FlowId, QAdStringUtil.safeString(requestItem.adPageInfo != null ?
                requestItem.adPageInfo.flowId : null));
        // live is always present: isLive when video info exists, otherwise 0.
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Live, QAdStringUtil.safeString(String.valueOf(requestItem.adVideoInfo != null ?
                requestItem.adVideoInfo.isLive : 0)));

        // Without page info these keys are left out entirely, not set to empty values.
        if (requestItem.adPageInfo != null) {
            // play mode 3 is offline playback
            boolean isOffline = requestItem.adPageInfo.adPlayMode == 3;
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Offline,
                    String.valueOf(QAdCommonUtil.changOfflineType(isOffline)));
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Reportkey, QAdStringUtil.safeString(requestItem.adPageInfo.reportKey));
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Page, QAdStringUtil.safeString(requestItem.adPageInfo.page));
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Style, QAdStringUtil.safeString(String.valueOf(requestItem.adPageInfo.style)));
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Playmode, QAdStringUtil.safeString(String.valueOf(requestItem.adPageInfo.adPlayMode)));
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_ChannelId, QAdStringUtil.safeString(requestItem.adPageInfo.channelId));
        }
        if (requestItem.adVideoInfo != null) {
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Coverid, QAdStringUtil.safeString(requestItem.adVideoInfo.coverId));
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Vid, QAdStringUtil.safeString(requestItem.adVideoInfo.vid));
            resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Tpid, QAdStringUtil.safeString(String.valueOf(requestItem.adVideoInfo.tpId)));
        }

        // The stored video duration divided by 1000.
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_VideoDuration, QAdStringUtil.safeString(String.valueOf(requestItem.mVideoDuraion / 1000)));
        resultDic.put(MonitorReportKey.QADMonitorInfoReportKey_Preload, requestItem.isPreload ? "1" : "0");
        return resultDic;
    }

    /**
     * Maps the numeric ad type to its MonitorAdKey code. Types 1 and 5 both give the Pre code, and
     * any value not listed, such as 12 or 14, gives an empty string.
     */
    private static String getAdTypeKey(int adType) {
        switch (adType) {
            case 1:
            case 5:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Pre;
            case 2:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Pause;
            case 3:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Middle;
            case 4:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Back;
            case 7:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Corner;
            case 10:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_ProgressBar;
            case 9:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Loading;
            case 6:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Ivb;
            case 8:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_Barrage;
            case 11:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_SuperCorner;
            case 15:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_LiveCorner;
            case 13:
                return QAdPerformanceDefine.MonitorAdKey.QAdMonitorInfoReportKey_BuyWhileWatch;
            default:
                break;
        }
        return "";
    }
}
