/*
 * Runs a corner ad shown inside video playback. handleSuperCornerResponse decodes the template
 * payload into mAdInsideCornerItem and builds mPlayerInfo from it, and it must run first: every
 * later path checks mPlayerInfo and does nothing while it is null. On each position tick,
 * doRepeatedWork compares the movie position with the player info's range to load the ad once on
 * entry and close it on exit. Whole ads hide while another playing ad counts as mutually exclusive
 * and show again when none does; the two flags isMetuxAdShow and isMidMetuxAdShow both block
 * onAdShow. Visibility changes and mutex checks are posted through HandlerUtils, so they run after
 * the calling code returns.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.mediaad.event.IQAdEventObject;
import com.tencent.qqlive.mediaad.view.QAdSuperCornerView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Date;
import java.util.List;

public class QAdSuperCornerController extends QAdCornerBaseController {

    private static final String TAG = "QAdSuperCornerController";

    /**
     * Set on each response decode, even for an expired ad. doClick dereferences it without a
     * check, so onCornerClick rejects clicks while it is null.
     */
    protected AdInsideCornerItem mAdInsideCornerItem;
    // 是否命中了互斥广告 WholeAd在有互斥广告的时候隐藏
    private boolean isMetuxAdShow = false;
    // 是否有互斥中插广告在展现
    private boolean isMidMetuxAdShow = false;

    /**
     * True from the tick that loads the ad until the first positive out-of-range tick. It makes
     * the load happen once per pass through the range and gates the completion report.
     */
    private boolean isInTimeSection = false;

    public QAdSuperCornerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    protected void initController() {
        super.initController();
        mQAdAnchorBaseView = new QAdSuperCornerView(mContext);
        mQAdAnchorBaseView.setEventListener(this);
    }

    @Override
    protected int getAdType() {
        return 11;
    }

    @Override
    protected int getSubType() {
        // Gives 1 when there is no player info or the ad is whole, and 2 otherwise; isMutexAd
        // treats a type 11 ad with subtype 2 as mutually exclusive with a whole ad.
        int subType = 1;
        if(mPlayerInfo != null && !mPlayerInfo.isWhole()) {
            subType = 2;
        }
        return subType;
    }

    @Override
    protected void handleSuperCornerResponse(final AdTempletItem adTempletItem) {
        try {
            // A decode exception is caught below, leaving all members as they were before the
            // call.
            mAdInsideCornerItem = Utils.bytesToJce(adTempletItem.data, new AdInsideCornerItem());
            if (mAdInsideCornerItem != null) {
                // An expired ad returns before mPlayerInfo is rebuilt, so on a first response it
                // stays null and handlerAdPlay never loads anything.
                if (!isAdDateValid(mAdInsideCornerItem.expiredTime)) {
                    QAdLog.d(TAG, "[WSJ] offline ad expiredTime is invalid");
                    return ;
                }
                QAdLog.d(TAG, "mAdInsideCornerItem is not null");
                mAdOrderItem = mAdInsideCornerItem.orderItem;
                mAdCornerResourceInfo = mAdInsideCornerItem.resourceInfo;
                mPlayerInfo = QAdAnchorDataHelper
                        .createCornerPlayerInfo(mAdAnchorPointItem, mAdInsideCornerItem);

                if (mPlayerInfo != null) {
                    mPlayerInfo.setCornerAdType(11);
                    mPlayerInfo.setWhole(mAdInsideCornerItem.isWhole);
                }
                // 初始化dp3
                initDP3Params(mAdInsideCornerItem.extraReportItem, mAdInsideCornerItem.orderItem, mAdAnchorItem, mQAdRequestInfo);

            } else {
                QAdLog.i(TAG, "[WSJ]handleSuperCornerResponse fail: mAdInsideCornerItem is null");
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    /**
     * expiredTime is in seconds, and zero or below means no expiry. Example: expiredTime 100
     * becomes Date(100000), which is earlier than now, so the ad is invalid.
     */
    private boolean isAdDateValid(long expiredTime) {
        if (expiredTime <= 0) {
            return true;
        } else {
            return new Date(expiredTime * 1000L).compareTo(new Date()) > 0;
        }
    }

    @Override
    public void doRepeatedWork(long moviePos) {
        super.doRepeatedWork(moviePos);
        handlerAdPlay(moviePos);
    }

    //根据playerInfo的结束和开始时间，加载广告播放
    private void handlerAdPlay(long moviePos) {
        // isAdLoadFinish and isPositionChange come from the base controller; ticks that fail
        // either check do nothing.
        if(mPlayerInfo != null && isAdLoadFinish  && isPositionChange(moviePos) ){
            // Both bounds are exclusive. With range 10000 to 20000, a position of 15000 loads the
            // ad, while 10000 or 20000 counts as out of range and closes it.
            if(moviePos > mPlayerInfo.getRangeBegin() && moviePos < mPlayerInfo.getRangeEnd()) {
                // A play status above zero or a set flag means the ad was already loaded for this
                // pass, so later ticks inside the range do nothing.
                if (mPlayerInfo.getPlayStatus() <= 0 && !isInTimeSection) {
                    QAdLog.d(TAG, "[WSJ] hit range ,moviePos is " + moviePos +
                            " rangeBegin is " + mPlayerInfo.getRangeBegin() +
                            " rangeEnd is " + mPlayerInfo.getRangeEnd());
                    QAdLog.d(TAG, "[WSJ] handlerAdPlay, load once");
                    isInTimeSection = true;
                    if (mPlayerInfo.isWhole()) {
                        QAdLog.d(TAG, "[WSJ] handleWholeAdPlay, load once");
                        handleWholeAdPlay();
                    } else {
                        QAdLog.d(TAG, "[WSJ] handleScenceAdPlay, load once");
                        handleScenceAdPlay(moviePos);
                    }
                }
            }else {
                // Positions of zero or below neither close the ad nor reset isInTimeSection.
                if(moviePos <= 0) {
                    return;
                }
                QAdLog.d(TAG, "[WSJ] out range ,moviePos is" + moviePos);
                // The completion report is sent only when the position leaves through the end,
                // within 1000 of rangeEnd. With rangeEnd 20000, positions 20000 to 20999 report. A
                // seek further ahead or back before the range closes the ad without reporting, and
                // play status 0 or 3 also skips the report.
                if (isInTimeSection && moviePos >= mPlayerInfo.getRangeEnd() && moviePos < mPlayerInfo.getRangeEnd() + 1000){
                    if(mPlayerInfo.getPlayStatus() != 0
                            && mPlayerInfo.getPlayStatus() != 3){
                        QAdLog.d(TAG, "[WSJ] doDp3reportCompleteAd" );
                        doDp3reportCompleteAd(mDp3ReportWrapper);
                    }
                }
                // Runs on every positive out-of-range tick that passes the checks above, so
                // notifyCloseAd is called repeatedly, not only once.
                isInTimeSection = false;
                QAdLog.d(TAG, "[WSJ] out range ,close ad");
                notifyCloseAd();
            }
        }
    }

    private void handleWholeAdPlay() {
        // doReceiveAd runs first; the mutex check is posted and may then hide the ad just loaded.
        doReceiveAd();
        // Whole广告命中互斥广告的时候隐藏
        hideSuperAdWhenMutexAdShow();
    }

    private void handleScenceAdPlay(long moviePos) {
        if (mPlayerInfo != null && mQAdAnchorBaseView != null){
            // Starts the ad partway through. Example: moviePos 15000 with rangeBegin 10000 gives
            // seekBeginPos 5000. The long difference is narrowed to int.
            int seekPos = (int) (moviePos - mPlayerInfo.getRangeBegin());
            mPlayerInfo.setSeekBeginPos(seekPos);
            doReceiveAd();
        }else{
            notifyCloseAd();
        }
    }

    @Override
    public void onEvent(int eventType, IQAdEventObject eventObj) {
        super.onEvent(eventType, eventObj);
        // The base class handles the event first. Event 10004 sets isMidMetuxAdShow before hiding,
        // so later onAdShow calls stay without effect until event 10005 clears it.
        switch (eventType){
            case 1:
                startAd();
                break;
            case 7:
                seekAd();
                break;
            case 4:
            case 5:
            case 6:
                notifyCloseAd();
                break;
            case 2:
                pauseAd();
                break;
            case 3:
                resumeAd();
                break;
            case 10005:
                isMidMetuxAdShow = false;
                onAdShow();
                break;
            case 10004:
                isMidMetuxAdShow = true;
                onAdHide();
                break;
        }
    }

    private void seekAd() {
        // Nothing happens before loading finishes; otherwise the view is resumed on the posted
        // runnable.
        if(isAdLoadFinish){
            QAdLog.d(TAG, "[START] cornerAd seek");
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if(mQAdAnchorBaseView != null){
                        mQAdAnchorBaseView.resume();
                    }
                }
            });
        }
    }

    @Override
    protected void handleMutexAdShow() {
        hideSuperAdWhenMutexAdShow();
    }

    @Override
    protected void handleMutexAdHide() {
        showSuperAdWhenMutexAdHide();
    }

    @Override
    protected boolean isMutexAd(QAdAnchorAdInfo qAdAnchorAdInfo) {
        // A null info or adType 0 is never mutually exclusive. A subType of zero or below is
        // treated as 0.
        if(qAdAnchorAdInfo != null && qAdAnchorAdInfo.adType != 0) {
            int metuxAdItemType = qAdAnchorAdInfo.adType;
            int metuxSubType = 0;
            if(qAdAnchorAdInfo.subType > 0) {
                metuxSubType = qAdAnchorAdInfo.subType;
            }
            // An entry with the same order id and anchor id is this ad itself and returns false. A
            // null mAdOrderItem also returns false.
            if (mAdOrderItem != null
                    && !(mAdOrderItem.orderId.equals(qAdAnchorAdInfo.orderId)
                    && mAnchorId.equals(qAdAnchorAdInfo.anchorId))) {
                // 互斥广告只有当前是整个角标广告的时候才会有效
                 if(mPlayerInfo != null && mPlayerInfo.isWhole()) {
                    QAdLog.d(TAG, "[WSJ] super corner metux, metux ad is " + metuxAdItemType + ", subtype is " + metuxSubType);

                    // Types 14 and 16 count only when their shouldHideWholeSuperCorner flag is
                    // set. Type 11 counts only with subtype 2, the value getSubType gives a
                    // non-whole corner.
                    if ( (metuxAdItemType == 14 && qAdAnchorAdInfo.shouldHideWholeSuperCorner)
                            || (metuxAdItemType == 16 && qAdAnchorAdInfo.shouldHideWholeSuperCorner)
                            || (metuxAdItemType == 11 && metuxSubType == 2)) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
        return false;
    }

    private boolean isCurAdMutexWholeSuperCorner() {
        // Returns false for non-whole ads, when there is no listener, or when the listener gives a
        // null list. Otherwise it returns true at the first played ad that isMutexAd accepts.
        if (mPlayerInfo != null && mPlayerInfo.isWhole()) {
            List<QAdAnchorAdInfo> playingAdInfoList = null;
            IAnchorAdListener anchorAdListener = getIAnchorAdListener();
            if (anchorAdListener != null) {
                playingAdInfoList = anchorAdListener.getPlayedAdType();
            }
            if (playingAdInfoList == null){
                QAdLog.d(TAG,"cur ad could not Mutex WholeSuperCorner");
                return false;
            }
            for(int i =0 ;i < playingAdInfoList.size(); i++) {
                QAdAnchorAdInfo metuxAdInfo = playingAdInfoList.get(i);
                if (metuxAdInfo != null && isMutexAd(metuxAdInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void hideSuperAdWhenMutexAdShow() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // isMetuxAdShow is only set here and only cleared in showSuperAdWhenMutexAdHide.
                // While it is set, onAdShow keeps the view hidden.
                if (isCurAdMutexWholeSuperCorner()) {
                    isMetuxAdShow = true;
                    if (mQAdAnchorBaseView != null) {
                        onAdHide();
                    }
                }

            }
        });
    }

    private void showSuperAdWhenMutexAdHide() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared only when no played ad remains mutually exclusive, so hiding
                // one of two mutex ads keeps this ad hidden.
                if (!isCurAdMutexWholeSuperCorner()) {
                    isMetuxAdShow = false;
                    // Play status 3 stays hidden even after the mutex clears.
                    if (mQAdAnchorBaseView != null && mPlayerInfo != null && mPlayerInfo.getPlayStatus() != 3) {
                        onAdShow();
                    }
                }
            }
        });
    }

    @Override
    public void attachTo(ViewGroup container) {
        super.attachTo(container);
        // Only non-whole ads send event 10001 after attaching.
        if (mPlayerInfo != null && !mPlayerInfo.isWhole()) {
            sendEvent(10001);
        }
    }

    @Override
    public void onAdShow() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Either mutex flag keeps the view hidden, even when a show is requested.
                if (mQAdAnchorBaseView != null && !isMetuxAdShow&&!isMidMetuxAdShow) {
                    QAdLog.d(TAG, "[WSJ] onAdShow");
                    mQAdAnchorBaseView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAdHide() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WSJ] onAdHide");
                    mQAdAnchorBaseView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCornerClick(int clickPosX, int clickPosY) {
        // When the network is inactive, the click triggers neither the action nor the DP3 click
        // report.
        if (!AppNetworkUtils.isNetworkActive()) {
            QAdLog.d(TAG,"network unable, super corner can not click ");
            return;
        }
        QAdLog.d(TAG, "[WSJ] onCornerClick");
        if (mAdOrderItem == null || mAdInsideCornerItem == null) {
            QAdLog.w(TAG, "[WSJ] click not work: orderitem is null ");
            return;
        }

        // 1014 becomes the click type in the click report info built by doClick.
        doClick(1014);
        //点击dp3上报
        reportClickDp3(clickPosX, clickPosY);
    }

    protected void reportClickDp3(int clickPosX, int clickPosY) {
        QAdAnchorDp3Helper.reportClickDp3(mContext, clickPosX, clickPosY, true, mDp3ReportWrapper);
    }

    /**
     * Builds the action info from the order and corner item. A null action handler returns before
     * any listener is set or report sent.
     */
    private void doClick(int clickType) {
        QADCoreActionInfo coreActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdOrderItem, mAdInsideCornerItem.shareItem,
                mAdInsideCornerItem.extraReportItem, getRequestId());
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo, mContext);
        if (actionHandler == null) {
            return;
        }
        // Forwards landing-page events to the anchor listener with mAnchorId. It pauses the view
        // when a landing page is about to appear and resumes it when the page closes.
        actionHandler.setActionHandlerEventListener(new QAdAnchorClickHandler(new QAdAnchorClickHandler.QAdRichMediaUIListener() {

            @Override
            public void onJumpLandingPageSuccess() {
                IAnchorAdListener anchorAdListener = getIAnchorAdListener();
                if (anchorAdListener != null) {
                    anchorAdListener.onLandingViewPresented(mAnchorId);
                }
            }

            @Override
            public void onLandingPageClose() {
                IAnchorAdListener anchorAdListener = getIAnchorAdListener();
                if (anchorAdListener != null) {
                    anchorAdListener.onLandingViewClosed(mAnchorId);
                }

                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            }

            @Override
            public void onLandingPageWillPresent() {
                IAnchorAdListener anchorAdListener = getIAnchorAdListener();
                if (anchorAdListener != null) {
                    anchorAdListener.onLandingViewWillPresent(mAnchorId);
                }

                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }

                // Registered on every landing page about to appear. The callback unregisters
                // itself when a page info is published.
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
            }

            @Override
            public void onWisdomReport(String wisdomReportSource) {

            }

            @Override
            public void onDialogPresent() {

            }

            @Override
            public void onDialogDisappear() {

            }
        }, mAdOrderItem, mAdInsideCornerItem.extraReportItem));

        QAdReportBaseInfo reportBaseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(
                mAdOrderItem, mRequestId, null, coreActionInfo.eAdActionType, clickType);
        // Without report info, the action handler's doClick is skipped entirely, so no click
        // action runs.
        if (reportBaseInfo != null) {
            reportBaseInfo.setNeedRetry(needRetryReport());
            actionHandler.doClick(reportBaseInfo, null);
            QAdLog.d(TAG, "[CLICK] 执行点击事件");
        }
    }


    /**
     * Unregisters itself on the first publish; it ignores the landing page info.
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
            QAdLandPageInfoPublisher.unregister(mLandPageInfoCallback);
        }
    };


    /**
     * False whenever the corner item or its extra report item is null.
     */
    private boolean needRetryReport() {
        return mAdInsideCornerItem != null
                && mAdInsideCornerItem.extraReportItem != null
                && mAdInsideCornerItem.extraReportItem.needRetryReport;
    }

    @Override
    public void onAdExposure() {
        // Nothing is reported until a response has been decoded with an order item.
        if(mAdInsideCornerItem != null && mAdInsideCornerItem.orderItem != null){
            QAdLog.d(TAG, "[WSJ] onAdExposure");
            QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(mAdInsideCornerItem.orderItem,
                    1000, QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0);
            reportInfo.setNeedRetry(needRetryReport());
            reportInfo.sendReport(null);
        }

    }
}
