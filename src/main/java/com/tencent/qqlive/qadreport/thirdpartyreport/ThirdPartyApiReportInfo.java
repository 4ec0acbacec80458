/*
 * Report item for a third-party endpoint whose URL and parameter map are given as they are. It
 * carries no ad data, turns off appending retry parameters to the URL, and routes sending through
 * ReportManager with scene 11.
 */
package com.tencent.qqlive.qadreport.thirdpartyreport;

import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;

import java.util.HashMap;

public class ThirdPartyApiReportInfo extends QAdReportBaseInfo{

    private String reportUrl;

    private HashMap<String, String> keyAndParams;

    public ThirdPartyApiReportInfo(String reportUrl, HashMap<String, String> keyAndParams) {
        // No AdReport and empty ad identifiers, because only the URL and parameter map are used.
        super(null, "", "", "", "");
        this.reportUrl = reportUrl;
        this.keyAndParams = keyAndParams;
        //第三方上报不需要拼接重试参数
        needAppendRetryToUrl = false;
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
        // needRetry is the inherited field, so the base class default applies unless it is changed
        // elsewhere.
        ReportManager.INSTANCE.report(this, needRetry, 11, listener);
    }

}
