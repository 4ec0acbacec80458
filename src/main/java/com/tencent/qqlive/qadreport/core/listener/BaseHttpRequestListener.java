/*
 * Decides what happens to a ReportEvent in ReportManager's storage once its HTTP report request
 * finishes, and then tells the caller. An errCode of 0 removes the event. A failure with retry
 * enabled raises the event's failed count and stores it again until the count reaches 5; after
 * that the subclass's doReport runs and the event is removed. A failure without retry goes
 * straight to doReport and removal. The optional ReportListener is called last on every path.
 */
package com.tencent.qqlive.qadreport.core.listener;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class BaseHttpRequestListener implements IQADHttpReportListener {
    private static final String TAG = "BaseHttpRequestListener";

    /**
     * Not used by the retry logic; it is passed unchanged to ReportListener.onReportFinish.
     */
    private final int reporterType;
    private final ReportEvent reportEvent;
    private final boolean needRetry;
    private final ReportListener listener;

    BaseHttpRequestListener(ReportEvent reportEvent, ReportListener listener, boolean needRetry, int reporterType) {
        this.reporterType = reporterType;
        this.reportEvent = reportEvent;
        this.needRetry = needRetry;
        this.listener = listener;
    }

    @Override
    public void onFinish(int errCode, String response) {
        // Only a code of exactly zero counts as success; any other value, negative or positive,
        // takes the failure branch.
        final boolean success = errCode == 0;
        QAdLog.d(TAG, "request succeed=" + success);
        if (success) {
            ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
        } else {
            if (needRetry) {
                // The count is raised before the comparison below. A count of 3 becomes 4 and the
                // event is stored again; a count of 4 becomes 5, so doReport runs and the event is
                // removed.
                reportEvent.increaseFailedCount();
                QAdLog.d(TAG, "request fail, fail count=" + reportEvent.getFailedCount()
                        + "; url=" + reportEvent.getReportUrl());
                // keep the event for another attempt until it has failed five times
                if (reportEvent.getFailedCount() < 5) {
                    ReportManager.INSTANCE.addEventToStorage(reportEvent);
                } else {
                    doReport(errCode, reportEvent);
                    ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
                }
            } else {
                QAdLog.d(TAG, "request fail, no retry, do mta report.");
                // With retry off, a single failure is final: it is reported and dropped from
                // storage.
                doReport(errCode, reportEvent);
                ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
            }
        }

        if (listener != null) {
            QAdLog.d(TAG, "request finish, call listener.onReportFinish().");
            // The response body is forwarded only on success; on any failure the listener gets
            // null, so it must not expect an error body.
            listener.onReportFinish(errCode, success ? response : null, reporterType);
        }
    }

    /**
     * Called only for a failure that will not be retried again, with the same errCode that was
     * passed to onFinish.
     */
    protected abstract void doReport(int errCode, ReportEvent reportEvent);
}
