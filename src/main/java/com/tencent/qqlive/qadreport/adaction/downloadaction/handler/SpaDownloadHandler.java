/*
 * Handles the download type that goes through the host's downloadSpaAd service. If the app is
 * installed at the item's version, it is launched and the click is reported. On a successful
 * report, the parsed response gets a local click id. It is passed to the action handler as event
 * 19 when ret is 0, and it schedules a delayed effect report when a click id is present. Otherwise
 * the app is downloaded, either straight from the default URL or, when the action info asks for
 * parsing, from the destination link and click id returned by the report. Each path sends the
 * click report once.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLocalClickIdCounter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;

public class SpaDownloadHandler extends AbsDownloadHandler {

    private static final String TAG = "SpaDownloadHandler";

    SpaDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem, QAdReportBaseInfo reportBaseInfo, ReportListener listener, QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener){
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportBaseInfo;
        this.downloadItem = downloadItem;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleAction(QADDownloadActionHandler handler) {
        // 已安装则启动应用
        if (Utils.isAppInstalled(context, downloadItem.packageName, downloadItem.versionCode)) {
            AdCoreUtils.startApp(context, downloadItem.packageName);
            doReport(handler);
        } else {
            doDownload();
        }
    }

    private void doDownload() {
        if (!qadCoreActionInfo.isNeedParse) {
            // No click id is known without parsing, so an empty one is passed.
            downloadSpaApp(getDefaultDownloadUrl(), "", downloadItem);
            // The download request is issued before the report and does not wait for the report's
            // result.
            reportBaseInfo.sendReport(listener);
        } else {
            reportBaseInfo.sendReport(new ReportListener() {
                @Override
                public void onReportFinish(int errCode, String resultStr, int reporterType) {

                    if (listener != null) {
                        listener.onReportFinish(errCode, resultStr, reporterType);
                    }
                    QAdLog.d(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " + resultStr
                            + " , errCode = " + errCode + " , reporterType = " + reporterType);
                    // Downloads only when reporterType and errCode are both 0 and the parsed ret
                    // is 0; any other result is still forwarded to the caller's listener but
                    // starts no download.
                    if (reporterType == 0 && errCode == 0) { //点击成功才下载
                        QADClickAdReportResponseInfo clickAdReportInfo = QADClickAdReportResponseInfo.parseResult(resultStr);
                        if (QADUtilsConfig.isDebug()) {
                            ToastUtil.showToastShort("result:" + clickAdReportInfo.ret);
                        }

                        if (clickAdReportInfo.ret == 0) {
                            // The server's click id goes along to downloadSpaAd, and desLinkUrl is
                            // passed as is, with no default-URL substitution.
                            downloadSpaApp(clickAdReportInfo.desLinkUrl, clickAdReportInfo.clickId, downloadItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * 上报
     */
    private void doReport(final QADDownloadActionHandler actionHandler){
        reportBaseInfo.sendReport(new ReportListener() {
            @Override
            public void onReportFinish(int errCode, String resultStr, int reporterType) {
                if (listener != null) {
                    listener.onReportFinish(errCode, resultStr, reporterType);
                }
                QAdLog.d(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " + resultStr
                        + " , errCode = " + errCode + " , reporterType = " + reporterType);
                if (reporterType == 0 && errCode == 0) {

                    // 更新参数
                    QADClickAdReportResponseInfo clickAdReportInfo = QADClickAdReportResponseInfo.updateResponseInfo(resultStr,
                            new QADClickAdReportResponseInfo());

                    // 本地id
                    clickAdReportInfo.localClickId = QAdLocalClickIdCounter.getLocalClickId();
                    if (QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("result:" + clickAdReportInfo.ret);
                    }

                    // Event 19 is sent only when ret is 0 and a handler was passed in; the effect
                    // report below does not depend on ret.
                    if (clickAdReportInfo.ret == 0 && actionHandler != null) {
                        actionHandler.sendEvent(19, clickAdReportInfo);
                    }
                    // The delayed effect report needs both a non-empty server click id and a local
                    // id other than -1; if either is missing, it is skipped.
                    if (!TextUtils.isEmpty(clickAdReportInfo.clickId) && clickAdReportInfo.localClickId != -1) {
                        QAdClickEffectReporterHelper.getInstance().reportDelayEffect(clickAdReportInfo.clickId, clickAdReportInfo.localClickId);
                    }
                }
            }
        });
    }


    private void downloadSpaApp(String downloadUrl, String clickId, AdDownloadItem spaDownloadItem) {

        if (spaDownloadItem == null){
            return;
        }

        QAdAppInfo appInfo = new QAdAppInfo();
        appInfo.downloadUrl = downloadUrl;
        appInfo.packageName = spaDownloadItem.packageName;
        appInfo.versionCode = spaDownloadItem.versionCode;
        appInfo.channel = spaDownloadItem.channelId;
        appInfo.iconUrl = spaDownloadItem.appIconUrl;
        appInfo.name = spaDownloadItem.appName;
        // from and effectReport come from the action info, so the host receives the same values on
        // both download paths.
        AdReport adReport = qadCoreActionInfo.effectReport;
        int from = qadCoreActionInfo.from;
        // Without a registered service handler, nothing is downloaded and no error is raised.
        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().downloadSpaAd(appInfo, clickId, from, adReport);
        }
    }

}
