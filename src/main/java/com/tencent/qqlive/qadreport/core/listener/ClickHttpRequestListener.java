/*
 * Once a click report has failed for good, sends it to analytics as the user event
 * ADInsideClickEventReportError, with the error code and the event's own parameters.
 */
package com.tencent.qqlive.qadreport.core.listener;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class ClickHttpRequestListener extends BaseHttpRequestListener {
    ClickHttpRequestListener(ReportEvent reportEvent,
                             ReportListener listener,
                             boolean needRetry,
                             int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    @Override
    protected void doReport(int errCode, ReportEvent reportEvent) {
        // A null event has no parameters to read, so nothing is sent.
        if (reportEvent == null) {
            return;
        }
        HashMap<String, String> reportParams = reportEvent.getReportParams();
        // Holds "error" first and the event's parameters after it. If the event has its own
        // "error" key, putAll overwrites the code.
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("error", String.valueOf(errCode));
        // Parameters that QADUtil reports as empty are skipped, leaving only the error code.
        if (!QADUtil.isEmpty(reportParams)) {
            extraParams.putAll(reportParams);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideClickEventReportError", extraParams);
    }
}
