/*
 * Shows a pause-screen ad through the frame-ad interface. load posts a task through HandlerUtils
 * that creates the controller once, builds an AdPauseRequest from the stored video info, user info
 * and definition, and then asks the controller whether loading is allowed. The task then either
 * requests the ad or reports an error. mAdState and mIsNeedPlayPauseAd are written by load,
 * onEvent, close and the controller callbacks, and together they decide whether a returned ad is
 * attached to the parent view or closed and reported as a display loss. Ad type 2 tags every
 * listener call.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.cache.AdOutSideRequestFilterManager;
import com.tencent.qqlive.mediaad.controller.QAdPauseController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.pause_ad.QAdPauseMTAReport;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 暂停广告
 */
public class QAdVideoPauseAdImpl implements QAdPauseController.IPauseAdListener, IQAdFrameAd {
    private static final String TAG = QAdPlayerUtils.getTag(QAdVideoPauseAdImpl.class.getSimpleName());
    private int mAdType;
    /**
     * NONE at start; CGIING once load's posted task runs; CGIED when a received ad is accepted;
     * DONE after close, a failure or an ad that is not needed. onReceiveAd acts only in CGIING, so
     * an ad that arrives after close or a failure is dropped.
     */
    public enum AdState{
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_CGIED,
        AD_STATE_DONE,
    }
    /**
     * These fields are shared between caller threads, posted tasks and controller callbacks;
     * volatile makes each write visible to the other threads.
     */
    private volatile Context mContext;
    private volatile IFrameAdListener mAdListener;
    private volatile QAdPauseController mAdPauseController;
    private volatile AdState mAdState = AdState.AD_STATE_NONE;
    private ViewGroup mParentView;
    /**
     * Set true when the load task runs and on state 2; cleared on the stop states in onEvent.
     * onReceiveAd attaches nothing while it is false.
     */
    private volatile boolean mIsNeedPlayPauseAd; //是否需要播放暂停广告
    /**
     * Keeps the controller from being attached to the parent view twice. close, onFailed and the
     * not-needed branch of onReceiveAd reset it.
     */
    private volatile boolean mIsHaveAttachView = false; //暂停广告是否已经有视图widget添加进去
    private String mDefinition;
    private QAdUserInfo mQAdUserInfo;
    private QAdVideoInfo mQAdVideoInfo;

    public QAdVideoPauseAdImpl(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mIsNeedPlayPauseAd = false;
        mAdType = 2;
    }

    @Override
    public void load() {
        // The definition is not checked and may be null.
        if(mQAdVideoInfo == null || mQAdUserInfo == null){
            notifyFrameAdCompletion();
            return;
        }

        // Fields are read when the task runs, not when load is called, so any update made in
        // between is picked up. mAdState becomes CGIING only at that point.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                mAdState = AdState.AD_STATE_CGIING;
                mIsNeedPlayPauseAd = true;
                QAdLog.i(TAG, "load pause Ad, vid: " + mQAdVideoInfo.getVid() + " cid: " + mQAdVideoInfo.getCid()
                        + ", uin: " + mQAdUserInfo.getUin() + ", isVip: " + mQAdUserInfo.isVip());

                //内部广告初始化广告管理类
                QAdVideoHelper.setQAdConfig(mQAdUserInfo);

                // The result is null only when the context is null, for example after release; the
                // listener then gets completion instead of a request.
                mAdPauseController = initAdController();
                if (mAdPauseController == null) {
                    notifyFrameAdCompletion();
                    return;
                }
                // The request is built after the controller exists because initPauseAdRequest
                // reads the controller's request id.
                AdPauseRequest request = initPauseAdRequest(mQAdVideoInfo, mDefinition, mQAdUserInfo);
                long totalDuration = mQAdVideoInfo.getVideoDuration();
                mAdPauseController.updateMonitorReport(request, totalDuration);
                // A null code means loading is allowed. Otherwise the code and message go to
                // onGetFrameAdError, and mAdState stays CGIING.
                ErrorCode shouldLoadcode = mAdPauseController.checkShouldLoadAd();
                if(shouldLoadcode == null) {
                    requestPauseAd(request);
                } else {
                    IFrameAdListener frameAdListener = mAdListener;
                    if(frameAdListener != null) {
                        frameAdListener.onGetFrameAdError(mAdType, shouldLoadcode.getCode(), shouldLoadcode.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The listener is read once into a local variable, so a concurrent setFrameAdListener(null)
     * cannot slip in between the check and the call.
     */
    private void notifyFrameAdCompletion(){
        IFrameAdListener frameAdListener = mAdListener;
        if(frameAdListener != null) {
            frameAdListener.onAdCompletion(mAdType);
        }
    }

    //外部关闭暂停广告
    @Override
    public void close() {
        QAdLog.i(TAG, "CloseVideo");
        // The state is set to DONE even when no controller exists, so any ad that arrives later is
        // ignored by onReceiveAd.
        mAdState = AdState.AD_STATE_DONE;
        if (mAdPauseController != null) {
            mIsHaveAttachView = false;
            mAdPauseController.closeAd();
        }
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
    }

    @Override
    public void updateDefinition(String definition) {
        mDefinition = definition;
    }

    private void requestPauseAd(AdPauseRequest request) {
        if (mAdPauseController != null) {
            mAdPauseController.doLoad(request);
        }
    }

    /**
     * Returns the existing controller if there is one and creates a controller only when none
     * exists; returns null once the context is gone.
     */
    private QAdPauseController initAdController(){
        if (mContext == null) {
            return null;
        }

        if (mAdPauseController == null) {
            mAdPauseController = new QAdPauseController(mContext);
            mAdPauseController.setPauseAdListener(this);
        }

        return mAdPauseController;
    }

    /**
     * mAdPauseController must be non-null here, since its request id is read. The request history
     * comes from the shared AdOutSideRequestFilterManager instance.
     */
    private AdPauseRequest initPauseAdRequest(QAdVideoInfo videoInfo, String definition, QAdUserInfo userInfo) {
        AdPauseRequest request = new AdPauseRequest();
        request.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(videoInfo, definition);
        request.adVipState = QAdVideoHelper.setUserInfoToRequest(userInfo);
        request.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(videoInfo);
        request.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(videoInfo, definition);
        request.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(mAdPauseController.getRequestId());
        request.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(mAdPauseController.getRequestId());
        request.screenMode = QAdVideoHelper.setScreenMode(videoInfo, mContext);
        request.requestAdHistory = AdOutSideRequestFilterManager.getInstance().getHistory();
        return request;
    }

    @Override
    public void onEvent(int state, int ext1, int ext2, String msg, Object param) {
        QAdLog.e(TAG, "onPlayerStateChange, state: " + state);
        // States 1, 3, 4, 5, 6, 10006 and 10007 clear the need flag and call onClose, which sends
        // the close and completion notices without closing the controller. State 2 only sets the
        // flag, and other states are ignored.
        switch (state) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10006:
            case 10007:{
                QAdLog.i(TAG, "onPlayerStateChange, stop, state: " + state);
                mIsNeedPlayPauseAd = false;
                onClose();
            }
            break;
            case 2:{
                QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Pause");
                mIsNeedPlayPauseAd = true;
            }
            break;
            default:
            break;
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        // The touch goes to the controller only when one exists; the view argument is not passed
        // on.
        if(mAdPauseController != null && mAdPauseController != null) {
            return mAdPauseController.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void release() {
        // The controller is detached inside a posted task, but mContext is cleared at once. From
        // then on initAdController returns null, and any later load task reports completion.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdPauseController != null) {
                    mAdPauseController.setPauseAdListener(null);
                    mAdPauseController = null;
                }
            }
        });
        mContext = null;
    }

    @Override
    public void setFrameAdListener(IFrameAdListener adListener) {
        mAdListener = adListener;
    }

    /*******************************************************IPauseAdListener方法在此类中的实现 start***************************************************/
    @Override
    public void onReceiveAd(final AdOrderItem adOrderItem) {
        // A local copy keeps this callback working with one controller even if release nulls the
        // field meanwhile.
        final QAdPauseController pauseController = mAdPauseController;
        QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] 通知播放器收到广告");
        if (pauseController == null) {
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 Controller为空");
            QAdPauseMTAReport.doDisplayLossReport(adOrderItem, "[END]PAUSECONTROOLER CLOSE");
            return;
        }

        QAdLog.i(TAG, "onReceiveAd, pausetype ad");
        if (mAdState != AdState.AD_STATE_CGIING) {
            QAdLog.w(TAG, "onReceiveAd, mAdState = " + mAdState + ", ignore it");
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 播放器状态非请求广告状态");
            QAdPauseMTAReport.doDisplayLossReport(adOrderItem, "[END]PLAYER IS NOT CGIING STATE");
            return;
        }

        final IFrameAdListener frameAdListener = mAdListener;
        // The ad is kept only when a listener exists and the player still wants a pause ad. The
        // listener hears onReceivedFrameAd even when a view was already attached and this ad is
        // logged as a loss.
        if (frameAdListener != null && mIsNeedPlayPauseAd) {
            mAdState = AdState.AD_STATE_CGIED;
            if (!mIsHaveAttachView) {
                pauseController.attachTo(mParentView);
                mIsHaveAttachView = true;
            } else {
                QAdPauseMTAReport.doDisplayLossReport(adOrderItem, "[END]HAS ATTACH PAUSEAD");
                QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 不需要展示暂停广告");
            }

            if (frameAdListener != null) {
                frameAdListener.onReceivedFrameAd(mAdType, null);
            }
        } else {
            QAdLog.e(TAG, "onReceiveAd, pausetype ad need not play");
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[中止] 播放器收到广告后 不需要展示暂停广告");
            QAdPauseMTAReport.doDisplayLossReport(adOrderItem, "[END]NO NEED PLAY PAUSEAD");
            if (pauseController != null) {
                // In the not-needed branch the controller is closed and the state set to DONE, so
                // any later reply is ignored.
                mIsHaveAttachView = false;
                pauseController.closeAd();
                mAdState = AdState.AD_STATE_DONE;
            }
        }
    }

    @Override
    public void onFailed(final ErrorCode errorCode) {
        QAdLog.e(TAG, "onFailed, errcode: " + errorCode.getCode() + " msg: " + errorCode.getMsg());

        // Resetting the attach flag and the state lets a later load attach a view again.
        mIsHaveAttachView = false;
        mAdState = AdState.AD_STATE_DONE;
        IFrameAdListener frameAdListener = mAdListener;
        if(frameAdListener != null) {
            frameAdListener.onGetFrameAdError(mAdType, errorCode.getCode(), errorCode.getMsg());
        }
    }

    @Override
    public void onClose() {
        // The listener always gets close first and completion second, from onEvent's stop states
        // as well as from the controller.
        IFrameAdListener frameAdListener = mAdListener;
        if(frameAdListener != null) {
            frameAdListener.onCloseFrameAd(mAdType);
            frameAdListener.onAdCompletion(mAdType);
        }
    }

    /**
     * The landing-page callbacks are only logged here and are not passed to the frame-ad listener.
     */
    @Override
    public void onLandingViewWillPresent() {
        QAdLog.i(TAG, "onLandingViewWillPresent,");
    }

    @Override
    public void onLandingViewPresented() {
        QAdLog.i(TAG, "onLandingViewPresented,");
    }

    @Override
    public void onLandingViewClosed() {
        QAdLog.i(TAG, "onLandingViewClosed,");
    }

    @Override
    public int getDevice() {
        return QAdCommonInfo.getPlayerLevel();
    }

    @Override
    public Object onCustomCommand(String command, Object arg){
        IFrameAdListener frameAdListener = mAdListener;
        if(frameAdListener != null) {
            return frameAdListener.onCustomCommand(mAdType,command, arg);
        }
        return null;
    }

    /*******************************************************IPauseAdListener方法在此类中的实现 end***************************************************/
}
