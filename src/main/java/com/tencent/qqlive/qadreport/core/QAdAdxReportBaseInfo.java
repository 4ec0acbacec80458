/*
 * Report info for Adx links that builds its URL from the AdReport URL plus caller extras. It keeps
 * the extra map given at construction and passes it through QAdDictionaryUtil when the URL is
 * requested.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;

import java.util.Map;

/**!
 * Adx相关上报，URL单独处理
 */
public class QAdAdxReportBaseInfo extends QAdReportBaseInfo {
    /**
     * Extra query parameters held by reference as passed in and read on each getReportUrl call.
     */
    private Map<String, String> extraDic;


    public QAdAdxReportBaseInfo(AdReport adReport, String reportContext, String reportPositon, String reportAppId, String traceStr,
                             Map<String, String> extraDic) {
        super(adReport, reportContext, reportPositon, reportAppId, traceStr);

        this.extraDic = extraDic;
    }

    @Override
    public String getReportUrl() {
        // The extras are flattened on every call, so changes to the map after construction show up
        // in later URLs.
        String extraParamStr = QAdDictionaryUtil.dictionaryToUrl(this.extraDic);

        StringBuilder builder = new StringBuilder();
        if (adReport!= null && adReport.url != null) {
            builder.append(adReport.url);
        }
        // The extras are appended only when they are non-empty and the base already has a '?'; a
        // missing AdReport or URL leaves the builder empty, so the result is "". For example, if
        // dictionaryToUrl yields k=v for a base of a?x=1, the result is a?x=1&k=v, while a base
        // without '?' is returned unchanged.
        if (extraParamStr.length() > 0 && builder.toString().contains("?")) {
            builder.append("&");
            builder.append(extraParamStr);
        }
        return builder.toString();
    }

    @Override
    public void sendReport(ReportListener reportListener) {

    }
}
