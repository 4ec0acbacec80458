/*
 * Implements the ad-manager interface as a delegate: every ITVKAdManager call is forwarded
 * unchanged to mAdManager, the manager currently selected. The constructor keeps its arguments and
 * builds a first manager through TVKAdFactory with isEnable true. On event 10005, onEvent reads
 * the ad_close config from the event's video info. It then points mAdManager at one of two lazily
 * created, cached managers before forwarding the event. logContext only rebuilds the tag written
 * in those switch logs.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.ad.api.ITVKAdCommons;
import com.tencent.qqlive.tvkplayer.ad.api.ITVKAdListener;
import com.tencent.qqlive.tvkplayer.ad.api.ITVKAdManager;
import com.tencent.qqlive.tvkplayer.ad.api.TVKAdFactory;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.ITVKPlayerLogged;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.TVKPlayerLogContext;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;

public class TVKAdManage implements ITVKAdManager, ITVKPlayerLogged {
    /**
     * Construction arguments are kept so that onEvent can later build the other manager with the
     * same context, view, listener and looper.
     */
    private Context                  context;
    private ITVKVideoViewBase        view;
    private ITVKAdListener           listener;
    private Looper                   looper;
    /**
     * Target of every forwarded call, always either mRealAdManager or mNoAdManager, and never null
     * once the constructor has run.
     */
    private ITVKAdManager            mAdManager;
    private ITVKAdManager            mRealAdManager;
    /**
     * Stays null until the first open event that has ad_close set, and is reused after that.
     */
    private ITVKAdManager            mNoAdManager;
    /**
     * Log tag, replaced by logContext with a tag specific to the play task.
     */
    private String mTAG = "TVKPlayer-AD[TVKAdManager.java]";

    /**
     * 构造函数
     *
     * @param context        应用上下文
     * @param listener       广告事件回调
     * @param view           视频播放视图
     * @param looper         消息处理数据的线程
     *
     */
    public TVKAdManage(
            Context context,
            ITVKVideoViewBase view,
            ITVKAdListener listener,
            Looper looper) {
        this.context = context;
        this.view = view;
        this.listener = listener;
        this.looper = looper;

        // Built eagerly so that calls made before any open event still have a target.
        this.mRealAdManager = TVKAdFactory.createAdManager(context, view, listener, looper, true);
        this.mAdManager = this.mRealAdManager;

    }



    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        // Forwarded to whichever manager was selected last; state passed to one manager, such as
        // user or video info, is not copied to the other when onEvent switches.
        mAdManager.updateUserInfo(userInfo);
    }

    @Override
    public void updateVideoInfo(TVKPlayerVideoInfo videoInfo) {
        mAdManager.updateVideoInfo(videoInfo);
    }

    @Override
    public void updateDefinition(String definition) {
        mAdManager.updateDefinition(definition);
    }

    @Override
    public void updatePlayerView(ITVKVideoViewBase videoViewBase) {
        mAdManager.updatePlayerView(videoViewBase);
    }

    @Override
    public ITVKAdCommons.AdResult startAd() {
        return mAdManager.startAd();
    }

    @Override
    public boolean pauseAd() {
        return mAdManager.pauseAd();
    }

    @Override
    public void closeAd(int seekPos) {
        mAdManager.closeAd(seekPos);
    }

    @Override
    public boolean skipAd(int seekPos) {
        return mAdManager.skipAd(seekPos);
    }

    @Override
    public void release() {
        // Releases only the manager selected now; a manager that onEvent replaced earlier is not
        // released here.
        mAdManager.release();
    }

    @Override
    public void setOutputMute(boolean isOutputMute) {
        mAdManager.setOutputMute(isOutputMute);
    }

    @Override
    public void setAudioGainRatio(float gainRatio) {
        mAdManager.setAudioGainRatio(gainRatio);
    }

    @Override
    public boolean onTouchEvent(View view,  MotionEvent motionEvent) {
        return mAdManager.onTouchEvent(view, motionEvent);
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return mAdManager.onKeyEvent(keyEvent);
    }

    @Override
    public void onRealTimeInfoChange(int infoKey, Object infoValue) {
        mAdManager.onRealTimeInfoChange(infoKey, infoValue);
    }

    @Override
    public boolean isLandingViewPresent() {
        return mAdManager.isLandingViewPresent();
    }

    @Override
    public void removeLandingView() {
        mAdManager.removeLandingView();
    }

    @Override
    public long getRemainTime(int type) {
        return mAdManager.getRemainTime(type);
    }

    @Override
    public long getCurrentPosition() {
        return mAdManager.getCurrentPosition();
    }

    @Override
    public int getAdState() {
        return mAdManager.getAdState();
    }

    @Override
    public int getAdType() {
        return mAdManager.getAdType();
    }

    @Override
    public boolean isPausing() {
        return mAdManager.isPausing();
    }

    @Override
    public boolean isPlaying() {
        return mAdManager.isPlaying();
    }

    @Override
    public boolean isRunning() {
        return mAdManager.isRunning();
    }

    @Override
    public boolean isContinuePlaying() {
        return mAdManager.isContinuePlaying();
    }

    @Override
    public void onEvent(int viewEvent, int playType, int eventType1, String eventType2, Object obj) {

        // 打开媒体时根据配置切换有广告/无广告管理器
        if (viewEvent == 10005) {
            // For this event obj must be a non-null OpenMediaParam; any other type fails the cast,
            // and null fails on the field read below.
            TVKEventParams.OpenMediaParam openMediaParam = (TVKEventParams.OpenMediaParam) obj;
            boolean isClose = false;
            TVKPlayerVideoInfo playerVideoInfo = openMediaParam.mPlayerVideoInfo;
            if (playerVideoInfo != null) {
                // The default argument is "false", so only a value equal to "true" ignoring case
                // selects the no-ad manager; for example, "TRUE" gives isClose true and "yes"
                // leaves it false.
                if ("true".equalsIgnoreCase(
                        playerVideoInfo.getConfigMapValue("ad_close", "false"))) {
                    isClose = true;
                }
            }
            if (isClose) {//配置了关闭广告
                // Each instance is cached, so switching back and forth across many opens creates
                // at most one manager of each kind.
                if (mNoAdManager == null) {
                    TVKLogUtil.i(mTAG, "create NoAdManager");
                    this.mNoAdManager =
                            TVKAdFactory.createAdManager(context, view, listener, looper, false);
                }
                this.mAdManager = mNoAdManager;
            } else {
                if (mRealAdManager == null) {
                    TVKLogUtil.i(mTAG, "create RealAdManager");
                    this.mRealAdManager =
                            TVKAdFactory.createAdManager(context, view, listener, looper, true);
                }
                this.mAdManager = mRealAdManager;
            }

        }
        // Runs after the switch so that the open event itself reaches the newly selected manager;
        // every other event goes to the current one.
        mAdManager.onEvent(viewEvent, playType, eventType1, eventType2, obj);
    }

    @Override
    public void logContext(TVKPlayerLogContext logContext) {
        // The tag combines the prefix, lifecycle id and play task id, so logs from separate plays
        // can be told apart.
        mTAG = TVKPlayerLogContext.commonPlayerTag(
                logContext.tagPrefix(), logContext.lifeCycleId(), logContext.playTaskId(), "TVKAdManager"
        );
    }
}
