/*
 * Handles a failed exposure report in two steps. First it sends the analytics user event
 * ADInsideExposureEventReportError with the error code and the event's parameters. Then, only for
 * events whose DP3 scenario is 1 and that carry a URL, it sends an extra DP3 report through
 * ExtraDP3Reporter. It mirrors the empty-ad listener, except that scenario 1 is selected here.
 */
package com.tencent.qqlive.qadreport.core.listener;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.listener.extra.ExtraDP3Reporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class ExposureHttpRequestListener extends BaseHttpRequestListener {
    ExposureHttpRequestListener(ReportEvent reportEvent,
                                ReportListener listener,
                                boolean needRetry,
                                int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    @Override
    protected void doReport(int errCode, ReportEvent reportEvent) {
        if (reportEvent == null) {
            return;
        }
        // The analytics event always goes first. The DP3 step then filters on scenario and URL on
        // its own.
        doMTAReport(errCode, reportEvent);
        doDP3Report(reportEvent);
    }

    private void doMTAReport(int errCode, ReportEvent reportEvent) {
        HashMap<String, String> reportParams = reportEvent.getReportParams();
        HashMap<String, String> extraParams = new HashMap<>();
        // The error code goes in first, so an "error" key among the event's parameters overwrites
        // it when putAll runs.
        extraParams.put("error", String.valueOf(errCode));
        if (!QADUtil.isEmpty(reportParams)) {
            extraParams.putAll(reportParams);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideExposureEventReportError", extraParams);
    }

    private void doDP3Report(ReportEvent reportEvent) {
        // Skipped unless the scenario is exactly 1 and the URL is neither null nor "". A
        // scenario-2 event goes through the empty-ad listener instead.
        if (!(reportEvent.getDp3Scenario() == 1
                && !TextUtils.isEmpty(reportEvent.getReportUrl()))) {
            return;
        }

        final String url = reportEvent.getReportUrl();
        // Uses the same fixed codes as the empty-ad listener, with the failed report's URL.
        new ExtraDP3Reporter("3301", url, "10021011").report();
    }
}
