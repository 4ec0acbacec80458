/*
 * Builds a splash-screen empty report whose content travels entirely in the request URL.
 * createReportInfo fixes the report key to splash_ad_empty, fills the other base fields with empty
 * strings or zeros, and keeps only serverData, the empty type and the replacedBySpa flag.
 * getReportUrl fills the EMPTY_KEY query parameters with constants, today's date, the SDK version,
 * the server data and an encrypted payload. It then appends them to a base URL from the server
 * config, or to a built-in fallback. sendReport hands the object to QAdReporter.reportEmptyAdInfo,
 * and buildReportBody returns an empty body.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class QAdSplashEmptyReportInfo extends QAdSplashReportInfo {

    //补发类型
    /**
     * 线上补发行为
     */
    public static final int ONLINE_EMPTY = 0;
    /**
     * 替换补发
     */
    public static final int REPLACED_EMPTY = 1;
    /**
     * 本地补发
     */
    public static final int LOCAL_EMPTY = 2;


    /**
     * Fallback base used when the server config has no non-empty emptyReportUrl; it ends with the
     * query separator because the parameters are concatenated directly after it.
     */
    private static final String EMPTY_BASE_URL = "http://report.example/p?";
    private static final String EMPTY_AD_REPORT_KEY = "splash_ad_empty";

    /**
     * Sent in the URL as spa_replaced, "1" when true and "0" otherwise.
     */
    private boolean replacedBySpa;
    /**
     * Callers pass one of the ONLINE_EMPTY, REPLACED_EMPTY or LOCAL_EMPTY constants, which is not
     * checked; it goes into reportParams as emptyReportType, not into the URL.
     */
    private int emptyType;

    private static final String TAG = "QAdSplashEmptyReportInfo";
    private QAdSplashEmptyReportInfo(AdReport adReport, String adid, String adPos, String adReportKey, String adReportParam, int reportType, int exposureType, String vid, String cid, String targetId, String serverData, String extradata, String extraParams, int emptyType, boolean replacedBySpa) {
        super(adReport, adid, adPos, adReportKey, adReportParam, reportType, exposureType, vid, cid, targetId, serverData, extradata, extraParams);
        this.replacedBySpa = replacedBySpa;
        this.emptyType = emptyType;
    }

    static public QAdSplashEmptyReportInfo createReportInfo(String serverData, int emptyType, boolean replacedBySpa) {
        // reportType and exposureType are both 0, and all ids, vid, cid and extra strings are
        // empty.
        return new QAdSplashEmptyReportInfo(null,"", "", EMPTY_AD_REPORT_KEY, "", 0, 0, "", "", "", serverData, "", "", emptyType, replacedBySpa);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // The superclass result may be null; it is copied into a fresh map before emptyReportType
        // is added, so the map returned by the superclass is not modified here.
        HashMap<String, String> infoMap = super.reportParams();
        HashMap<String, String> reportMap = new HashMap<>();
        if (infoMap != null) {
            reportMap.putAll(infoMap);
        }
        reportMap.put("emptyReportType", String.valueOf(emptyType));
        return reportMap;
    }

    @Override
    public String getReportUrl() {
        // These parameters are built independently of reportParams; replacedBySpa and mServerData
        // are the only instance state used.
        HashMap<String, String> infoMap = new HashMap<String, String>();
        infoMap.put(EMPTY_KEY.LOC, "QQlive_APPWeb_Phone_Splash");
        infoMap.put(EMPTY_KEY.OID, "55");
        infoMap.put(EMPTY_KEY.LOID, "0");
        infoMap.put(EMPTY_KEY.SEQ, "2");
        infoMap.put(EMPTY_KEY.INDEX, "1");
        // The channel parameter carries today's date rather than a channel id.
        infoMap.put(EMPTY_KEY.CHANNEL, QADUtil.getTodayDate());
        infoMap.put(EMPTY_KEY.PV_TYPE, "0");
        infoMap.put(EMPTY_KEY.CHID, "0");
        infoMap.put(EMPTY_KEY.PF, "aphone");
        infoMap.put(EMPTY_KEY.DTYPE, "3");
        infoMap.put(EMPTY_KEY.SPLASH_FST, String.valueOf(0));
        infoMap.put(EMPTY_KEY.CALLTYPE, "0");
        infoMap.put(EMPTY_KEY.CALLFROM, "0");
        infoMap.put(EMPTY_KEY.EXP, "0");
        infoMap.put(EMPTY_KEY.SPA_REPLACED, replacedBySpa ? "1" : "0");
        infoMap.put(EMPTY_KEY.APPVERSION, QAdDeviceUtils.getSdkVersion());
        infoMap.put(EMPTY_KEY.SERVER_DATA, getSafeString(mServerData));
        // The encrypted payload is requested with a null request id on every call.
        String data = QADAdxEncryDataUtils.encryDataWithRequestId(null);
        infoMap.put(EMPTY_KEY.DATA, data);
        String reportParam = QAdDictionaryUtil.dictionaryToUrl(infoMap);
        // No separator is inserted, so a configured base URL must already end where query
        // parameters can start.
        String finalReportUrl = getReportBaseUrl() + reportParam;
        QAdLog.d(TAG, "empty url=" + finalReportUrl);
        return finalReportUrl;
    }


    private String getReportBaseUrl() {
        String baseUrl = null;
        QAdServerInfoConfig config = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // The configured URL is used only when it is non-null and non-empty; otherwise the
        // fallback is used.
        if (config != null && config.emptyReportUrl != null && config.emptyReportUrl.length() != 0) {
            baseUrl = config.emptyReportUrl;
        }
        else {
            baseUrl = EMPTY_BASE_URL;
        }
        return baseUrl;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportEmptyAdInfo(this, needRetry, listener);
    }


    @Override
    public String buildReportBody() {
        // The body is empty because getReportUrl carries all report data.
        return "";
    }

    /**
     * Query parameter names used by getReportUrl; each constant maps to one URL key.
     */
    public interface EMPTY_KEY {
        String LOC = "loc";
        String OID = "oid";
        String LOID = "loid";
        String SEQ = "seq";
        String INDEX = "index";
        String CHANNEL = "channel";
        String PV_TYPE = "pv_type";
        String CHID = "chid";
        String PF = "pf";
        String DTYPE = "dtype";
        String SPLASH_FST = "splash_fst";
        String CALLTYPE = "calltype";
        String CALLFROM = "callfrom";
        String EXP = "exp";
        String SPA_REPLACED = "spa_replaced";
        String DATA = "data";
        String APPVERSION = "appversion";
        String SERVER_DATA = "server_data";
    }
}
