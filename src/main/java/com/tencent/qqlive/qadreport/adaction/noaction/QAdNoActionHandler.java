/*
 * Handles an ad click that opens nothing: it sends the click report when report info is given,
 * then emits event 16.
 */
package com.tencent.qqlive.qadreport.adaction.noaction;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @Description 不跳转
 */
public class QAdNoActionHandler extends QAdActionHandler {

  private static final String TAG = "QAdNoActionHandler";

  public QAdNoActionHandler(Context context,
      QADCoreActionInfo qadCoreActionInfo) {
    super(context, qadCoreActionInfo);
  }

  @Override
  public void doClick(QAdReportBaseInfo qAdReportBaseInfo,
      ReportListener reportListener) {
    QAdLog.i(TAG, "doClick");
    // send effect report
    if (qAdReportBaseInfo != null) {
      qAdReportBaseInfo.sendReport(reportListener);
    }
    // Event 16 is sent even when the report info is null, so listeners learn of the click either
    // way.
    sendEvent(16);
  }

}
