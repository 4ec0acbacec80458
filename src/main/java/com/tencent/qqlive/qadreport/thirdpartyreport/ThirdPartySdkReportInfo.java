/*
 * Report item for a third-party URL that is first rewritten by the Countly SDK. The constructor
 * initializes Countly with the app context and a config address, then stores the URL the SDK
 * returns. Sending goes through ReportManager with scene 12, without retry parameters appended to
 * the URL.
 */
package com.tencent.qqlive.qadreport.thirdpartyreport;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.mma.api.Countly;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;

import java.util.HashMap;

public class ThirdPartySdkReportInfo extends QAdReportBaseInfo{

    private String reportUrl;

    private HashMap<String, String> keyAndParams;

    public ThirdPartySdkReportInfo(String reportUrl, HashMap<String, String> keyAndParams) {
        super(null, "", "", "", "");
        needAppendRetryToUrl = false;
        // init must run before getReportUrl below, because the rewrite relies on the SDK being set
        // up. It runs again each time an instance is constructed.
        Countly.sharedInstance().init(QADUtilsConfig.getAppContext(),
                "http://stats.example/dynamic/?get_type=videosdk&platform=android_static_mma");
        // The stored URL is the SDK's result, not the caller's reportUrl.
        this.reportUrl = Countly.sharedInstance().getReportUrl(reportUrl);
        this.keyAndParams = keyAndParams;
    }

    @Override
    public String getReportUrl() {
        return reportUrl;
    }

    @Override
    public HashMap<String, String> adReportKeyAndParams() {
        return this.keyAndParams;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // Scene 12 sets these SDK-based reports apart from the scene 11 API reports.
        ReportManager.INSTANCE.report(this, needRetry, 12, listener);
    }

}
