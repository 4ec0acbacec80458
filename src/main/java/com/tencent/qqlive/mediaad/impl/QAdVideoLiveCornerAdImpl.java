/*
 * Shows a live corner ad by driving a corner ad controller through the frame-ad interface. Callers
 * first store user info, video info, definition and the corner info parsed from the m3u8 through
 * the update methods. load then creates the controller if needed, builds a request from that
 * stored state and passes it with the display container to the controller. Controller callbacks
 * arrive through the anchor listener methods and go on to the frame-ad listener, tagged with ad
 * type 15. onEvent turns player states into start, pause and resume calls or a close notification.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorBaseController;
import com.tencent.qqlive.mediaad.controller.QAdLiveCornerController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdVideoLiveCornerAdImpl implements QAdAnchorBaseController.IAnchorAdListener, IQAdFrameAd {
    private static final String TAG = "QADVideoLiveCornerAdImpl";
    /**
     * Set to 15 in the constructor and passed as the type argument in every frame-ad listener call
     * this class makes.
     */
    private int mAdType;//广告控件类型
    protected QAdLiveCornerController mController;//广告控制器类
    private IFrameAdListener mFrameAdListener;//角标广告接口
    private Context mContext; //请求广告需要的context
    private ViewGroup mDispView; //角标view的父容器
    private String mDefinition;//码率
    private QAdUserInfo mQAdUserInfo;
    private QAdVideoInfo mQAdVideoInfo;
    /**
     * Written only by updateLiveCornerInfoFromM3u8; load does nothing but report completion while
     * it is null.
     */
    private QAdLiveCornerInfoFromM3u8 mQAdLiveCornerInfoFromM3u8;

    public QAdVideoLiveCornerAdImpl(Context context,  ViewGroup dispView) {
        mContext = context;
        mDispView = dispView;
        mAdType = 15;
    }

    /**
     * Creates the controller at most once. It skips when the context or container is missing (for
     * example after release cleared the context) or when a controller already exists, so repeated
     * load calls reuse one controller and its request id.
     */
    private void initController(){
        if(mContext == null || mDispView == null){
            QAdLog.i(TAG, "initAdController fail: context is null ");
            return;
        }

        if(getController() != null) {
            QAdLog.i(TAG, "initAdController fail: mController is not null ");
            return;
        }
        mController = new QAdLiveCornerController(mContext,null);
        // Registering this object routes onReceiveAd, onClose and the landing callbacks here;
        // release removes the registration.
        mController.setCornerAdListener(this);
    }

    private  QAdLiveCornerController getController() {
        return mController;
    }

    private  IFrameAdListener getFrameAdListener() {
        return mFrameAdListener;
    }

    /**
     * Returns null when no controller exists or when the corner info cannot become an event
     * message; load then sends nothing. The controller's request id goes into the request id, the
     * platform info and the SDK info alike.
     */
    private QAdRequestInfo initAdRequestInfo(QAdLiveCornerInfoFromM3u8 liveCornerInfoFromM3u8,
                                             QAdVideoInfo adVideoInfo, String definition, QAdUserInfo qAdUserInfo) {
        QAdLiveCornerController controller = getController();
        if (controller == null) {
            return null;
        }

        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = controller.getRequestId();
        requestInfo.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(adVideoInfo, definition);
        requestInfo.adVipState = QAdVideoHelper.setUserInfoToRequest(qAdUserInfo);
        requestInfo.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(adVideoInfo);
        requestInfo.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(controller.getRequestId());
        requestInfo.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(controller.getRequestId());
        requestInfo.adFreeFlowInfo = QAdVideoHelper.makeFreeFlowInfo();
        requestInfo.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(adVideoInfo, definition);
        // adVideoInfo is dereferenced here, so it must be non-null; load checks this before
        // calling.
        requestInfo.mVideoDuraion = adVideoInfo.getVideoDuration();
        requestInfo.sessionId = QAdVideoHelper.getSessionId(adVideoInfo);
        requestInfo.mAdType = 15;
        LiveEventMsgInfo liveEventMsgInfo = createLiveEventMsg(liveCornerInfoFromM3u8);
        if (liveEventMsgInfo == null) {
            return null;
        }
        requestInfo.liveEventMsgInfo = liveEventMsgInfo;
        return requestInfo;
    }

    /**
     * Returns null when the info is null or its encrypt field is not an integer. For example,
     * encrypt "2" gives encryptType 2, while "abc" or null make Integer.parseInt throw
     * NumberFormatException, which is caught and logged and leaves the result null.
     */
    private LiveEventMsgInfo createLiveEventMsg(QAdLiveCornerInfoFromM3u8 liveCornerInfoFromM3u8) {
        LiveEventMsgInfo liveEventMsgInfo = null;
        if (liveCornerInfoFromM3u8 != null) {
            try {
                LiveEventMsgInfo newInfo = new LiveEventMsgInfo();
                newInfo.eventMsg = liveCornerInfoFromM3u8.eventMsg;
                newInfo.encryptType = Integer.parseInt(liveCornerInfoFromM3u8.encrypt);
                liveEventMsgInfo = newInfo;
            } catch (Exception e) {
                QAdLog.d(TAG, "create LiveEventMsg error");
            }
        }
        return liveEventMsgInfo;
    }

    /**
     * m3u8角标信息
     * @param qAdLiveCornerInfoFromM3u8 m3u8解析出来的角标信息
     */
    public void updateLiveCornerInfoFromM3u8(QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8) {
        // Only stored here; it is used when load next builds a request.
        mQAdLiveCornerInfoFromM3u8 = qAdLiveCornerInfoFromM3u8;
    }

    /**
     * 关闭角标广告
     */
    @Override
    public void close() {
        QAdLiveCornerController controller = getController();
        if (controller != null) {
            controller.closeAd();
        }
    }

    /**
     * 控制器释放要记得去掉监听
     */
    @Override
    public void release() {
        // The listener is cleared before the reference is dropped, so callbacks the controller
        // still sends no longer reach this object.
        if (mController != null){
            mController.setCornerAdListener(null);
            mController = null;
        }
        // With the context gone, initController refuses to build a new controller, so a load after
        // release sends no request.
        mContext = null;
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


    @Override
    public List<QAdAnchorAdInfo> getPlayedAdType() {
        return null;
    }

    /**
     * 角标广告不需要播放位置，始终返回0
     */
    @Override
    public long getPlayedPosition(String eventMsg) {
        return 0;
    }

    /**
     * controller请求失败
     */
    @Override
    public void onFailed(String eventMsg, ErrorCode errCode) {

    }

    /**
     * controller拉取到广告
     */
    @Override
    public void onReceiveAd(String eventMsg) {
        // After release mController is null, so an ad that arrives late is not passed on to the
        // listener.
        if (mController == null) {
            return;
        }
        QAdLog.i(TAG, "onReceiveAd, pausetype ad");

        IFrameAdListener frameAdListener = getFrameAdListener();
        if(frameAdListener != null) {
            frameAdListener.onReceivedFrameAd(mAdType, null);
        }
    }

    /**
     * 广告从可展示转为隐藏状态
     */
    @Override
    public void onClose(String eventMsg) {
        // Also called by onEvent with a null eventMsg for the stop states. It only notifies the
        // listener and does not close the controller.
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener != null) {
            frameAdListener.onCloseFrameAd(mAdType);
        }
    }


    /**
     * view点击之后，落地页开始之前回到
     */
    @Override
    public void onLandingViewWillPresent(String eventMsg) {
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener == null)
            return;
        frameAdListener.onLandingViewWillPresent(mAdType);
    }

    /**
     * view点击之后，落地页创建完成之后回调
     */
    @Override
    public void onLandingViewPresented(String eventMsg) {

    }

    /**
     * 落地页消失之后回调
     */
    @Override
    public void onLandingViewClosed(String eventMsg) {
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener == null)
            return;
        frameAdListener.onLandingViewClosed(mAdType);
    }

    /**
     * 自定义命令，由各个业务定义
     *
     * @param eventMsg
     * @param command
     * @param arg
     */
    @Override
    public Object onCustomCommand(String eventMsg,String command, Object arg) {
        IFrameAdListener frameAdListener = getFrameAdListener();
        if (frameAdListener == null)
            return null;
        return frameAdListener.onCustomCommand(mAdType,command, arg);
    }


    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        // Reading the controller and dispatching the touch both happen under this object's lock;
        // no other method here takes that lock.
        synchronized (this) {
            QAdLiveCornerController controller = getController();
            return controller != null && controller.onTouchEvent(view,event);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Key events are never handled here, so returning false leaves them to other handlers.
        return false;
    }

    /*******************************************************IQAdFrameAd方法在此类中的实现 start***************************************************/
    @Override
    public void load() {
        // Corner info, video info and user info are all required, but the definition may be null.
        // If any required value is missing, the listener gets onAdCompletion instead of a load.
        if(mQAdLiveCornerInfoFromM3u8 == null || mQAdVideoInfo == null || mQAdUserInfo == null){
            QAdLog.d(TAG,"load frame Ad, param invalid ");
            if(mFrameAdListener != null) {
                mFrameAdListener.onAdCompletion(mAdType);
            }
            return;
        }

        QAdLog.d(TAG,"load frame Ad, vid: " + mQAdVideoInfo.getVid() + " cid: " + mQAdVideoInfo.getCid() + ", uin: " + mQAdUserInfo.getUin() + ", isVip: " + mQAdUserInfo.isVip());

        initController();
        QAdRequestInfo requestInfo = initAdRequestInfo(mQAdLiveCornerInfoFromM3u8, mQAdVideoInfo, mDefinition,
                mQAdUserInfo);

        QAdLiveCornerController controller = getController();
        // If the controller could not be created or the request came back null, load returns
        // without any listener callback.
        if(controller != null && requestInfo != null) {
            QAdLog.i(TAG, "controller call doLoad to load ad");
            controller.doLoad(mDispView, requestInfo);
        }
    }

    @Override
    public void onEvent(int state, int ext1, int ext2, String msg, Object param) {
        // Events that arrive before the first successful load (no controller yet) or after release
        // are logged and dropped.
        QAdLiveCornerController controller = getController();
        if(controller == null) {
            QAdLog.e(TAG, "onPlayerStateChange, adview is null");
            return;
        }

        // States 3, 14 and 15 resume the ad. States 4, 5, 6, 7 and 10003 only send the close
        // notification. State 1 starts the ad and state 2 pauses it. Every other state is ignored.
        switch (state) {
            case 3:
            case 14:
            case 15:{
                QAdLog.i(TAG, "onPlayerStateChange, resume, state: " + state);
                controller.resumeAd();
            }
            break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 10003: {
                //让角标消失 这个广告
                QAdLog.i(TAG, "onPlayerStateChange, stop, state: " + state);
                onClose(null);
            }
                break;
            case 1:{
                QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Start_Play");
                controller.startAd();
            }
            break;
            case 2:{
                QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Pause");
                controller.pauseAd();
            }
            break;
            default:
            break;
        }
    }

    @Override
    public void setFrameAdListener(IFrameAdListener adListener) {
        mFrameAdListener = adListener;
    }
    /*******************************************************IQAdFrameAd方法在此类中的实现 end***************************************************/

}
