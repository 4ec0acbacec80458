/*
 * Handles an ad click whose action is to open a mini program. When isMiniProgramValid passes, it
 * sends the click report and asks ProductFlavorHandler to show a confirmation dialog that opens
 * the program. Otherwise it emits event 1 and falls back to openLandingPage. The dialog listener
 * turns confirm, cancel and open results into sendEvent calls, so each outcome reaches the base
 * class's event path. The returned Dialog is kept in a field so that reset can dismiss it later.
 */
package com.tencent.qqlive.qadreport.adaction.miniprogramaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @Description 小程序的跳转
 */

public class QADMiniProgramActionHandler extends QAdActionHandler {

    private String TAG = "QADMiniProgramActionHandler";
    /**
     * Holds the dialog returned by openMiniProgramWithDialog. It stays null when no dialog was
     * shown, and reset sets it back to null after dismissing it.
     */
    private Dialog dialog;

    public QADMiniProgramActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo qAdReportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // On the fallback path no report is sent here; the report info and listener are passed to
        // openLandingPage instead.
        if (isMiniProgramValid(qAdReportBaseInfo)) {
            qAdReportBaseInfo.sendReport(reportListener);
            // 打开小程序
            doOpenMiniProgramItem(qadCoreActionInfo.adActionItem.adOpenMiniProgram, qAdReportBaseInfo, reportListener);
        } else {
            sendEvent(1);
            // 打开landingPage页面
            openLandingPage(qAdReportBaseInfo, reportListener);
        }
    }

    /**
     * openMiniProgram的所有参数是否有效
     */
    private boolean isMiniProgramValid(QAdReportBaseInfo qAdReportBaseInfo) {
        // Each check guards a dereference made later in doOpenMiniProgramItem, which reads appName
        // and urlItem.url with no further null checks. An empty name or url therefore sends the
        // click to the landing page. The install check comes first, so when it fails nothing else
        // is examined.
        return ProductFlavorHandler.isWeixinInstalled() && null != qAdReportBaseInfo
                && null != qadCoreActionInfo
                && null != qadCoreActionInfo.adActionItem
                && null != qadCoreActionInfo.adActionItem.adOpenMiniProgram
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenMiniProgram.appName)
                && null != qadCoreActionInfo.adActionItem.adOpenMiniProgram.urlItem
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenMiniProgram.urlItem.url);
    }

    /**
     * 带二次确认对话框打开小程序，各结果通过事件通知
     */
    private void doOpenMiniProgramItem(AdOpenMiniProgramItem openMiniProgramItem, QAdReportBaseInfo qAdReportBaseInfo, ReportListener reportListener) {
        String name = openMiniProgramItem.appName;
        String url = openMiniProgramItem.urlItem.url;
        QAdLog.d(TAG, "OpenMiniProgram : name = " + openMiniProgramItem.appName + " , url = " + openMiniProgramItem.urlItem);
        try {
            // The assignment inside the condition both stores the dialog for reset and decides
            // whether event 4 is sent; a null return sends nothing. Any Throwable from the call is
            // only logged, so that case emits no event and does not fall back to the landing page.
            if ((dialog = ProductFlavorHandler.openMiniProgramWithDialog(mContext, name, url, 0, new OpenMiniProgramDialogListener() {
                @Override
                public void onComfirm() {
                    sendEvent(10001);
                    sendEvent(20);
                }

                @Override
                public void onCancel() {
                    sendEvent(2);
                }

                @Override
                public void onOpenMiniProgramResult(boolean result) {
                    // A failed open (result false) sends the same event 1 as the invalid-input
                    // path in doClick.
                    if (result) {
                        sendEvent(3);
                    } else {
                        sendEvent(1);
                    }
                }
            })) != null) {
                sendEvent(4);
            }
        } catch(Throwable e) {
            QAdLog.d(TAG, e.toString());
        }

    }

    @Override
    public void reset() {
        // Dismissal is tried only when the context is an Activity that is not finishing. In any
        // other case the dialog field is left as it is.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
