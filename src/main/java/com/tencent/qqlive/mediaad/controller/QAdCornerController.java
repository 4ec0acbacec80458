/*
 * Runs a normal corner ad on top of video playback. handleCornerResponse decodes the corner
 * payload into order, resource and player-range data. On each playback tick, doRepeatedWork
 * attaches the corner view once, when the position falls inside that range and the display is not
 * mini-sized. Player events, mutex ads, pause and completion close or hide the view, while screen
 * on/off broadcasts and app foreground/background switches pause and resume it. A click builds an
 * action handler whose listener relays landing-page events. The screen receiver and foreground
 * listener are registered at construction and released in closeAd.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.mediaad.event.IQAdEventObject;
import com.tencent.qqlive.mediaad.view.QAdCornerView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdAnchorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdCornerController extends QAdCornerBaseController {
    private static final String TAG = "QAdCornerController";
    /**
     * Decoded corner payload, null until handleCornerResponse succeeds; the click, retry-flag and
     * exposure paths all check it before reading its sub-items.
     */
    private AdInsideNormalCornerItem mNormalCornerItem;
    private BroadcastReceiver mScreenLockReceiver;
    private QAdAppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackListener;
    /**
     * Being private and only ever set to true in handlerAdPlay, it caps doReceiveAd at one call
     * per controller instance.
     */
    private boolean isInitView; // 确保view初始化之执行一次

    // 落地页信息发布后即注销自身
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
            QAdLandPageInfoPublisher.unregister(mLandPageInfoCallback);
        }
    };

    public QAdCornerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        // Registers a broadcast receiver and an app-switch listener, so every controller built
        // here has to reach closeAd for them to be released.
        initController();
    }

    @Override
    protected void initController() {
        super.initController();
        mQAdAnchorBaseView = new QAdCornerView(mContext);
        mQAdAnchorBaseView.setEventListener(this); // 设置交互监听
        // Both registrations come after the view is created, so the callbacks they install have a
        // view to pause or resume.
        registerScreenLockReceiver();
        registerFrontBackListener();
    }

    @Override
    protected void handleCornerResponse(AdTempletItem item) {
        // Decode or helper failures are logged and swallowed; if mPlayerInfo stays null,
        // handlerAdPlay never attaches the view.
        try {
            mNormalCornerItem = Utils.bytesToJce(item.data, new AdInsideNormalCornerItem());
            if (mNormalCornerItem != null) {
                QAdLog.d(TAG, "[WJ] mNormalCornerItem is not null");
                mAdOrderItem = mNormalCornerItem.orderItem;
                mAdCornerResourceInfo = mNormalCornerItem.resourceInfo;
                mPlayerInfo = QAdAnchorDataHelper.createCornerPlayerInfo(mAdAnchorPointItem, mNormalCornerItem);
                if (mPlayerInfo != null) {
                    // Uses the same type value that getAdType returns, and marks the ad as not
                    // whole, unlike the live corner controller which sets whole to true.
                    mPlayerInfo.setCornerAdType(7);
                    mPlayerInfo.setWhole(false);
                }
                initDP3Params(mNormalCornerItem.extraReportItem, mNormalCornerItem.orderItem, mAdAnchorItem, mQAdRequestInfo);
            } else {
                QAdLog.w(TAG, "[WJ] mNormalCornerItem is null");
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void doRepeatedWork(long playerTime) {
        super.doRepeatedWork(playerTime);
        // The base class tick runs first, then the attach check runs on every tick.
        handlerAdPlay(playerTime);
    }

    /**
     * 播放进度进入角标区间时挂载角标view，小窗下不展示
     */
    private void handlerAdPlay(long playerTime) {
        // The range check is strict on both ends: with begin 10000 and end 20000, a tick at 10000
        // or 20000 fails and a tick at 10500 passes. The ad must also have finished loading, the
        // position must have moved, play status must be zero or less, and the view must not be
        // attached yet.
        if (mPlayerInfo != null && isAdLoadFinish && isPositionChange(playerTime)
                && playerTime > mPlayerInfo.getRangeBegin() && playerTime < mPlayerInfo.getRangeEnd()
                && mPlayerInfo.getPlayStatus() <= 0 && !isInitView) {
            // Returning before isInitView is set means a later tick, once the display view is no
            // longer mini-sized, can still attach the ad.
            if (mDispView != null && QAdAnchorUtils.isMiniscape(mContext, mDispView.getWidth(), mDispView.getHeight())) {
                QAdLog.d(TAG, "[WJ] corner ad only show in Landscape");
                return;
            }
            // Set before doReceiveAd so that following ticks inside the range do not attach the
            // view a second time.
            isInitView = true;
            QAdLog.d(TAG, "[WJ] doReceiveAd : start attach view");
            doReceiveAd();
        }
    }

    @Override
    public int getAdType() {
        return 7;
    }

    /**
     * 处理播放器回调状态
     */
    @Override
    public void onEvent(int type, IQAdEventObject eventObject) {
        // The base class sees every event first; types 4, 5, 6 and 10003 then close the ad for
        // good, while 10004 and 10005 only toggle visibility.
        super.onEvent(type, eventObject);
        switch (type) {
            case 4:
            case 5:
            case 6: {
                QAdLog.i(TAG, "[WJ] media player inform ad close, close corner ad");
                notifyCloseAd();
                break;
            }
            case 10003: {// 暂停状态
                QAdLog.i(TAG, "[WJ] corner ad receive pause, close corner ad");
                notifyCloseAd();
                break;
            }
            case 10004: { // 小广告展示，隐藏角标
                QAdLog.i(TAG, "[CORNER] mid ad show, hide corner ad");
                // INVISIBLE keeps the view in its layout, so onAdShow on event 10005 can bring it
                // back unchanged.
                onAdHide();
                break;
            }
            case 10005: { // 小广告关闭，恢复角标
                QAdLog.i(TAG, "[CORNER] mid ad show, hide corner ad");
                onAdShow();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void handleMutexAdShow() {
        super.handleMutexAdShow();
        QAdLog.i(TAG, "[WJ] handleMutexAdShow, corner should close");
        notifyCloseAd();
    }

    @Override
    protected boolean isMutexAd(QAdAnchorAdInfo adAnchorAdInfo) {
        // A null event, an event with ad type 0, or no order item of our own yet means there is
        // nothing to conflict with.
        if (adAnchorAdInfo == null || adAnchorAdInfo.adType == 0
                || mAdOrderItem == null) {
            return false;
        }

        //是自己的广告
        if (mAdOrderItem.orderId.equals(adAnchorAdInfo.orderId) && mAnchorId.equals(adAnchorAdInfo.anchorId)) {
            return false;
        }

        // Only ad types 13 and 7 conflict with this corner; every other type may be shown
        // alongside it.
        if (adAnchorAdInfo.adType == 13
                || adAnchorAdInfo.adType == 7) {
            return true;
        }
        return false;
    }

    @Override
    public void onCornerClick(int clickPositionX, int clickPositionY) {
        QAdLog.d(TAG, "[WJ] onCornerClick");
        // Both are needed because doClick reads shareItem and extraReportItem from the corner
        // payload.
        if (mAdOrderItem == null || mNormalCornerItem == null) {
            QAdLog.w(TAG, "[WJ] click not work: orderitem is null ");
            return;
        }
        doClick(1014);
        // The DP3 click report is sent even when doClick returns early because no action handler
        // was built.
        QAdAnchorDp3Helper.reportClickDp3(mContext, clickPositionX, clickPositionY, true, mDp3ReportWrapper);
    }

    @Override
    public void onAdComplete() {
        super.onAdComplete();
        // The ad is closed before the completion DP3 report is sent.
        notifyCloseAd();
        doDp3reportCompleteAd(mDp3ReportWrapper);
    }

    @Override
    public void onAdShow() {
        // The null check runs inside the posted Runnable, so it sees the view as it is when the
        // task executes, not when onAdShow was called.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] onAdShow");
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
                    QAdLog.d(TAG, "[WJ] onAdHide");
                    mQAdAnchorBaseView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // Releases the screen receiver and app-switch listener after the base close.
        unRegisterReceiver();
    }

    /**
     *点击处理
     */
    private void doClick(int clickType) {
        QADCoreActionInfo qadActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdOrderItem, mNormalCornerItem.shareItem,
                mNormalCornerItem.extraReportItem, getRequestId());
        // A null handler ends the click here, so neither the action nor the click report is sent.
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(qadActionInfo, mContext);
        if (actionHandler == null) {
            return;
        }
        // The listener passes landing-page events on to the anchor listener under mAnchorId. It
        // pauses the corner view while the landing page is shown and resumes it when the page
        // closes.
        QAdAnchorClickHandler anchorClickHandler = new QAdAnchorClickHandler(new QAdAnchorClickHandler.QAdRichMediaUIListener() {
            @Override
            public void onJumpLandingPageSuccess() {
                QAdLog.d(TAG, "[WJ] onJumpLandingPageSuccess");
                IAnchorAdListener anchorAdListener = getIAnchorAdListener();
                if (anchorAdListener != null) {
                    anchorAdListener.onLandingViewPresented(mAnchorId);
                }
            }

            @Override
            public void onLandingPageClose() {
                QAdLog.d(TAG, "[WJ] onLandingPageClose");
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
                QAdLog.d(TAG, "[WJ] onLandingPageWillPresent");
                IAnchorAdListener anchorAdListener = getIAnchorAdListener();
                if (anchorAdListener != null) {
                    anchorAdListener.onLandingViewWillPresent(mAnchorId);
                }
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }
                // The callback unregisters itself on the first landing-page publish, so each
                // presented landing page registers it anew.
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
            }

            @Override
            public void onWisdomReport(final String orderId) {
            }

            @Override
            public void onDialogPresent() {

            }

            @Override
            public void onDialogDisappear() {

            }
        }, mAdOrderItem, mNormalCornerItem.extraReportItem);
        actionHandler.setActionHandlerEventListener(anchorClickHandler);

        QAdReportBaseInfo reportBaseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(mAdOrderItem, mRequestId, null, qadActionInfo.eAdActionType, clickType);
        // A null report info skips the click action entirely, not only the report.
        if (reportBaseInfo != null) { // 上报信息不为null时才去执行点击操作
            reportBaseInfo.setNeedRetry(needRetryReport());
            actionHandler.doClick(reportBaseInfo, null);
            QAdLog.d(TAG, "[CLICK] 执行点击事件");
        }
    }

    private boolean needRetryReport() {
        // True only when the payload, its extra report item and that item's flag are all present
        // and set.
        return mNormalCornerItem != null && mNormalCornerItem.extraReportItem != null
                && mNormalCornerItem.extraReportItem.needRetryReport;
    }

    /**
     * 初始化屏幕解锁广播Receiver，感知屏幕解锁
     */
    private void registerScreenLockReceiver() {
        // The field is assigned before registration, so a registration that throws is not retried
        // on a later call.
        if (mScreenLockReceiver == null) {
            mScreenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter filter = new IntentFilter();
                // USER_PRESENT is also delivered, but ScreenLockReceiver only acts on screen on
                // and screen off.
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                mContext.registerReceiver(mScreenLockReceiver, filter);
                QAdLog.d(TAG, "[WJ] registerScreenLockReceiver:");
            } catch (Throwable t) {
                QAdLog.e(TAG, t);
            }
        }
    }

    /**
     * 初始化后台唤醒观察者
     */
    private void registerFrontBackListener() {
        // Each call replaces mFrontBackListener; it is called once per instance from
        // initController.
        mFrontBackListener = new QAdAppSwitchObserver.IFrontBackgroundSwitchListener() {
            @Override
            public void onSwitchFront() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] change to onSwitchFront");
                    mQAdAnchorBaseView.resume();
                }
            }

            @Override
            public void onSwitchBackground() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] change to onSwitchBackground");
                    mQAdAnchorBaseView.pause();
                }
            }
        };
        QAdAppSwitchObserver.register(mFrontBackListener);
    }

    /**
     * 解绑广播，注释订阅
     */
    private void unRegisterReceiver() {
        if (mScreenLockReceiver != null) {
            try {
                mContext.unregisterReceiver(mScreenLockReceiver);
                // The field is cleared only after a successful unregister; a throw leaves it set
                // and is logged.
                mScreenLockReceiver = null;
            } catch (Throwable ex) {
                QAdLog.d(TAG, "[WJ] unRegisterScreenLockReceiver exception : " + ex.getMessage());
            }
        }
        if (mFrontBackListener != null) {
            QAdAppSwitchObserver.unregister(mFrontBackListener);
        }
    }

    @Override
    public void onAdExposure() {
        // Exposure is reported only when the payload carries an order item; the request id goes
        // through the encryption helper before it is attached.
        if (mNormalCornerItem != null && mNormalCornerItem.orderItem != null) {
            QAdLog.d(TAG, "[WJ] onAdExposure, orderId is: " + mNormalCornerItem.orderItem.orderId);
            QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(
                    mNormalCornerItem.orderItem,
                    1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()),
                    0);
            reportInfo.setNeedRetry(needRetryReport());
            reportInfo.sendReport(null);
        }
    }

    /**
     * 处理屏幕解锁广播消息
     */
    private class ScreenLockReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the latest broadcast; it is read only inside onReceive.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            QAdLog.d(TAG, "[WJ] ScreenLock received:" + action);
            // Screen on resumes the view and screen off pauses it, matching the foreground and
            // background handling of the app-switch listener.
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }
            }
        }
    }
}
