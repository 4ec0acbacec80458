/*
 * Handles the download type that never downloads anything: every click opens the landing page
 * through the base class, and that page's web handler sends the click report with the caller's
 * listener. The QADDownloadActionHandler argument is ignored, and the fields are stored only so
 * the base helper can build the web handler.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class H5DownloadHandler extends AbsDownloadHandler {

    H5DownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem, QAdReportBaseInfo reportBaseInfo, ReportListener listener, QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener){
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportBaseInfo;
        this.downloadItem = downloadItem;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleAction(QADDownloadActionHandler handler) {
        // No report is sent from this class itself; the web handler's doClick is the only place it
        // happens.
        openLandingPage(reportBaseInfo, listener);
    }


}
