/*
 * Sends the wisdom ping for splash ads as one call with no state. It builds a fixed parameter set
 * from the caller's ids, the encrypted request id, the date-based channel and the app identity,
 * and it adds a fixed location and report-environment marker. The map is flattened and appended to
 * the configured or fallback base address with '&', and the URL goes straight to
 * QAdReporter.reportURL without a report-info object.
 */
package com.tencent.qqlive.qadreport.adwisdomreport;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**!
 * 闪屏广告智汇上报
 */
public class    QAdSplashAdxWisdomReporter {
    private static final String TAG = "QAdSplashAdxWisdomReporter";

    /**
     * mid is written under both oid and mid; each caller-supplied value passes through
     * QADUtil.getSafeString before it is stored.
     */
    public static void reportWisdom(String actid, String mid, String cid, String soid, String requestId) {
        QAdServerInfoConfig urlConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // The same fallback rule as the Adx reporter applies: a missing config or a null or empty
        // URL selects the built-in address.
        String baseServerAddress = (null != urlConfig && null != urlConfig.wisdomServerUrl && urlConfig.wisdomServerUrl.length() != 0) ? urlConfig.wisdomServerUrl : "http://report.example/ping?t=s";

        String encryData =  QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        HashMap<String, String> paramDictionary = new HashMap<>();
        paramDictionary.put("actid", QADUtil.getSafeString(actid));
        paramDictionary.put("oid", QADUtil.getSafeString(mid));
        paramDictionary.put("mid", QADUtil.getSafeString(mid));
        paramDictionary.put("cid", QADUtil.getSafeString(cid));
        // The channel value comes from QADUtil.getTodayDate(), so repeated reports on one day
        // share it.
        paramDictionary.put("channel", QADUtil.getTodayDate());
        paramDictionary.put("loid", "0");
        paramDictionary.put("loc", "QQlive_APPWeb_Phone_Splash");
        paramDictionary.put("soid", QADUtil.getSafeString(soid));
        paramDictionary.put("data", QADUtil.getSafeString(encryData));
        paramDictionary.put("chid", QAdAppConfigManager.getInstance().getChid());
        paramDictionary.put("pf", "aphone");
        paramDictionary.put("appversion", QAdDeviceUtils.getSdkVersion());
        paramDictionary.put("dtype", "3");//上报环境
        String urlParam = QAdDictionaryUtil.dictionaryToUrl(paramDictionary);

        String finalUrl = new StringBuffer(baseServerAddress).append("&").append(urlParam).toString();
        QAdLog.d(TAG,"AdxWisdom report info = " + finalUrl);
        // No listener is passed, so a failed send is not reported back to the caller.
        QAdReporter.reportURL(finalUrl, null);
    }
}
