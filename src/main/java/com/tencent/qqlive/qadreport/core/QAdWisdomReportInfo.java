/*
 * Report info that wraps a ready-made URL: the factory stores it, getReportUrl returns it
 * unchanged, and sendReport passes this object to QAdReporter.reportWisdomEvent with the inherited
 * needRetry flag.
 */
package com.tencent.qqlive.qadreport.core;

public class QAdWisdomReportInfo extends QAdReportBaseInfo {

    private String mReportUrl;

    private QAdWisdomReportInfo(String url) {
        // Every base-class argument is null here, because this report relies only on the stored
        // URL.
        super(null, null, null, null, null);
        mReportUrl = url;
    }

    public static QAdWisdomReportInfo createWisdomReportInfo(String url) {
        return new QAdWisdomReportInfo(url);
    }

    @Override
    public String getReportUrl() {
        return mReportUrl;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportWisdomEvent(this, needRetry, listener);
    }
}
