/*
 * Handles a click on a download ad: it emits event 10001, checks that the action carries download
 * info with a package name, fills in an unset download type, and passes control to a handler built
 * by DownloadTypeHandlerFactory for that type. Invalid info sends the user to the landing page
 * instead.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.handler.DownloadTypeHandlerFactory;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADDownloadActionHandler extends QAdActionHandler {
    private static final String TAG = "QADDownloadActionHandler";

    public QADDownloadActionHandler(Context context, QADCoreActionInfo adActionInfo) {
        super(context, adActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo adReportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // Sent before validation, so valid and invalid clicks both emit it.
        sendEvent(10001);
        if (isDownloadValid(adReportBaseInfo)) {
            // Must run before handleDownloadClick, which reads downloadType to choose the handler.
            convertDownloadType();
            handleDownloadClick(adReportBaseInfo, reportListener);
        } else {
            // 下载信息有误，打开落地页
            openLandingPage(adReportBaseInfo, reportListener);
        }
    }

    private void handleDownloadClick(QAdReportBaseInfo adReportBaseInfo, ReportListener reportListener) {
        AdDownloadItem adDownloadItem = qadCoreActionInfo.adActionItem.adDownload;
        int downloadType = adDownloadItem.downloadType;
        // The factory builds the handler from downloadType and the shared action info, and this
        // action handler is passed to handleAction.
        DownloadTypeHandlerFactory.newDownloadHandler(mContext,
                qadCoreActionInfo, adDownloadItem, actionHandlerEventListener, adReportBaseInfo, reportListener,
                downloadType).handleAction(this);
    }

    /**
     * False if any link from the report info down to the package name is null, or if the package
     * name is empty.
     */
    private boolean isDownloadValid(QAdReportBaseInfo adReportBaseInfo) {
        return adReportBaseInfo != null
                && qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adDownload != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adDownload.packageName);
    }

    private void convertDownloadType() {
        // an unset download type (0) becomes 3 when parsing downloads are allowed, otherwise 4
        if (0 == qadCoreActionInfo.adActionItem.adDownload.downloadType) {
            if (qadCoreActionInfo.isNeedParse && qadCoreActionInfo.isDownloadWhenNeedParse) {
                qadCoreActionInfo.adActionItem.adDownload.downloadType = 3;
            } else {
                qadCoreActionInfo.adActionItem.adDownload.downloadType = 4;
            }
        }
    }
}
