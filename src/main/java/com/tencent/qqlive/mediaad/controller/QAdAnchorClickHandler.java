/*
 * Turns action-handler events from an anchor ad's click flow into UI callbacks on
 * QAdRichMediaUIListener. After the callback step it runs wisdom reporting and click-effect
 * reporting, whatever the event id. A null listener, order item or extra-report item only skips
 * the work that needs it.
 */
package com.tencent.qqlive.mediaad.controller;

import android.text.TextUtils;

import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseInfoManager;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;

public class QAdAnchorClickHandler implements QAdActionHandler.IActionHandlerEventListener {

    public interface QAdRichMediaUIListener {
        void onWisdomReport(String url);//智慧上报

        void onJumpLandingPageSuccess();//跳转到落地页成功

        void onLandingPageClose();//落地页关闭

        void onLandingPageWillPresent();//即将弹落地页

        void onDialogPresent();//弹Dialog

        void onDialogDisappear();//Dialog消失
    }

    private AdOrderItem mAdOrderItem;
    private QAdRichMediaUIListener mListener;
    private AdInSideExtraReportItem mAdInSideExtraReportItem;

    /**
     * Package-private, so only code in this package builds handlers; all three arguments may be
     * null.
     */
    QAdAnchorClickHandler(QAdRichMediaUIListener listener, AdOrderItem AdOrderItem, AdInSideExtraReportItem AdInSideExtraReportItem) {
        mListener = listener;
        mAdOrderItem = AdOrderItem;
        mAdInSideExtraReportItem = AdInSideExtraReportItem;
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        // Several ids share one callback (2, 6, 7 and 20 all end in onDialogDisappear). Ids not
        // listed fire no UI callback but are still reported below.
        switch (event.getId()) {
            case 2:
            case 6:
            case 7:
            case 20:
                if (mListener != null) {
                    mListener.onDialogDisappear();
                }
                break;
            case 14:
                if (mListener != null) {
                    mListener.onJumpLandingPageSuccess();
                }
                break;
            case 4:
            case 9:
                if (mListener != null) {
                    mListener.onDialogPresent();
                }
                break;
            case 17:
                if (mListener != null) {
                    mListener.onLandingPageClose();
                }
                break;
            case 18:
                if (mListener != null) {
                    mListener.onLandingPageWillPresent();
                }
                break;
            default:
                break;
        }

        // Both reports run after the UI callback, for every event id.
        handleWisdomReport(event);
        handleEffectReport(event);
    }

    /**
     * The URL is built only when the extra-report item asks for wisdom reporting, and an empty URL
     * is not forwarded.
     */
    private void handleWisdomReport(ActionHandlerEvent event) {
        if (mAdInSideExtraReportItem != null && mAdInSideExtraReportItem.needWisdomReport) {
            String wisdomReportUrl = QAdPauseInfoManager.createWisdomReportAction(event);
            if (mListener != null && !TextUtils.isEmpty(wisdomReportUrl)) {
                mListener.onWisdomReport(wisdomReportUrl);
            }
        }
    }

    /**
     * The report info is built first, but it is sent only when the event message is a
     * QADClickAdReportResponseInfo whose localClickId is not -1.
     */
    private void handleEffectReport(ActionHandlerEvent event) {
        if (mAdOrderItem == null) {
            return;
        }
        QAdStandardClickEffectReportInfo reportInfo = QAdPauseInfoManager.createClickEffectReportInfo(mAdOrderItem, event);
        if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
            QADClickAdReportResponseInfo responseInfo = (QADClickAdReportResponseInfo) event.getMessage();
            int localClickId = responseInfo.localClickId;
            if (localClickId != -1) {
                QAdClickEffectReporterHelper.getInstance().reportEffect(reportInfo, localClickId);
            }
        }

    }
}
