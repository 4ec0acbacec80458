/*
 * Once a video playback report has failed for good, sends it to analytics as the user event
 * ADInsideAdVideoPlaybackReportError, with the error code and the event's parameters.
 */
package com.tencent.qqlive.qadreport.core.listener;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class PlayHttpRequestListener extends BaseHttpRequestListener {
    PlayHttpRequestListener(ReportEvent reportEvent,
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
        QAdMTAReportUtils.reportUserEvent("ADInsideAdVideoPlaybackReportError", extraParams);
    }
}
