/*
 * Builds and sends the splash-screen effect report. createReportInfo reads the effect report, ids,
 * frequency limits and sequence fields from a SplashAdOrderInfo and stores them with the caller's
 * click and action ids. buildReportBody fills placeholders in the effect report URL, and
 * reportParams builds the parameter map. sendReport hands the object to
 * QAdReporter.reportEffectEvent.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>开屏效果上报, 从属性列表中的变量名即可看出上报所需的替换字段信息
 *
 */
public class QAdSplashEffectReport extends QAdSplashReportInfo {

    /**
     * Written into __CLICK_ID__ of the body.
     */
    private String mClickId;
    /**
     * Used both as the __ACTION_ID__ placeholder value and as the actionID report parameter.
     */
    private String mActionId;

    private QAdSplashEffectReport(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams,
                                  int pvLimit, int pvFcs, String channelId, String seq, String absSeq, String serverData,
                                  String encryptData, String appVersion, String clickId, String actionId) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, serverData,
                encryptData, appVersion);
        mClickId = clickId;
        mActionId = actionId;
    }

    /**
     * 创建开屏效果上报信息
     *
     * @param orderInfo 开屏订单类
     * @param serverData 服务器 data 字段
     * @param encryptData 上报所需要加密参数
     * @param clickId 点击ID
     * @param actionId 行为ID
     * @return 开屏效果上报信息
     */
    public static QAdSplashEffectReport createReportInfo(SplashAdOrderInfo orderInfo, String serverData,
                                                         String encryptData, String appVersion,
                                                         String clickId, String actionId) {
        // Despite the variable name, this holds the order's effectReport, whose URL becomes the
        // body template. orderInfo, adBaseInfo, reportInfo and extraParam must all be non-null, as
        // they are dereferenced directly.
        AdReport clickReport = orderInfo.adBaseInfo.reportInfo.effectReport;
        String adId = orderInfo.adBaseInfo.adId;
        String adReportKey = orderInfo.adBaseInfo.reportInfo.adReportKey;
        String adReportParams = orderInfo.adBaseInfo.reportInfo.adReportParams;
        int pvLimit = orderInfo.pvLimit;
        int pvFcs = orderInfo.pvFcs;

        Map<String, String> extraParam = orderInfo.adBaseInfo.extraParam;
        // Absent keys give null here, and the body later passes each value through getSafeString.
        String channelId = extraParam.get("channelId");
        String absSeq = extraParam.get("absSeq");
        String seq = extraParam.get("seq");
        String adPos = extraParam.get("adPos");

        QAdSplashEffectReport reportInfo = new QAdSplashEffectReport(clickReport, adId, adPos, adReportKey, adReportParams,
                pvLimit, pvFcs, channelId, seq, absSeq, serverData, encryptData, appVersion, clickId, actionId);

        return reportInfo;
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

        // Stored as given, so a null actionId becomes a null value under actionID.
        params.put("actionID", mActionId);

        Map<String, String> adReportKeyParams = adReportKeyAndParams();
        // Merged last, so same-named entries from adReportKeyAndParams override the values above.
        if (adReportKeyParams.size() > 0) {
            params.putAll(adReportKeyParams);
        }

        return params;
    }

    @Override
    public String buildReportBody() {

        String clickUrl = null;
        if (adReport != null && adReport.url != null) {
            clickUrl = adReport.url;
        }

        // A missing effect report or URL leaves clickUrl null, and a null body makes the whole
        // build return null.
        String body = QAdUrlUtil.getUrlBody(clickUrl);
        if (body == null) {
            return null;
        }

        // Unlike the click report, the date is read each time the body is built. This body has no
        // action type, return type, size or coordinate placeholders.
        String finalBody = body.replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", getSafeString(mSeq))
                .replace("__ABS_SEQ__", getSafeString(mAbsSeq))
                .replace("__DATE__", getSafeString(QADUtil.getTodayDate()))
                .replace("__PV_FCS__", String.valueOf(mpvFcs))
                .replace("__PV_LIMIT__", String.valueOf(mpvLimit))
                .replace("__SERVER_DATA__", getSafeString(mServerData))
                .replace("__ENCRYPT_DATA__", getSafeString(mEncryptData))
                .replace("__APP_VERSION__", getSafeString(mAppVersion))
                .replace("__CLICK_ID__", getSafeString(mClickId))
                .replace("__ACTION_ID__", getSafeString(mActionId));

        return finalBody;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // Effect reports go to reportEffectEvent rather than reportClickEvent, and needRetry keeps
        // its inherited value because this class never sets it.
        QAdReporter.reportEffectEvent(this, needRetry, listener);
    }
}
