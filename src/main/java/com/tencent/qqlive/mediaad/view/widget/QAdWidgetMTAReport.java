/*
 * Sends one user event, "ADInsidePauseAdControllerStepReport", for a display-loss step of an
 * order. The event carries the order's id and action report key and params, and logs any reporting
 * exception instead of throwing it.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdWidgetMTAReport {
    private static final String TAG = "QAdWidgetMTAReport";

    /*
     * 投放失败控制部分打点
     */
    public static void doControllerStepReport(AdOrderItem orderItem, String displayLossStep) {
        QAdLog.d(TAG, "[TYPE]doControllerStepReport");
        // No step means no event is sent.
        if (TextUtils.isEmpty(displayLossStep)) {
            return;
        }
        String adId = null;
        String adReportKey = null;
        String adReportParams = null;

        // All three fields are filled only when the whole chain is present; an order without
        // adAction is reported with a null adId too.
        if (orderItem != null && orderItem.adAction != null && orderItem.adAction.actionReport != null) {
            adId = orderItem.orderId;
            adReportKey = orderItem.adAction.actionReport.adReportKey;
            adReportParams = orderItem.adAction.actionReport.adReportParams;
        }

        // Reporting exceptions are logged and go no further.
        try {
            QAdMTAReportUtils.reportUserEvent(
                    "ADInsidePauseAdControllerStepReport",
                    "adId", adId,
                    "displayLossStep", displayLossStep,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }
}
