/*
 * Handles the download type that goes through the host's service handler. When the item has a
 * non-empty default URL, an app already installed at the item's version is launched. Otherwise the
 * app is downloaded, either from that default URL or, when the action info asks for parsing, from
 * the destination link returned by the click report. Without a default URL the landing page opens
 * instead. Each path sends the click report once, and the parse path waits for the report result
 * before it downloads.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;

public class PingDownloadHandler extends AbsDownloadHandler {

    private static final String TAG = "PingDownloadHandler";

    PingDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem, QAdReportBaseInfo reportBaseInfo, ReportListener listener, QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener){
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportBaseInfo;
        this.downloadItem = downloadItem;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleAction(QADDownloadActionHandler handler) {
        // isValid guarantees that downloadItem is non-null, which doDownload relies on when it
        // reads the package name without checking.
        if (isValid()){
            doDownload();
        }else {
            openLandingPage(reportBaseInfo,listener);
        }
    }

    private void doDownload() {
        // 已安装则启动应用
        if (Utils.isAppInstalled(context, downloadItem.packageName, downloadItem.versionCode)) {
            AdCoreUtils.startApp(context, downloadItem.packageName);
            reportBaseInfo.sendReport(listener);
            return;
        }

        // 未安装则下载
        if (qadCoreActionInfo.isNeedParse) {
            downloadAfterParse();
        } else {
            // Here the download starts before the report is sent and does not depend on the
            // report's outcome, unlike the parse path.
            downloadApp(getDefaultDownloadUrl());
            reportBaseInfo.sendReport(listener);
        }
    }


    /**
     * 需要对点击url解析，再做下载相关工作.
     */
    private void downloadAfterParse() {
        reportBaseInfo.sendReport(new ReportListener() {
            @Override
            public void onReportFinish(int errCode, String resultStr, int reporterType) {
                // The caller's listener hears every result, failures included, before this handler
                // decides whether to download.
                if (listener != null) {
                    listener.onReportFinish(errCode, resultStr, reporterType);
                }
                QAdLog.d(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " + resultStr
                        + " , errCode = " + errCode + " , reporterType = " + reporterType);
                // Downloads only when reporterType and errCode are both 0 and the parsed ret is
                // also 0; for example, errCode 0 with ret 1 forwards the result but downloads
                // nothing.
                if (reporterType == 0 && errCode == 0) { //点击成功才下载
                    QADClickAdReportResponseInfo clickAdReportInfo = QADClickAdReportResponseInfo.parseResult(resultStr);
                    if (QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("result:" + clickAdReportInfo.ret);
                    }

                    if (clickAdReportInfo.ret == 0) {
                        // An empty desLinkUrl is not an error here, because downloadApp swaps in
                        // the default URL.
                        downloadApp(clickAdReportInfo.desLinkUrl);
                    }
                }
            }
        });
    }

    /**
     * 通过host注册的ServiceHandler下载或安装应用
     */
    private void downloadApp(String downloadUrl) {
        if (downloadItem == null){
            return;
        }

        // If the default URL is missing too, an empty string is passed to the service handler.
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = getDefaultDownloadUrl();

        }
        String packageName = downloadItem.packageName;
        int version = downloadItem.versionCode;
        // With no service handler registered, nothing is downloaded, even though the report may
        // already have been sent.
        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().downloadOrInstallAd(qadCoreActionInfo.oid, packageName, downloadUrl,
                    downloadItem.appName,
                    downloadItem.appIconUrl, null, downloadItem.autoInstall,
                    version);
        }

    }

    /**
     * 是否有可用的下载地址
     */
    private boolean isValid(){
        if (downloadItem != null && downloadItem.urlItem != null && !TextUtils.isEmpty(downloadItem.urlItem.url)) {
            return true;
        }
        return false;
    }
}
