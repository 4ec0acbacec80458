/*
 * Serves event types 11 and 12 alike. Once such a report has failed for good, it sends the
 * analytics user event ADInsideThirdPartyReportError with the error code and the event's
 * parameters.
 */
package com.tencent.qqlive.qadreport.core.listener;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class ThirdPartyRequestListener extends BaseHttpRequestListener {
    ThirdPartyRequestListener(ReportEvent reportEvent,
                              ReportListener listener,
                              boolean needRetry,
                              int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    @Override
    protected void doReport(int errCode, ReportEvent reportEvent) {
        // A null event has no parameters to read, so no event is sent.
        if (reportEvent == null) {
            return;
        }
        HashMap<String, String> reportParams = reportEvent.getReportParams();
        // The error code goes in first, so an "error" key among the event's parameters replaces it
        // when putAll runs.
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("error", String.valueOf(errCode));
        // Parameters that QADUtil reports as empty are skipped, and only the error code is sent.
        if (!QADUtil.isEmpty(reportParams)) {
            extraParams.putAll(reportParams);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideThirdPartyReportError", extraParams);
    }
}
