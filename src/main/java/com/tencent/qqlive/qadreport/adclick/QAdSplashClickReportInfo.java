/*
 * Holds what a splash-screen click report needs and turns it into a request body and a parameter
 * map. createReportInfo copies ids, frequency limits and sequence fields from a SplashAdOrderInfo.
 * The constructor adds the action type, the return type, the extra click map and today's date.
 * buildReportBody substitutes all of these into placeholders of the click report URL, and
 * sendReport passes the object to QAdReporter.reportClickEvent.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>开屏点击上报信息, 从属性列表中的变量名即可看出上报所需的替换字段信息
 *
 */
public class QAdSplashClickReportInfo extends QAdSplashReportInfo {

    /**
     * String keys looked up in the extra info map to fill the size and touch-coordinate
     * placeholders; with source-only retention these serve purely as constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CLICK_INFO_TAG {
        String WIDTH  = "WIDTH";
        String HEIGHT = "HEIGHT";
        String DOWN_X = "DOWN_X";
        String DOWN_Y = "DOWN_Y";
        String UP_X   = "UP_X";
        String UP_Y   = "UP_Y";
    }

    /**
     * Allowed values for actType, written in decimal into __ACT_TYPE__ of the body.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int ACT_TYPE_ADVERTISER = 1003;
        int ACT_TYPE_TITLE      = 1011;
        int ACT_TYPE_IMAGE      = 1014;
        int ACT_TYPE_ACT_BTN    = 1021;
        int ACT_TYPE_BOTTOM     = 1022;
    }

    private int mActType;
    private int mReturnType;
    /**
     * Captured once at construction, so a body built later still carries the creation day in
     * __DATE__.
     */
    private String mDate;
    /**
     * Keys are CLICK_INFO_TAG values; when this map is null the size and coordinate placeholders
     * are left unreplaced.
     */
    private Map<String, String> mExtraInfoMap;

    private QAdSplashClickReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                     String adReportParams, int pvLimit, int pvFcs, String channelId, String seq, String absSeq,
                                     String serverData, String encryptData, String appVersion,
                                     Map<String, String> extInfo, @ActionType int actType, int returnType) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq,
                serverData, encryptData, appVersion);
        mActType = actType;
        mExtraInfoMap = extInfo;
        mReturnType = returnType;
        mDate = QADUtil.getTodayDate();
    }

    /**
     * 创建开屏点击上报信息
     *
     * @param orderInfo 开屏订单类
     * @param serverData 服务器 data 字段
     * @param extInfo 点击上报所需要拓展字段
     * @param encryptData 点击上报所需要加密参数
     * @param returnable 用于开屏上报 __RETURN_TYPE__ 字段替换, true 为 1, false 为 2
     * @return 开屏点击上报信息
     */
    public static QAdSplashClickReportInfo createReportInfo(SplashAdOrderInfo orderInfo, String serverData, Map<String, String> extInfo,
                                                            String encryptData, String appVersion, boolean returnable, @ActionType int actType) {
        // orderInfo, its adBaseInfo, reportInfo and extraParam are dereferenced without checks, so
        // all of them must be non-null.
        AdReport clickReport = orderInfo.adBaseInfo.reportInfo.clickReport;
        String adId = orderInfo.adBaseInfo.adId;
        String adReportKey = orderInfo.adBaseInfo.reportInfo.adReportKey;
        String adReportParams = orderInfo.adBaseInfo.reportInfo.adReportParams;
        int pvLimit = orderInfo.pvLimit;
        int pvFcs = orderInfo.pvFcs;
        int returnType = returnable ? 1 : 2;

        Map<String, String> extraParam = orderInfo.adBaseInfo.extraParam;
        // Channel, sequence and position values are read from extraParam by name, and an absent
        // key yields null.
        String channelId = extraParam.get("channelId");
        String absSeq = extraParam.get("absSeq");
        String seq = extraParam.get("seq");
        String adPos = extraParam.get("adPos");

        QAdSplashClickReportInfo reportInfo = new QAdSplashClickReportInfo(clickReport, adId, adPos, adReportKey, adReportParams,
                pvLimit, pvFcs, channelId, seq, absSeq, serverData, encryptData, appVersion, extInfo, actType, returnType);

        return reportInfo;
    }

    @Override
    public String buildReportBody() {

        String clickUrl = null;
        if (adReport != null && adReport.url != null) {
            clickUrl = adReport.url;
        }

        // With no click report or no URL, clickUrl stays null; a null body ends the build with a
        // null result.
        String body = QAdUrlUtil.getUrlBody(clickUrl);
        if (body == null) {
            return null;
        }

        // Each replace swaps every literal occurrence of its placeholder. For example, returnable
        // true gives __RETURN_TYPE__ 1, and actType ACT_TYPE_ACT_BTN gives __ACT_TYPE__ 1021.
        String finalBody = body.replace("__ACT_TYPE__", String.valueOf(mActType))
                .replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", getSafeString(mSeq))
                .replace("__ABS_SEQ__", getSafeString(mAbsSeq))
                .replace("__RETURN_TYPE__", String.valueOf(mReturnType))
                .replace("__DATE__", mDate)
                .replace("__PV_FCS__", String.valueOf(mpvFcs))
                .replace("__PV_LIMIT__", String.valueOf(mpvLimit))
                .replace("__SERVER_DATA__", getSafeString(mServerData))
                .replace("__ENCRYPT_DATA__", getSafeString(mEncryptData))
                .replace("__APP_VERSION__", getSafeString(mAppVersion));

        // When the map is present, a missing key becomes an empty string through getValueFromMap.
        if (mExtraInfoMap != null) {
            finalBody = finalBody.replace("__WIDTH__", getValueFromMap(CLICK_INFO_TAG.WIDTH))
                    .replace("__HEIGHT__", getValueFromMap(CLICK_INFO_TAG.HEIGHT))
                    .replace("__DOWN_X__", getValueFromMap(CLICK_INFO_TAG.DOWN_X))
                    .replace("__DOWN_Y__", getValueFromMap(CLICK_INFO_TAG.DOWN_Y))
                    .replace("__UP_X__", getValueFromMap(CLICK_INFO_TAG.UP_X))
                    .replace("__UP_Y__", getValueFromMap(CLICK_INFO_TAG.UP_Y));
        }
        return finalBody;
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();

        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }

        // 添加点击使用 actionID 字段
        int actionID = 1014;
        // actionID is the constant 1014, whatever mActType holds.
        params.put("actionID", String.valueOf(actionID));

        Map<String, String> adReportKeyParams = adReportKeyAndParams();
        // Merged last, so same-named entries from adReportKeyAndParams replace adId or adPos.
        if (adReportKeyParams.size() > 0) {
            params.putAll(adReportKeyParams);
        }

        return params;
    }

    private String getValueFromMap(String key) {
        if (mExtraInfoMap == null) {
            return "";
        }
        // Turns a null value or an absent key into an empty string, because String.replace throws
        // on a null replacement.
        return mExtraInfoMap.get(key) != null ? mExtraInfoMap.get(key) : "";
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportClickEvent(this, needRetry, listener);
    }
}
