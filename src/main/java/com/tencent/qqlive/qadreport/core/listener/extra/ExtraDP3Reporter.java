/*
 * Sends a one-off error report made of an error code, the failed URL and a bid. report() turns the
 * three fields into a JSON POST body and wraps it in the nested DP3ReportInfo. That object reads
 * its target address from the shared server config and passes itself to QAdReporter.reportDP3. The
 * caller gets no result or callback.
 */
package com.tencent.qqlive.qadreport.core.listener.extra;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtraDP3Reporter {

    private String errorCode;
    private String url;
    private String bid;

    public ExtraDP3Reporter(String errorCode, String url, String bid) {
        this.errorCode = errorCode;
        this.url = url;
        this.bid = bid;
    }

    public void report() {
        // The null listener has no effect, since DP3ReportInfo.sendReport ignores its argument.
        DP3ReportInfo.makeReportInfo(getPostStr()).sendReport(null);
    }

    private String getPostStr() {
        List<Map<String, String>> bodyList = new ArrayList<>();
        // The body is a list holding a single map, giving a JSON shape like {"bid":...,
        // "body":[{"errorcode":..., "failedUrl":...}]}.
        Map<String, String> bodyValue = new HashMap<>();

        bodyValue.put("errorcode", errorCode);
        bodyValue.put("failedUrl", url);
        bodyList.add(bodyValue);
        Map<String, Object> result = new HashMap<>();

        result.put("bid", bid);
        result.put("body", bodyList);

        // Removes every backslash from the serialized text before it becomes the POST body.
        return QADUtil.toJson(result).replace("\\", "");
    }

    private static class DP3ReportInfo extends QAdReportBaseInfo {

        DP3ReportInfo(AdReport adReport, String posAdAppReportKey, String chid, String sch, String posid, String body) {
            super(adReport, posAdAppReportKey, chid, sch, posid);
            requestMethod = 2;
            this.body = body;
        }

        static QAdReportBaseInfo makeReportInfo(String postStr) {
            // The ad-related base fields get null or empty values; the whole payload travels in
            // body.
            return new DP3ReportInfo(null, "", "", "", "", postStr);
        }

        @Override
        public String getReportUrl() {
            QAdServerInfoConfig serverInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            String dp3ServerUrl = "http://stats.example/stdlog";
            // Uses the configured address only when the config exists and its dp3ServerUrl is
            // non-empty; otherwise the built-in default stays.
            if (serverInfoConfig != null && !TextUtils.isEmpty(serverInfoConfig.dp3ServerUrl)) {
                dp3ServerUrl = serverInfoConfig.dp3ServerUrl;
            }
            return dp3ServerUrl;
        }

        @Override
        public void sendReport(ReportListener reportListener) {
            // Ignores the supplied listener and always calls reportDP3 with false and a null third
            // argument.
            QAdReporter.reportDP3(this, false, null);
        }
    }

}
