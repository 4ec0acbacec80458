/*
 * Abstract FrameLayout base for anchor ad views. It holds three things: a context, the player view
 * it belongs to, and an event listener that the calling SDK sets. attachTo records the player
 * parent and may swap the context for the Activity of that parent's root view, falling back to the
 * application context. The lifecycle methods and the QAdSuperCornerListener callbacks do nothing
 * here, so subclasses override only what they need. Subclasses must also supply setData.
 */
package com.tencent.qqlive.mediaad.view.anchor.baseview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.QAdView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 *@Description 自定义View的基类
 */
public abstract class QAdAnchorBaseView  extends FrameLayout implements QAdView, QAdSuperCornerListener {

    private static final String TAG = "QAdCornerBaseView";
    /**
     * Starts as the constructor's context and may be replaced in attachTo by an Activity context
     * taken from the player view's root.
     */
    protected Context mContext;
    //插件中的View的父view
    protected ViewGroup mMediaPlayerView;
    /**
     * Callbacks the SDK implements to hear about ad events; QAdCornerBaseView passes onCornerClick
     * the raw screen coordinates of a finger-down.
     */
    public interface QAdAnchorViewEventListener{
        void onAdComplete();//广告完成
        void onAdExposure();//广告曝光
        void onAdShow();//广告显示
        void onAdHide();//广告隐藏
        void onAdPlay();//广告开始播放
        void onCloseClick();//点击关闭按钮
        void onCornerClick(int xRelative,int yRelative); //用户点击屏幕的回调，传入点击位置的x、y坐标
    }



    //由调用层SDK实现相应接口
    protected volatile QAdAnchorViewEventListener mQAdAnchorViewEventListener;

    /**
     * Callers read this once into a local, so the null check and the call use the same value even
     * if setEventListener runs meanwhile.
     */
    protected QAdAnchorViewEventListener getQAdAnchorViewEventListener(){
        return mQAdAnchorViewEventListener;
    }

    public QAdAnchorBaseView(Context context) {
        this(context,null);
    }

    public QAdAnchorBaseView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors end here, so mContext is set however the view is built.
     */
    public QAdAnchorBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 设置 QAdAnchorBaseView 类中的 Data
     * @param data 广告数据
     */
    public abstract void setData(final QAdAnchorInfo data);

    /**
     * Records the parent and refreshes the context; it does not add this view to the parent, which
     * QAdCornerBaseView.addCornerView does.
     */
    public void attachTo(ViewGroup mediaPlayerView){
        if(mediaPlayerView == null)
        {
            return;
        }
        // Returns early only while this view is already a child of the parent stored before, so a
        // changed parent is still recorded.
        if(mMediaPlayerView != null && getParent() == mMediaPlayerView){
            // in attached status, don't attach repeatedly
            return;
        }
        mMediaPlayerView = mediaPlayerView;
        modifyContext(mediaPlayerView);
    }

    /**
     * 根据当前ViewGroup对象修改当前Context对象
     * @param mediaPlayerView 播放器View
     */
    private void modifyContext(ViewGroup mediaPlayerView) {
        // prefer the activity the player view is attached to
        if(mediaPlayerView != null && mediaPlayerView.getRootView() != null){
            Context context = mediaPlayerView.getRootView().getContext();
            // Only an Activity context replaces mContext; any other context type keeps the one
            // from the constructor.
            if (context instanceof Activity){
                mContext = context;
            }
        }
        // Reached only when no context exists at all, so the application context is a last resort
        // and the error is logged.
        if(null == mContext){
            mContext = QADUtilsConfig.getAppContext();//拿applicationContext
            QAdLog.e(TAG,"attachTo: get view attached activity failed");
        }
    }

    /**
     * 通过设置视图事件监听器，获取到广告事件
     * @param listener 视图事件监听器
     */
    public void setEventListener(QAdAnchorViewEventListener listener) {
        // The field is volatile, so a listener set on one thread is seen by the thread that later
        // fires callbacks.
        mQAdAnchorViewEventListener = listener;
    }

    /**
     * Lifecycle hooks are empty here; QAdCornerBaseView overrides start, pause, resume and close.
     */
    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void close() {
    }

    /**
     * Empty QAdSuperCornerListener callbacks; subclasses override the ones they forward.
     */
    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSurfaceTextureDestroyed(View view) {

    }

    @Override
    public void onError(View view) {

    }

    @Override
    public void onCompletion(View view) {

    }
}
