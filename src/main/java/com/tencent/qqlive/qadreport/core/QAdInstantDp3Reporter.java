/*
 * Sends an immediate dp3 log ping with a business id, the click position, the fullscreen state and
 * encrypted data. The server address comes from the shared server-info config or a built-in
 * fallback, and the parameters are flattened and joined to it with '?' or '&', depending on
 * whether it already has a query. The finished URL goes to QAdReporter.reportURL without a
 * listener.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;

import java.util.HashMap;

public class QAdInstantDp3Reporter {
    /**
     * 上报dp3
     *
     * @param bid
     * @param traceId
     * @param dataString
     * @param clickX
     * @param clickY
     * @param fullScreen
     */
    public static void reportInstantDp3(int bid, String traceId, String dataString, int clickX, int clickY, boolean fullScreen) {
        String dp3ServerUrl;

        QAdServerInfoConfig urlConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // TextUtils.isEmpty treats both null and "" as missing, so either one selects the
        // fallback.
        if (urlConfig != null && !TextUtils.isEmpty(urlConfig.dp3ServerUrl)) {
            dp3ServerUrl = urlConfig.dp3ServerUrl;
        } else {
            dp3ServerUrl = "http://dp3.example/stdlog";
        }

        if (TextUtils.isEmpty(dp3ServerUrl)) {
            return;
        }

        HashMap<String, String> paramDictionary = new HashMap<>();
        // The numeric fields are sent as plain decimal strings, e.g. clickX 120 becomes "120".
        paramDictionary.put("bid", String.valueOf(bid));
        paramDictionary.put("chid", QAdAppConfigManager.getInstance().getChid());
        paramDictionary.put("pf", "aphone");
        paramDictionary.put("clickX", String.valueOf(clickX));
        paramDictionary.put("clickY", String.valueOf(clickY));
        // The boolean is encoded as "1" for fullscreen and "0" otherwise.
        paramDictionary.put("fullscreen", fullScreen?"1":"0");
        // String.valueOf maps a null traceId to the text "null" instead of an empty value.
        paramDictionary.put("oid", String.valueOf(traceId));
        paramDictionary.put("appversion", QAdDeviceUtils.getSdkVersion());
        // dataString is encrypted the same way as a request id in the wisdom reporters.
        paramDictionary.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(dataString));


        String urlParam = QAdDictionaryUtil.dictionaryToUrl(paramDictionary);

        StringBuilder sb = new StringBuilder(dp3ServerUrl);
        if (!TextUtils.isEmpty(urlParam)) {
            // This picks the separator so that an address that already has a query gets '&' and a
            // bare address gets '?'; for example, base/stdlog becomes base/stdlog?bid=1&… in
            // whatever order dictionaryToUrl writes the pairs.
            if (dp3ServerUrl.contains("?")) {
                sb.append("&").append(urlParam);
            } else {
                sb.append("?").append(urlParam);
            }
        }

        QAdReporter.reportURL(sb.toString(), null);
    }

}
