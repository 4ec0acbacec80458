/*
 * Coordinates the video ads inserted around a host player. The host pushes user info, video info,
 * definition, mute state and the player view, which are cached and forwarded to the frame ad
 * manager and to the active video ad impl. Player events arrive through onPlayerEvent and onEvent,
 * which first hand them to the frame manager. They then create a pre-roll, mid-roll or post-roll
 * impl, preload the next pre-roll, or release. Only one impl is held at a time, and it calls back
 * onVideoAdFinish to free the slot. Mutating methods synchronize on this object, while several
 * getters read the volatile impl field once into a local.
 */
package com.tencent.qqlive.playerinterface;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.impl.QAdBaseVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdFrameAdManager;
import com.tencent.qqlive.mediaad.impl.QAdMgrListenerEventHandler;
import com.tencent.qqlive.mediaad.impl.QAdMidVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdPostVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdPreVideoDataPreloader;
import com.tencent.qqlive.mediaad.impl.QAdPreVideoImpl;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.QAdUtils;

import java.util.Map;

/**
 * Acts as the listener for both the frame ad manager and each video ad impl, and forwards their
 * events to the host listener held in the inherited mQAdMgrListener.
 */
public class QAdManager extends QAdMgrListenerEventHandler implements QAdBaseVideoImpl.IVideoAdFinishListener {
    private static final String TAG = QAdPlayerUtils.getTag(QAdManager.class.getSimpleName());
    private volatile ViewGroup mDisplayView;
    private QAdFrameAdManager mQAdFrameAgManager;
    /**
     * Set once when the next episode's pre-roll data is preloaded and never reset here, so at most
     * one preload happens per manager.
     */
    private volatile boolean mHasPreloadDataOfPreVideoAd = false;
    /**
     * Set when a post-roll is created or the main video completes; once set, no post-roll is
     * created.
     */
    private volatile boolean mHasHandledPostVideoAd = false;
    private volatile QAdVideoInfo mQAdVideoInfo;
    private volatile QAdUserInfo mQAdUserInfo;
    /**
     * The single active video ad. The pre, mid and post handlers create a new one only while this
     * is null, and onVideoAdFinish sets it back to null.
     */
    private volatile QAdBaseVideoImpl mQAdBaseVideoImpl;
    private volatile String mDefinition;
    /**
     * Cached so that an impl created later starts with the host's current mute state.
     */
    private volatile boolean mIsOutputMute = false;
    /**
     * Window in milliseconds before the playable end of the video inside which the next pre-roll
     * is preloaded.
     */
    private long mPreloadAdTimeout;
    /**
     * Window in milliseconds before the playable end inside which a post-roll is requested.
     */
    private long mGetPostRollAdTime;
    /**
     * Starts as the constructor's context, may be replaced by an Activity context on the UI
     * thread, and is set to null by release.
     */
    private volatile Context mContext;

    public QAdManager(Context context, ViewGroup playerView) {
        this.mContext = context;
        this.mDisplayView = playerView;
        this.mQAdFrameAgManager = new QAdFrameAdManager(this.mContext);
        // The config interval is in seconds, and 1000L makes the product a long; for example, 10
        // becomes 10000 ms.
        this.mPreloadAdTimeout = QAdInsideConfigHelper.getPrerollPreloadAdInterval() * 1000L;
        QAdLog.i(TAG, "create QAdManager, mPreloadAdTimeout = " + this.mPreloadAdTimeout + ", mContext = " + QADUtil.getClassName(this.mContext) + ", mDisplayView = " + QADUtil.getClassName(this.mDisplayView));
        this.mGetPostRollAdTime = QAdInsideConfigHelper.getPostrollLoadAdInterval() * 1000L;
        // Runs asynchronously, so code that runs before the UI task still sees the original
        // context.
        generateActivityContextOnUiThread(context, playerView);
    }

    /**
     * Switches to the resolved context only when it is an Activity. It locks the manager so the
     * switch cannot interleave with a handler that is creating an impl, and it pushes the context
     * into the frame manager and any current impl.
     */
    private void generateActivityContextOnUiThread(Context context, ViewGroup displayView) {
        QAdUtils.execTaskOnUiThread(new Runnable() {
            public void run() {
                Context activityContext = QAdPlayerUtils.getActivityOrApplicationContext(context, displayView);
                if (activityContext instanceof Activity) {
                    QAdLog.i(QAdManager.TAG, "generateActivityContextOnUiThread");
                    synchronized (QAdManager.this) {
                        QAdManager.this.mContext = activityContext;
                        QAdManager.this.mQAdFrameAgManager.updateContext(activityContext);
                        QAdBaseVideoImpl impl = QAdManager.this.mQAdBaseVideoImpl;
                        if (impl != null) {
                            QAdLog.i(QAdManager.TAG, "generateActivityContextOnUiThread, " + impl.getClass().getSimpleName());
                            impl.updateContext(QAdManager.this.mContext);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the host listener and registers this manager with the frame manager, so frame ad
     * events also pass through this handler.
     */
    public synchronized void setQAdMgrListener(IQAdMgrListener qAdMgrListener) {
        this.mQAdMgrListener = qAdMgrListener;
        this.mQAdFrameAgManager.setQAdMgrListener(this);
    }

    public static void setQAdMediaPlayerCreator(IQAdMediaPlayerCreator qAdMediaPlayerCreator) {
        QAdPlayerUtils.setQAdMediaPlayerCreator(qAdMediaPlayerCreator);
    }

    /**
     * Caching the user info lets impls created later receive it in the handle methods; an impl
     * that already exists is updated directly.
     */
    public synchronized void updateUserInfo(QAdUserInfo qAdUserInfo) {
        QAdLog.i(TAG, "updateUserInfo");
        this.mQAdUserInfo = qAdUserInfo;
        this.mQAdFrameAgManager.updateUserInfo(qAdUserInfo);
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.updateUserInfo(qAdUserInfo);
        }
    }

    /**
     * Same cache-and-forward pattern as updateUserInfo; the cached video info also drives the
     * end-of-video windows in the preload and post-roll checks.
     */
    public synchronized void updateVideoInfo(QAdVideoInfo qAdVideoInfo) {
        this.mQAdVideoInfo = qAdVideoInfo;
        QAdLog.i(TAG, "updateVideoInfo, " + (qAdVideoInfo != null ? qAdVideoInfo.toString() : ""));
        this.mQAdFrameAgManager.updateVideoInfo(qAdVideoInfo);
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.updateVideoInfo(qAdVideoInfo);
        }
    }

    public synchronized void updateDefinition(String definition) {
        QAdLog.i(TAG, "updateDefinition, lastDef = " + this.mDefinition + ", curDef = " + definition);
        this.mDefinition = definition;
        this.mQAdFrameAgManager.updateDefinition(definition);
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.updateDefinition(definition);
        }
    }

    public void updateFrameAdViewGroup(ViewGroup viewGroup) {
        QAdLog.i(TAG, "updateFrameAdViewGroup, viewGroup = " + viewGroup);
        this.mQAdFrameAgManager.updateFrameAdViewGroup(viewGroup);
    }

    /**
     * Copies only mid and staGuid into the device info singleton; the static fields of
     * QAdCommonInfo are not read here.
     */
    public void setConfigInfo(QAdCommonInfo qAdCommonInfo) {
        QAdDeviceInfoManager.getInstance().setMid(qAdCommonInfo.getMid());
        QAdDeviceInfoManager.getInstance().setGuid(qAdCommonInfo.getStaGuid());
    }

    /**
     * Later impls are built with this view; a running impl is moved to it.
     */
    public synchronized void updatePlayerView(ViewGroup viewGroup) {
        this.mDisplayView = viewGroup;
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.updatePlayerView(this.mDisplayView);
        }
    }

    /**
     * Returns false when no video ad is active.
     */
    public synchronized boolean startAd() {
        if (this.mQAdBaseVideoImpl != null) {
            return this.mQAdBaseVideoImpl.startAd();
        }
        return false;
    }

    public synchronized boolean pauseAd() {
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.pauseAd();
        }
        return false;
    }

    public synchronized void closeAd(int adType) {
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.closeAd(adType);
        }
    }

    public synchronized boolean skipAd(int adType) {
        if (this.mQAdBaseVideoImpl != null) {
            return this.mQAdBaseVideoImpl.skipAd(adType);
        }
        return false;
    }

    /**
     * The mute value is cached even when no impl exists; the method returns false in that case.
     */
    public synchronized boolean setOutputMute(boolean isOutputMute) {
        this.mIsOutputMute = isOutputMute;
        if (this.mQAdBaseVideoImpl != null) {
            return this.mQAdBaseVideoImpl.setOutputMute(isOutputMute);
        }
        return false;
    }

    /**
     * The volatile field is read once into a local, so the null check and the call use the same
     * instance even if onVideoAdFinish clears the field at the same time.
     */
    public void setAudioGainRatio(float gain) {
        QAdBaseVideoImpl impl = this.mQAdBaseVideoImpl;
        if (impl != null) {
            impl.setAudioGainRatio(gain);
        }
    }

    public void setRealTimeStrategy(Map<String, Object> strategygMap) {
        QAdBaseVideoImpl impl = this.mQAdBaseVideoImpl;
        if (impl != null) {
            impl.setRealTimeStrategy(strategygMap);
        }
    }

    /**
     * The frame ad sees the touch first. If it consumes the touch, or no video ad exists, its
     * result is returned; otherwise the video ad decides.
     */
    public synchronized boolean onTouchEvent(View view, MotionEvent event) {
        boolean isHandleTouchEventOfFrameAd = this.mQAdFrameAgManager.onTouchEvent(view, event);
        if (isHandleTouchEventOfFrameAd || this.mQAdBaseVideoImpl == null) {
            return isHandleTouchEventOfFrameAd;
        }
        return this.mQAdBaseVideoImpl.onTouchEvent(view, event);
    }

    /**
     * Same precedence as onTouchEvent: the frame ad first, then the active video ad.
     */
    public synchronized boolean onKeyEvent(KeyEvent keyEvent) {
        boolean isReturn = this.mQAdFrameAgManager.onKeyEvent(keyEvent);
        if (isReturn || this.mQAdBaseVideoImpl == null) {
            return isReturn;
        }
        return this.mQAdBaseVideoImpl.onKeyEvent(keyEvent);
    }

    public void setEnableClick(boolean enableClick) {
        QAdBaseVideoImpl impl = this.mQAdBaseVideoImpl;
        if (impl != null) {
            impl.setEnableClick(enableClick);
        }
    }

    /**
     * Returns -1 when no video ad is active.
     */
    public long getRemainTime() {
        QAdBaseVideoImpl impl = this.mQAdBaseVideoImpl;
        if (impl != null) {
            return impl.getRemainTime();
        }
        return -1;
    }

    public long getAdCurrentPosition() {
        QAdBaseVideoImpl impl = this.mQAdBaseVideoImpl;
        if (impl != null) {
            return impl.getAdCurrentPosition();
        }
        return -1;
    }

    /**
     * With no active ad, returns a fresh default QAdStatus rather than null.
     */
    public QAdStatus getAdStatus() {
        QAdBaseVideoImpl impl = this.mQAdBaseVideoImpl;
        if (impl != null) {
            return impl.getAdStatus();
        }
        return new QAdStatus();
    }

    public boolean isContinuePlaying() {
        QAdBaseVideoImpl impl = this.mQAdBaseVideoImpl;
        if (impl != null) {
            return impl.isContinuePlaying();
        }
        return false;
    }

    public int getPlayerCountMode() {
        return 1;
    }

    public void onPlayerEvent(int what, int arg1, int arg2, String pid, Object extra) {
        onEvent(what, arg1, arg2, pid, extra);
    }

    /**
     * Every event reaches the frame manager first, whatever its code. Codes 4 and 6 release, 5
     * marks completion, 12 runs the preload and post-roll checks, 13 starts a pre-roll and 10008
     * starts a mid-roll. Any other code is ignored.
     */
    protected void onEvent(int what, int arg1, int arg2, String pid, Object extra) {
        this.mQAdFrameAgManager.onEvent(what, arg1, arg2, pid, extra);
        switch (what) {
            case 4:
            case 6:
                release();
                return;
            case 5:
                handleVideoComplete();
                return;
            case 12:
                // For code 12, extra must be a non-null Long holding the current playback position
                // in milliseconds.
                Long curTime = (Long) extra;
                handlePreLoadOfPreVideoAd(curTime.longValue());
                handlePostVideoAd(curTime.longValue());
                return;
            case 13:
                handlePreVideoAd();
                return;
            case 10008:
                handleMidVideoAd(extra);
                return;
            default:
                return;
        }
    }

    /**
     * A pre-roll is created only when no other video ad is active; otherwise the event is dropped.
     */
    private synchronized void handlePreVideoAd() {
        if (!isParamsValid()) {
            QAdLog.i(TAG, "handlePreVideoAd, params is not valid");
        } else if (this.mQAdBaseVideoImpl == null) {
            QAdLog.i(TAG, "handlePreVideoAd");
            QAdPreVideoImpl impl = new QAdPreVideoImpl(this.mContext, this.mDisplayView);
            // Cached state and both listeners are set before loadAd, so the impl has everything it
            // needs when it starts loading.
            impl.updateVideoInfo(this.mQAdVideoInfo);
            impl.updateUserInfo(this.mQAdUserInfo);
            impl.updateDefinition(this.mDefinition);
            impl.setOutputMute(this.mIsOutputMute);
            impl.setQAdMgrListener(this);
            impl.setVideoAdFinishListener(this);
            impl.loadAd();
            // Stored after loadAd; later events see this impl in the slot and do not create
            // another ad.
            this.mQAdBaseVideoImpl = impl;
        }
    }

    /**
     * Remaining time is duration minus current time minus skipEnd. Preload runs once, only when 0
     * < remaining <= mPreloadAdTimeout and a next vid exists. Example: duration 600000, current
     * 585000, skipEnd 5000 gives remaining 10000, which preloads with a 10000 ms window; at
     * current 584000 the remaining 11000 is outside the window.
     */
    private synchronized void handlePreLoadOfPreVideoAd(long curTime) {
        if (!isParamsValid()) {
            QAdLog.i(TAG, "handlePreLoadOfPreVideoAd, params is not valid");
        } else if (!(this.mHasPreloadDataOfPreVideoAd || this.mQAdVideoInfo.getVideoDuration() - curTime - this.mQAdVideoInfo.getSkipEndMilsec() <= 0 || this.mQAdVideoInfo.getVideoDuration() - curTime - this.mQAdVideoInfo.getSkipEndMilsec() > this.mPreloadAdTimeout || TextUtils.isEmpty(this.mQAdVideoInfo.getNextVid()))) {
            QAdLog.i(TAG, "handlePreLoadOfPreVideoAd, mPreloadAdTimeout = " + this.mPreloadAdTimeout);
            QAdPreVideoDataPreloader.preLoadNextAd(this.mQAdVideoInfo, this.mDefinition, this.mQAdUserInfo, this.mContext);
            this.mHasPreloadDataOfPreVideoAd = true;
        }
    }

    /**
     * Uses the same remaining-time window with mGetPostRollAdTime. It also requires that no
     * post-roll was handled, play type is not 1, 4 or 5, play mode is not "gaotie_LAN", and no
     * impl is active.
     */
    private synchronized void handlePostVideoAd(long curTime) {
        if (!isParamsValid()) {
            QAdLog.i(TAG, "handlePostVideoAd, params is not valid");
        } else if (!(this.mHasHandledPostVideoAd || this.mQAdVideoInfo.getVideoDuration() - curTime - this.mQAdVideoInfo.getSkipEndMilsec() <= 0 || this.mQAdVideoInfo.getVideoDuration() - curTime - this.mQAdVideoInfo.getSkipEndMilsec() > this.mGetPostRollAdTime || 1 == this.mQAdVideoInfo.getPlayType() || 4 == this.mQAdVideoInfo.getPlayType() || 5 == this.mQAdVideoInfo.getPlayType() || "gaotie_LAN".equals(this.mQAdVideoInfo.getPlayMode()) || this.mQAdBaseVideoImpl != null)) {
            QAdLog.i(TAG, "handlePostVideoAd, create new post ad");
            // Set before building the impl so that repeated code 12 events inside the window
            // cannot create a second post-roll.
            this.mHasHandledPostVideoAd = true;
            QAdPostVideoImpl impl = new QAdPostVideoImpl(this.mContext, this.mDisplayView);
            impl.updateVideoInfo(this.mQAdVideoInfo);
            impl.updateUserInfo(this.mQAdUserInfo);
            impl.updateDefinition(this.mDefinition);
            impl.setOutputMute(this.mIsOutputMute);
            impl.setQAdMgrListener(this);
            impl.setVideoAdFinishListener(this);
            impl.loadAd();
            this.mQAdBaseVideoImpl = impl;
        }
    }

    /**
     * Completion blocks any later post-roll creation, even if position events arrive inside the
     * window afterward.
     */
    private synchronized void handleVideoComplete() {
        this.mHasHandledPostVideoAd = true;
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.handleVideoComplete();
        }
    }

    /**
     * A mid-roll needs an AdAnchorItem in extra and an empty slot; if another ad is active, the
     * anchor is dropped, not queued.
     */
    private synchronized void handleMidVideoAd(Object extra) {
        QAdLog.i(TAG, "handleMidVideoAd");
        if (!isParamsValid()) {
            QAdLog.i(TAG, "handleMidVideoAd, params is not valid");
        } else if (!(extra instanceof AdAnchorItem)) {
            QAdLog.i(TAG, "handleMidVideoAd, params is not AdAnchorItem");
        } else if (this.mQAdBaseVideoImpl == null) {
            QAdLog.i(TAG, "handleMidVideoAd, create new mid impl");
            QAdMidVideoImpl impl = new QAdMidVideoImpl(this.mContext, this.mDisplayView);
            impl.updateVideoInfo(this.mQAdVideoInfo);
            impl.updateUserInfo(this.mQAdUserInfo);
            impl.updateDefinition(this.mDefinition);
            impl.setOutputMute(this.mIsOutputMute);
            impl.setQAdMgrListener(this);
            impl.setVideoAdFinishListener(this);
            impl.loadAd((AdAnchorItem) extra);
            this.mQAdBaseVideoImpl = impl;
        }
    }

    /**
     * All three values must be set, and because release nulls mContext, no new ad is created after
     * release.
     */
    private synchronized boolean isParamsValid() {
        return this.mQAdUserInfo != null && this.mQAdVideoInfo != null && this.mContext != null;
    }

    /**
     * Detaches this manager from the impl and the frame manager but keeps the impl reference; only
     * onVideoAdFinish clears the slot.
     */
    private synchronized void release() {
        QAdLog.i(TAG, "release");
        this.mContext = null;
        if (this.mQAdBaseVideoImpl != null) {
            this.mQAdBaseVideoImpl.setQAdMgrListener(null);
            this.mQAdBaseVideoImpl.setVideoAdFinishListener(null);
        }
        this.mQAdFrameAgManager.setQAdMgrListener(null);
    }

    /**
     * Type 4 also releases the manager. The slot is cleared for every type, so the next handler
     * can create a new ad.
     */
    public synchronized void onVideoAdFinish(int videoAdType) {
        QAdLog.i(TAG, "onVideoAdFinish, adType = " + videoAdType);
        if (videoAdType == 4) {
            release();
        }
        this.mQAdBaseVideoImpl = null;
    }
}
