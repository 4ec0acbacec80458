/*
 * Picks the download handler for a numeric download type and passes every argument on to that
 * handler's constructor, returning a new instance on each call. Types 1 to 4 map to the QQ, Ping,
 * Spa and H5 handlers. Any other value, including 0 or a negative, falls back to the H5 handler,
 * which only opens the landing page, so callers always get a non-null handler.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class DownloadTypeHandlerFactory {

    /**
     * Private, unlike the other type codes, so outside callers can select this handler only by
     * passing the literal value 1.
     */
    private static final int QQ_DOWNLOADER = 1;

    public static final int PING_DOWNLOADER = 2;

    public static final int SPA_DOWNLOADER = 3;

    public static final int H5_DOWNLOADER = 4;

    public static AbsDownloadHandler newDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo,
                                                        AdDownloadItem downloadItem,
                                                        QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener,
                                                        QAdReportBaseInfo reportBaseInfo, ReportListener listener, int downloadType){

        // The argument order differs from the constructors: the event listener comes fourth here
        // but last in each constructor call below.
        switch (downloadType){
            case QQ_DOWNLOADER:
                return new QQDownloadHandler(context, qadCoreActionInfo, downloadItem, reportBaseInfo, listener, actionHandlerEventListener);
            case PING_DOWNLOADER:
                return new PingDownloadHandler(context, qadCoreActionInfo, downloadItem, reportBaseInfo, listener, actionHandlerEventListener);
            case SPA_DOWNLOADER:
                return new SpaDownloadHandler(context, qadCoreActionInfo, downloadItem, reportBaseInfo, listener, actionHandlerEventListener);
            case H5_DOWNLOADER:
                return new H5DownloadHandler(context, qadCoreActionInfo, downloadItem, reportBaseInfo, listener, actionHandlerEventListener);
            default:
                return new H5DownloadHandler(context, qadCoreActionInfo, downloadItem, reportBaseInfo, listener, actionHandlerEventListener);

        }

    }


}
