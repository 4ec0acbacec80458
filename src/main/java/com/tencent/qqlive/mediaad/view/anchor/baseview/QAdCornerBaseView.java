/*
 * Corner ad view that builds its own content inside a full-size inner container. setData must run
 * first to store the QAdCornerPlayerInfo, because attachTo builds nothing without it. Once the
 * info is set, attachTo calls initView, which adds the player view, then the mask view on top of
 * it. It then places the container with subclass-supplied layout params and adds this view to the
 * media player view. Player, mask and touch events are forwarded to the SDK listener. start,
 * resume and pause drive the player view, and close releases the player info and its bitmap.
 */
package com.tencent.qqlive.mediaad.view.anchor.baseview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.controller.QAdViewFactory;
import com.tencent.qqlive.mediaad.data.QAdAnchorCornerInfo;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskBaseView;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskView;
import com.tencent.qqlive.mediaad.view.anchor.MediaPlayer.QAdBasePlayerView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.manager.QAdPlayerManager;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 *@Description 角标广告View的基类
 */
public abstract class QAdCornerBaseView extends QAdAnchorBaseView
        implements QAdMaskBaseView.QAdCornerMarkClickListener, QAdPlayerManager.QAPlayManagerListener {

    private static final String TAG = "QAdLiveSuperCornerView";
    /**
     * Only child of this view; it holds the player and mask stacked full-size and is positioned by
     * generateCornerViewLayoutParams.
     */
    protected FrameLayout mCornerContainView;
    private QAdMaskBaseView mQAdMaskBaseView;//遮罩（Mask）
    protected QAdBasePlayerView mQAdBasePlayerView;//播放器
    protected QAdCornerPlayerInfo mPlayerInfo;//播放信息

    public QAdCornerBaseView(Context context) {
        super(context);
        // mContext here is still the constructor's context, since attachTo has not run yet.
        mCornerContainView = new FrameLayout(mContext);
    }

    /**
     * Player manager result callbacks are ignored; addPlayerView checks the returned view for null
     * instead.
     */
    @Override
    public void onCreateViewSuccess(QAdBasePlayerView basePlayerView) {
    }

    @Override
    public void onCreateViewError() {
    }

    /**
     * Close clicks from the mask reach the SDK listener, if one is set.
     */
    @Override
    public void onCloseClick() {
        QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
        if (null != listener){
            listener.onCloseClick();
        }
    }

    @Override
    public void setData(QAdAnchorInfo data) {
        // Any other QAdAnchorInfo type, or null, is ignored and keeps the previous mPlayerInfo.
        if(null != data && data instanceof QAdAnchorCornerInfo) {
            QAdAnchorCornerInfo cornerInfo = (QAdAnchorCornerInfo)data;
            mPlayerInfo = cornerInfo.adCornerPlayerInfo;
        }
    }

    /**
     * 插入Mask界面
     */
    protected void addMaskView(){
        // The factory's mask is preferred, and a plain QAdMaskView is built only when the factory
        // returns null.
        if (null != mContext && null != mPlayerInfo){
            mQAdMaskBaseView = QAdViewFactory.createQAdMaskView(mContext);
            if(null == mQAdMaskBaseView){
                mQAdMaskBaseView = new QAdMaskView(mContext);
            }
            ((QAdMaskView) mQAdMaskBaseView).setData(mPlayerInfo);
        }
        // initView calls this after addPlayerView, so the mask is the later child and FrameLayout
        // draws it above the player.
        if(null != mCornerContainView && null != mMediaPlayerView && null != mQAdMaskBaseView){
            FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mCornerContainView.addView(mQAdMaskBaseView,params);
            mQAdMaskBaseView.setQAdCornerMarkClickListener(this);
            QAdLog.d(TAG,"addMarkView done");
        }else {
            QAdLog.w(TAG,"addMarkView fail");
        }
    }

    /**
     * 插入页面图片、视频播放界面
     */
    protected void addPlayerView(){
        // A new manager is made on each call; it only creates the player view and reports back to
        // this class.
        QAdPlayerManager playerManager = new QAdPlayerManager(mContext);
        if(null != mPlayerInfo) {
            playerManager.setQAPlayManagerListener(this);
            // When this returns null, nothing is added, no play starts and onAdPlay is not sent.
            mQAdBasePlayerView = playerManager.createPlayerView(mPlayerInfo);
            if(null != mCornerContainView && null != mQAdBasePlayerView){
                FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mCornerContainView.addView(mQAdBasePlayerView,params);
                mQAdBasePlayerView.setListener(this);
                mQAdBasePlayerView.setQAdCornerPlayerInfo(mPlayerInfo);
                // Playback starts before the listener hears onAdPlay.
                mQAdBasePlayerView.playAd();
                // The listener is captured once here, so the touch handler keeps this one even if
                // setEventListener is called later.
                final QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
                if(null != qAdAnchorViewEventListener) {
                    qAdAnchorViewEventListener.onAdPlay();//广告开始播放
                }
                mQAdBasePlayerView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (null != qAdAnchorViewEventListener) {
                            // The click flag is read from mPlayerInfo on every touch, not once at
                            // setup.
                            boolean enableClick = mPlayerInfo.isEnableClick(); // 是否支持点击
                            if (enableClick) {
                                int action = event.getAction(); // 侦听的动作（手指操作的动作）
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN://当手指按下的时候
                                        // getRawX and getRawY give screen coordinates, not
                                        // coordinates relative to the view.
                                        int x = (int) event.getRawX();
                                        int y = (int) event.getRawY();
                                        qAdAnchorViewEventListener.onCornerClick(x, y);
                                        // Consuming the down event reports one click per press;
                                        // the other actions return false.
                                        return true;
                                    default:
                                        break;
                                }
                            }
                        }
                        return false;
                    }
                });

            }
        }

    }

    /**
     * Runs after the player and mask are in the container, so the whole built content is placed at
     * once.
     */
    protected void addCornerView() {
        if (null != mMediaPlayerView && null != mCornerContainView && null != mPlayerInfo) {
            FrameLayout.LayoutParams params = generateCornerViewLayoutParams();
            // A null result from the subclass means no corner view should be shown, so nothing is
            // added.
            if (null == params){
                return;
            }
            // Clearing first leaves the container as the only child, even if this runs again.
            this.removeAllViews();
            this.addView(mCornerContainView,params);
            // This view fills the player view, while the container inside it is placed by the
            // subclass params.
            FrameLayout.LayoutParams params2 =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMediaPlayerView.addView(this, params2);
        } else {
            QAdLog.w(TAG,"addCornerView fail");
        }
    }

    /**
     * 生成角标view的LayoutParams
     * @return 角标view的LayoutParams，为null时不添加角标view
     */
    protected abstract FrameLayout.LayoutParams generateCornerViewLayoutParams();

    /**
     * 移除view
     */
    protected void removeAdView(){

    }

    /**
     * 视图依附
     * @param mediaPlayerView 播放器View
     */
    @Override
    public void attachTo(ViewGroup mediaPlayerView){
        // Unless this view is already attached to this parent, initView runs whenever info and
        // context are set, even when the base method returned early.
        if (null != mediaPlayerView && getParent() == mediaPlayerView) {
            // For example, a second attachTo with the same parent stops here, so the player and
            // mask are not built twice.
            QAdLog.w(TAG,"attachTo skipped: already attached to this parent");
            return;
        }
        super.attachTo(mediaPlayerView);
        // Needs setData first; after close, mPlayerInfo is null, so this branch no longer runs.
        if (!(null==mPlayerInfo) && !(null==mContext)) {
            initView();
        }else {
            QAdLog.w(TAG,"attachTo fail: playInfo or context is null");
        }
    }

    /**
     * 初始化
     */
    private void initView(){
        // Order matters: the player goes in first, the mask over it, and then the finished
        // container is placed.
        addPlayerView();
        addMaskView();
        addCornerView();
        // Makes this view focusable and asks for focus once it is in the player view.
        setFocusable(true);
        requestFocus();
    }

    /**
     * start only resumes, and only when a context exists.
     */
    public void start() {
        QAdLog.d(TAG,"start");
        if(null != mContext && null != getContext()) {
            resume();
        }
    }

    public void resume() {
        QAdLog.d(TAG,"resume");
        // Does nothing before initView has built the player, or after close has cleared
        // mPlayerInfo.
        if (null==mPlayerInfo || null==mQAdBasePlayerView){
            return;
        }
        mQAdBasePlayerView.resumeAd();
    }

    public void pause() {
        QAdLog.d(TAG,"pause");
        // Only the player view is checked, so pause still reaches the player after close.
        if (null==mQAdBasePlayerView){
            return;
        }
        mQAdBasePlayerView.pauseAd();
    }

    /**
     * Views are removed first, then the player info is released.
     */
    public void close() {
        //1.视图移除
        removeAdView();
        //2.释放内存
        doDestory();
    }

    //释放内存
    private void doDestory(){
        // Everything is inside this check, so a second close does nothing once mPlayerInfo is
        // null.
        if(null != mPlayerInfo){
            if(mPlayerInfo.getBitmap() != null){
                // The bitmap becomes unusable after recycle; the info is dropped right after so it
                // is not drawn again.
                mPlayerInfo.getBitmap().recycle();
            }
            mPlayerInfo = null;
            QAdLog.d(TAG,"SuperCornerAd has destoryed");
            if(mQAdMaskBaseView != null){
                // Detaching the listener stops later mask clicks from reaching this closed view.
                mQAdMaskBaseView.setQAdCornerMarkClickListener(null);
            }
        }
    }

    /**
     * Player completion is forwarded as onAdComplete.
     */
    @Override
    public void onCompletion(View view) {
        QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if(null != qAdAnchorViewEventListener){
            QAdLog.d(TAG,"onCompletion");
            qAdAnchorViewEventListener.onAdComplete();
        }
    }

    /**
     * onShow and onHide are forwarded as onAdShow and onAdHide, if a listener is set.
     */
    @Override
    public void onShow() {
        QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if(null != qAdAnchorViewEventListener){
            QAdLog.d(TAG,"onShow");
            qAdAnchorViewEventListener.onAdShow();
        }
    }

    @Override
    public void onHide() {
        QAdAnchorViewEventListener qAdAnchorViewEventListener = getQAdAnchorViewEventListener();
        if(null != qAdAnchorViewEventListener){
            qAdAnchorViewEventListener.onAdHide();
        }
    }

}
