/*
 * Base for the download-type handlers: each subclass fills the shared fields in its constructor,
 * and its handleAction decides what a click does. The helpers here open a web landing page built
 * from the same context and action info, forwarding the event listener, either with the click
 * report or without one, and supply the item's default download URL.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public abstract class AbsDownloadHandler {
    QADCoreActionInfo qadCoreActionInfo;
    QAdReportBaseInfo reportBaseInfo;
    ReportListener listener;
    AdDownloadItem downloadItem;
    volatile QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener;
    Context context;

    public abstract void handleAction(QADDownloadActionHandler handler);

    void openLandingPage(QAdReportBaseInfo reportInfo, ReportListener listener){
        QADWebActionHandler handler = new QADWebActionHandler(context, qadCoreActionInfo);
        handler.setActionHandlerEventListener(actionHandlerEventListener);
        handler.doClick(reportInfo,listener);
    }

    void openLandingPageWithoutReport(String urlString){
        QADWebActionHandler handler = new QADWebActionHandler(context, qadCoreActionInfo);
        handler.setActionHandlerEventListener(actionHandlerEventListener);
        handler.doClickWithoutReport(urlString);
    }

    String getDefaultDownloadUrl(){
        // Returns an empty string rather than null when the item or its URL item is absent, so
        // callers can pass the result straight on; PingDownloadHandler.downloadApp treats empty as
        // missing.
        if (downloadItem != null && downloadItem.urlItem != null){
            return downloadItem.urlItem.url;
        }
        return "";
    }


}
