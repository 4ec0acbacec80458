/*
 * Adapts a QAdAnchorCenterController to the IQAdFrameAd interface for anchor ads shown inside a
 * host view group. Callers first supply user info, video info and definition, then call load,
 * which validates them, builds a request and hands it to the controller. The controller answers
 * through the AnchorAdListener callbacks, which are forwarded to the frame-ad listener. The
 * controller is created once in the constructor and cleared by release. The controller, context
 * and listener fields are volatile so the unsynchronized methods can read them without locking.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorCenterController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.videoad.AnchorAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

public class QAdAnchorAdImpl implements IQAdFrameAd, AnchorAdListener {
    private static final String TAG = "TVKQADAnchorAdImpl";
    /**
     * Stays null if the context or parent view was null at construction, and becomes null again
     * after release.
     */
    private volatile QAdAnchorCenterController mController;
    private volatile Context mContext;
    private QAdUserInfo mQAdUserInfo;
    private QAdVideoInfo mQAdVideoInfo;
    private volatile IQAdFrameAd.IFrameAdListener mFrameAdListener;
    private String mDefinition;
    private ViewGroup mParentView;

    public QAdAnchorAdImpl(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        initAdController();
    }

    private void initAdController() {
        // Both the context and the parent view are required; without either, no controller exists
        // and later calls fall back to their null-controller paths.
        if (mContext == null || mParentView == null) {
            QAdLog.i(TAG, "initAdController fail: context is null ");
            return;
        }
        // Keeps an existing controller rather than replacing it with a second instance.
        if (mController != null) {
            QAdLog.i(TAG, "initAdController fail: mController is not null ");
            return;
        }

        mController = new QAdAnchorCenterController(mContext);
        // Registers this object so controller results come back through the AnchorAdListener
        // methods below.
        mController.setAnchorAdListener(this);
    }

    private QAdAnchorCenterController getController() {
        return mController;
    }

    @Override
    public void close() {
        // Reads the volatile field once into a local, so a concurrent release cannot null it
        // between the check and the call.
        QAdAnchorCenterController controller = getController();
        if (controller != null) {
            controller.closeAd();
        }
    }

    @Override
    public synchronized void release() {
        // Detaches the listener before releasing the controller. Afterwards close, onTouchEvent
        // and onEvent do nothing, and load reports completion.
        if (mController != null) {
            mController.setAnchorAdListener(null);
            mController.release();
            mController = null;
        }
        mContext = null;
    }

    @Override
    public synchronized void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;
    }

    @Override
    public synchronized void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
    }

    @Override
    public synchronized void updateDefinition(String definition) {
        mDefinition = definition;
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        QAdAnchorCenterController controller = getController();
        if (controller == null) {
            QAdLog.e(TAG, "onTouchEvent, mAdView is null");
            return false;
        }
        return controller.onTouchEvent(view, event);
    }

    @Override
    public synchronized void load() {
        QAdAnchorCenterController controller = getController();
        // Missing input or a released controller is reported as onAdCompletion(1), not as an
        // error, and no request is built.
        if (mQAdVideoInfo == null || mQAdUserInfo == null || controller == null) {
            QAdLog.i(TAG, "load frame Ad, param invalid ");
            IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
            if (listener != null) {
                listener.onAdCompletion(1);
            }
            return;
        }
        // initAdRequestInfo returns null only when there is no controller, which the check above
        // already rules out here.
        QAdRequestInfo requestInfo = initAdRequestInfo(mQAdVideoInfo, mDefinition, mQAdUserInfo);
        // A null ErrorCode from the request-type-1 checker means the request may be sent. Any
        // other result is forwarded as onGetFrameAdError with type 1 and the checker's code and
        // message, and nothing is sent to the controller.
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithRequestType(1).check(mContext, requestInfo);

        if (errorCode == null) {
            controller.loadInsideAnchorRequest(requestInfo);
        } else {
            IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
            if(listener != null){
                listener.onGetFrameAdError(1, errorCode.getCode(), errorCode.getMsg());
            }
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onEvent(int what, int arg1, int arg2, String str, Object extra) {
        QAdAnchorCenterController controller = getController();
        if (controller != null){
            controller.onEvent(what, arg1, arg2, str, extra);
        }
    }

    @Override
    public void setFrameAdListener(IQAdFrameAd.IFrameAdListener listener) {
        mFrameAdListener = listener;
    }

    @Override
    public void onLandingViewPresented(int type) {

    }

    @Override
    public ViewGroup getParentView(int type) {
        // Returns the constructor's view for every ad type; the type argument is ignored.
        return mParentView;
    }

    @Override
    public void onReceiveAd(AdAnchorItem anchorItem, int type) {
        IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
        QAdLog.i(TAG, "onReceiveAd, ivb ad: " + type);
        if (listener == null) {
            QAdLog.e(TAG, "onReceiveAd, mFrameAdListener is null");
            return;
        }

        listener.onReceivedFrameAd(type, anchorItem);
    }

    @Override
    public void onFailed(ErrorCode errorCode, int type) {
        // A null error code is ignored without logging or notifying the listener.
        if (errorCode == null) {
            return;
        }

        IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;

        QAdLog.e(TAG, "onFailed, errcode: " + errorCode.getCode() + " msg: " + errorCode.getMsg());
        if (listener == null) {
            QAdLog.e(TAG, "onFailed, mFrameAdListener is null");
            return;
        }
        listener.onGetFrameAdError(type, errorCode.getCode(), errorCode.getMsg());
    }

    @Override
    public void onLandingViewWillPresent(int type) {
        QAdLog.i(TAG, "onLandingViewWillPresent: ");
        IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
        if (listener != null){
            listener.onLandingViewWillPresent(type);
        }
    }

    @Override
    public void onLandingViewClosed(int type) {
        QAdLog.i(TAG, "onLandingViewClosed: ");
        IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
        if (listener != null){
            listener.onLandingViewClosed(type);
        }
    }

    @Override
    public Object onCustomCommand(String cmd, Object arg, int type) {
        IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
        if (listener == null) {
            QAdLog.e(TAG, "onCustomCommand, mFrameAdListener is null");
            return null;
        }

        return listener.onCustomCommand(type, cmd, arg);
    }

    @Override
    public int reportPlayPosition(int position) {
        int ret = 0;
        IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
        if (listener != null) {
            ret = (int)listener.onGetPlayerPosition(position);
        }
        return ret;
    }

    @Override
    public void onAnchorAdDestoryed(int type) {
        QAdLog.i(TAG, "onAnchorAdDestoryed: ");
        IQAdFrameAd.IFrameAdListener listener = mFrameAdListener;
        if (listener != null){
            listener.onAdCompletion(type);
        }
    }

    /**
     * The controller's request id is read three times and used for the request id, the platform
     * info and the SDK info, so all three carry the same id.
     */
    private QAdRequestInfo initAdRequestInfo(QAdVideoInfo adVideoInfo, String definition, QAdUserInfo adUserInfo) {
        QAdAnchorCenterController controller = getController();
        if (controller == null) {
            return null;
        }

        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = controller.getRequestId();
        requestInfo.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(adVideoInfo, definition);
        requestInfo.adVipState = QAdVideoHelper.setUserInfoToRequest(adUserInfo);
        requestInfo.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(adVideoInfo);
        requestInfo.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(controller.getRequestId());
        requestInfo.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(controller.getRequestId());
        requestInfo.adFreeFlowInfo = QAdVideoHelper.makeFreeFlowInfo();
        requestInfo.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(adVideoInfo, definition);
        // Dereferences adVideoInfo directly, so callers must pass a non-null value; load ensures
        // this before calling.
        requestInfo.mVideoDuraion = adVideoInfo.getVideoDuration();
        requestInfo.sessionId = QAdVideoHelper.getSessionId(adVideoInfo);
        return requestInfo;
    }
}
