/*
 * Handles a failed empty-ad report in two steps. First it sends the analytics user event
 * ADInsideAdEmptyEventReportError with the error code and the event's parameters. Then, only for
 * events whose DP3 scenario is 2 and that carry a URL, it sends an extra DP3 report through
 * ExtraDP3Reporter.
 */
package com.tencent.qqlive.qadreport.core.listener;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.listener.extra.ExtraDP3Reporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class EmptyHttpRequestListener extends BaseHttpRequestListener {
    EmptyHttpRequestListener(ReportEvent reportEvent,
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
        // The analytics event is sent first, whatever the scenario. The DP3 step below decides for
        // itself whether it has anything to send.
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
        QAdMTAReportUtils.reportUserEvent("ADInsideAdEmptyEventReportError", extraParams);
    }

    private void doDP3Report(ReportEvent reportEvent) {
        // Both checks must pass. An event with scenario 2 but a null or empty URL is skipped, and
        // so is any other scenario with a URL. TextUtils.isEmpty covers both null and "".
        if (!(reportEvent.getDp3Scenario() == 2
                && !TextUtils.isEmpty(reportEvent.getReportUrl()))) {
            return;
        }

        final String url = reportEvent.getReportUrl();
        // Builds a new reporter for each failure and uses fixed codes with the failed report's
        // URL.
        new ExtraDP3Reporter("3301", url, "10021011").report();
    }
}
