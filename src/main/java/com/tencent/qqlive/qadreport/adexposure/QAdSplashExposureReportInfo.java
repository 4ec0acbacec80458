/*
 * Builds the exposure report for one splash ad order. createReportInfo picks a report address from
 * the order and passes its fields to the constructor. The constructor maps the exposure type to a
 * second code and stamps today's date. buildReportBody then fills URL placeholders from this
 * state, reportParams builds the key-value map, and sendReport hands the object to
 * QAdReporter.reportExposure.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class QAdSplashExposureReportInfo extends QAdSplashReportInfo {

    private static final String TAG = "QAdSplashExposureReportInfo";

    private String mDate;
    /**
     * Raw exposure type as passed in; it is also written into the URL's ADX and PV placeholders.
     */
    private int mExposureType;
    /**
     * Code derived from mExposureType; it stays 0 when the type is neither EXP_0 nor EXP_1,
     * because no branch assigns it.
     */
    private int mSpaExposureType;
    private String mOrderType;

    /**
     * Source retention means these annotations only mark the int parameters for compile-time
     * checks; nothing is kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EXPOSURE_TYPE{
        int EXP_0 = 0;
        int EXP_1 = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SPA_EXPOSURE_TYPE {
        int PV = 1001;
        int ORIGIN = 1000;
    }

    /**
     *
     * @param adReport 曝光上报地址信息
     * @param adId 广告id
     * @param adPos 广告位
     * @param adReportKey 上报key
     * @param adReportParams 上报参数
     * @param pvLimit 曝光上限
     * @param pvFcs 曝光频控
     * @param channelId 频道id
     * @param seq 频道内序号
     * @param absSeq 绝对序号
     * @param serverData 服务端数据
     * @param encryptData 加密数据
     * @param appVersion 应用版本
     * @param orderType 订单类型
     * @param exposureType 曝光类型
     */
    private QAdSplashExposureReportInfo(AdReport adReport,
                                        String adId,
                                        String adPos,
                                        String adReportKey,
                                        String adReportParams,
                                        int pvLimit, int pvFcs,
                                        String channelId,
                                        String seq,
                                        String absSeq,
                                        String serverData,
                                        String encryptData,
                                        String appVersion,
                                        String orderType,
                                        @EXPOSURE_TYPE int exposureType){
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs,
                channelId, seq, absSeq,
                serverData, encryptData, appVersion);
        mExposureType = exposureType;
        // Example: exposureType 0 gives mSpaExposureType 1001, and 1 gives 1000.
        if(mExposureType == EXPOSURE_TYPE.EXP_0){
            mSpaExposureType = SPA_EXPOSURE_TYPE.PV;
        }else if(mExposureType == EXPOSURE_TYPE.EXP_1){
            mSpaExposureType = SPA_EXPOSURE_TYPE.ORIGIN;
        }else{
            QAdLog.e(TAG, "QAdSplashExposureReportInfo --> failed, wrong mExposureType : " + mExposureType);
        }
        // The date is fixed when the object is built, not when the report is sent, so a report
        // built before midnight and sent after it carries the earlier day.
        mDate = QADUtil.getTodayDate();
        mOrderType = orderType;
    }

    public static QAdSplashExposureReportInfo createReportInfo(SplashAdOrderInfo orderInfo,
                                                               String serverData,
                                                               String encryptData,
                                                               String appVersion,
                                                               String orderType,
                                                               @EXPOSURE_TYPE int exposureType){
        // Any type other than EXP_0 uses the origin exposure report, including out-of-range
        // values.
        AdReport adReport = orderInfo.adBaseInfo.reportInfo.originExposureReport;
        if(exposureType == EXPOSURE_TYPE.EXP_0){
            adReport = orderInfo.adBaseInfo.reportInfo.exposureReport;
        }
        return new QAdSplashExposureReportInfo(
                adReport,
                orderInfo.adBaseInfo.adId,
                orderInfo.adBaseInfo.extraParam.get("adPos"),
                orderInfo.adBaseInfo.reportInfo.adReportKey,
                orderInfo.adBaseInfo.reportInfo.adReportParams,
                orderInfo.pvLimit, orderInfo.pvFcs,
                orderInfo.adBaseInfo.extraParam.get("channelId"),
                orderInfo.adBaseInfo.extraParam.get("seq"),
                orderInfo.adBaseInfo.extraParam.get("absSeq"),
                serverData, encryptData, appVersion, orderType, exposureType
        );

    }

    @Override
    public String buildReportBody() {
        String url = null;
        // A missing report or URL leaves url null, and that null is still passed to getUrlBody.
        if(adReport!=null && adReport.url != null){
            url = adReport.url;
        }
        url = QAdUrlUtil.getUrlBody(url);
        // A null body means nothing can be filled in, so the caller gets null instead of a URL.
        if(url == null){
            return null;
        }
        // String.replace swaps every occurrence of each token. With exposure type 0,
        // __EXPOSURE_TYPE__ becomes 1001, while __ADX_EXPOSURE_TYPE__ and __EXPOSURE_TYPE_PV__
        // both become 0.
        return url.replace("__CHANNEL_ID__",  getSafeString(mChannelId))
                .replace("__SEQ__", getSafeString(mSeq))
                .replace("__ABS_SEQ__", getSafeString(mAbsSeq))
                .replace("__DATE__", mDate)
                .replace("__PV_FCS__", String.valueOf(mpvFcs))
                .replace("__PV_LIMIT__", String.valueOf(mpvLimit))
                .replace("__SERVER_DATA__", getSafeString(mServerData))
                .replace("__ENCRYPT_DATA__", getSafeString(mEncryptData))
                .replace("__APP_VERSION__", getSafeString(mAppVersion))
                .replace("__EXPOSURE_TYPE__", String.valueOf(mSpaExposureType))
                .replace("__ADX_EXPOSURE_TYPE__", String.valueOf(mExposureType))
                .replace("__EXPOSURE_TYPE_PV__",String.valueOf(mExposureType));
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> args = new HashMap<>();
        if(adId != null) {
            args.put("adId", adId);
        }
        if(adPos != null){
            args.put("adPos", adPos);
        }
        // This carries the mapped code (1001 or 1000), not the raw type.
        args.put("exposureType", String.valueOf(mSpaExposureType));
        // String.valueOf turns a null order type into the text "null" rather than leaving the key
        // out.
        args.put("orderType",String.valueOf(mOrderType));
        HashMap<String, String> adxParams = adReportKeyAndParams();
        if(adxParams.size() > 0) {
            // Added last, so any key from the report key and params overwrites a same-named entry
            // above.
            args.putAll(adxParams);
        }
        return args;
    }

    /**
     * 发送开屏曝光上报
     */
    @Override
    public void sendReport(ReportListener reportListener) {
        // Passes the inherited needRetry flag, so retry behaviour is set by the base class, not
        // here.
        QAdReporter.reportExposure(QAdSplashExposureReportInfo.this, needRetry, reportListener);
    }
}
