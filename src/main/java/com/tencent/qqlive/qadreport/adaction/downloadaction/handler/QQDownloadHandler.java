/*
 * Handles the download type that uses AdDownloader. The handler builds a downloader from the
 * item's package, version, channel and auto-download and auto-install flags, starts it with the
 * click report URL, and then sends the click report. If the downloader asks for an H5 page, that
 * URL opens as a landing page without a second report. A null item makes the click do nothing and
 * sends no report.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.AdDownloader;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class QQDownloadHandler extends AbsDownloadHandler {

    QQDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem, QAdReportBaseInfo reportBaseInfo, ReportListener listener, QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener){
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportBaseInfo;
        this.downloadItem = downloadItem;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleAction(QADDownloadActionHandler handler) {
        if (downloadItem == null){
            return;
        }
        downloadByYingYongBao(reportBaseInfo, downloadItem);
        // Sent even when downloadByYingYongBao returned early because of the isForGoogle flag, so
        // the click is still reported.
        reportBaseInfo.sendReport(listener);
    }

    /**
     * QQ应用宝SDK下载
     */
    private void downloadByYingYongBao(QAdReportBaseInfo reportInfo, AdDownloadItem adDownloadItem) {
        if (QAdAppConfigManager.getInstance().isForGoogle() || adDownloadItem == null){
            return;
        }

        AdDownloader.AdDownloadListener downloadListener = new AdDownloader.AdDownloadListener() {

            @Override
            public void onShowH5Page(String url) {
                // Uses the report-free variant because handleAction already sends the click report
                // itself.
                openLandingPageWithoutReport(url);
            }
        };
        AdDownloader adDownloader = new AdDownloader(adDownloadItem.packageName,
                adDownloadItem.versionCode,
                adDownloadItem.channelId,
                adDownloadItem.autoDownload,
                adDownloadItem.autoInstall);
        adDownloader.doDownload(context, downloadListener,
                qadCoreActionInfo.adType, reportInfo.getReportUrl(), qadCoreActionInfo.oid);
    }
}
