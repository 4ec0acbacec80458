/*
 * Abstract FrameLayout base for rich-media ad views. Subclasses implement URL loading, JavaScript
 * injection, touch handling and the host's lifecycle callbacks. This class holds the context and
 * an optional AdCoreRichMediaAdView, and it owns a mute toggle. The isMute flag records what this
 * view last did to the system music stream. Detaching from the window calls unmute, so a removed
 * view does not leave that stream muted.
 */
package com.tencent.qqlive.qadcore.plugin;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Rich Media View Controller.
 *
 */
abstract public class AdCoreBaseMraidAdView extends FrameLayout {

    private static final String TAG = "BaseMraidAdView";

    protected Context mContext;
    protected AdCoreRichMediaAdView mRichMediaAdView;

    /**
     * mRichMediaAdView不保证一定不为null
     */
    public AdCoreBaseMraidAdView(Context context) {
        // Delegates with a null rich-media view, which setRichMediaAdView can supply later.
        this(context, null);
    }

    public AdCoreBaseMraidAdView(Context context, AdCoreRichMediaAdView richMediaAdView) {
        super(context);
        mContext = context;
        mRichMediaAdView = richMediaAdView;
    }

    public void setRichMediaAdView(AdCoreRichMediaAdView mRichMediaAdView) {
        this.mRichMediaAdView = mRichMediaAdView;
    }

    public abstract void destroy();

    /**
     * 清除webview，webclient等资源，由宿主调用
     */
    public abstract void stop();

    public abstract void onVideoDurationChanged(int currTime);

    public abstract void onVideoClosed();

    public abstract void onLandingPageClosed();

    public abstract void loadRichAdUrl(String url);

    public abstract boolean onTouchEvent(View view, MotionEvent mv);

    public abstract void injectJavaScript(String paramString);

    /**
     * 前后台切换
     * @param activeType
     */
    public abstract void onApplicationBecomeActive(Enum<ActiveType> activeType);
    public abstract void onApplicationResignActive(Enum<ActiveType> activeType);

    /**
     * 网络状态改变
     * @param status 改变后的网络状态
     */
    public void onNetworkStatusChange(String status) {
        // do nothing
    }

    /**
     * Mutes only when this view has not already muted, so repeated calls are no-ops. The flag is
     * set before AudioManager is called. STREAM_MUSIC is a device-wide stream, so other audio
     * stays silent until unmute runs.
     */
    public void mute() {
        QAdLog.d(TAG, "mute, isMute: " + isMute);
        if(mContext != null && !isMute) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            isMute = true;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    /**
     * Reverses mute only if this instance muted the stream, so a view that never muted leaves it
     * untouched. Nothing happens while mContext is null.
     */
    public void unmute() {
        QAdLog.d(TAG, "unmute, isMute: " + isMute);
        if(mContext != null && isMute) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            isMute = false;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    public boolean isMute() {
        return isMute;
    }

    private boolean isMute =false;

    public enum ActiveType {
        BACKGROUND,
        SCREEN_LOCK,
        SCREEN_LIGTH,
        LANDING_PAGE;
        ActiveType(){}
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QAdLog.d(TAG, "onDetachedFromWindow, unmute.");
        unmute();
    }
}
