/*
 * Runs a mid-roll video ad whose playback waits for a countdown. loadAd checks its inputs and
 * whether an ad may be shown, then hands the request and anchor to the mid-roll controller. When
 * the ad player reports prepared and countdown time remains, that time is used up in 200 ms ticks
 * posted through ThreadManager. Each tick updates an optional countdown view and the manager
 * listener. When the time runs out, the view and lifecycle callback are removed and
 * handleAdPlayerPrepared is entered again, which then goes to the base prepared handling if the
 * player is ready. An app-wide activity lifecycle callback pauses ticking when the hosting
 * activity stops and restarts it on resume.
 */
package com.tencent.qqlive.mediaad.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdMidrollController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.view.QAdCountView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.ThreadManager;

public class QAdMidVideoImpl extends QAdBaseVideoImpl {
    /**
     * Gates createAndAddCountDownView: while false, no QAdCountView is created and the countdown
     * reaches the outside only through mIQAdMgrListener.
     */
    private boolean                             mUseOwnMidAdCountDownView       = false;
    private QAdCountView                        mAdCountdownView                = null;
    private Application.ActivityLifecycleCallbacks  mActivityLifecycleCallback  = null;
    /**
     * Remaining countdown in milliseconds, from a config value in seconds (5 gives 5000). Each
     * tick takes 200 off. Nothing in this class restores it, so once it drops to zero or below,
     * later prepared events skip the countdown.
     */
    private long                                mMidPlayCountdownTimes          = QAdInsideConfigHelper.getMidrollCountDownDuration() * 1000L;
    /**
     * Read at the start of every tick: when true, the pending tick returns without posting
     * another, which is how the tick chain stops. Only startCountDown clears it.
     */
    private boolean                             mIsPausedCountdown              = false;
    /**
     * Set by the first tick that still has time left, so onMidAdCountDownStart and the view
     * creation happen once per instance.
     */
    private boolean                             mIsCountDownFirstStart          = false;
    public QAdMidVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        mQAdVideoController = new QAdMidrollController(context);
        mQAdVideoController.setAdListener(this);
    }


    /**
     * Always signals request begin first; if user info, video info or the anchor is missing, it
     * signals completion and returns without a request. Otherwise it marks status 1, pushes the
     * user config, and feeds the request and video duration to the monitor report before the
     * eligibility check, so that report is ready even when no ad is loaded.
     */
    public synchronized void loadAd(AdAnchorItem adAnchorItem) {
        notifyAdRequestBegin();
        if(mQAdUserInfo == null || mQAdVideoInfo == null || adAnchorItem == null) {
            QAdLog.i(TAG, "loadAd, params is null, mQAdUserInfo = " + mQAdUserInfo + ", mQAdVideoInfo = " + mQAdVideoInfo
                    + ", mDefinition = " + mDefinition);
            notifyAdComplete();
            return;
        }
        // 开始监控请求数据
        AdInsideVideoRequest adInsideVideoRequest = makeRequest();
        // 设置广告视频状态为正在请求广告
        mQAdVideoStatus = 1;
        // 设置覆盖层的向cgi请求广告相关参数
        QAdVideoHelper.setQAdConfig(mQAdUserInfo);
        mQAdVideoController.updateMonitorReport(adInsideVideoRequest, mQAdVideoInfo.getVideoDuration());

        ErrorCode errorCode = mQAdVideoController.checkShouldLoadAd(); //检查有无广告权益
        if (errorCode == null) {
            //有广告权益，继续请求广告
            QAdLog.i(TAG, "loadAd, ready to request");
            ((QAdMidrollController) mQAdVideoController).loadAd(adInsideVideoRequest, adAnchorItem);
        } else {
            //无广告权益
            QAdLog.i(TAG, "loadAd, not need to show ad");
            // The DP3 report gets the reason code before notifyFailed hands control back so the
            // content video can play.
            mQAdVideoController.reportDP3IfNotRequestAd(errorCode.getCode());
            //进行播放视频操作
            mQAdVideoController.notifyFailed(errorCode);
        }
    }

    @Override
    protected synchronized void handleAdPlayerPrepared(){
        // While countdown time remains, preparation only starts the countdown. The final tick
        // calls this method again with the time used up, and the second branch then passes the
        // event on.
        if (mMidPlayCountdownTimes > 0) {
            QAdLog.i(TAG, "handleAdPlayerPrepared, in subclass 1");
            // 开始广告倒计时
            startCountDown();
            // 注册广告生命周期监听器
            registerActivityLifecycleCallback();
            // 广告视频预制完成上报，插播视频不上报
        } else if (mMidPlayCountdownTimes <= 0 && mQAdPlayerManager.isReadyToPlay()) {
            // If the player is not ready at that point, nothing happens here and the base prepared
            // handling is not run.
            QAdLog.i(TAG, "handleAdPlayerPrepared, in subclass 2");
            super.handleAdPlayerPrepared();
        }
    }

    @Override
    public void release() {
        // Setting the pause flag makes any tick still posted return early. The view is then closed
        // and the lifecycle callback unregistered, so no later resume can restart the countdown.
        super.release();
        pauseCountDown();
        closeCountDownView();
        unregisterActivityLifecycleCallback();
    }

    @Override
    public int getAdType(){
        // Type code passed in every onMidAdCountDown* listener callback from this class.
        return 3;
    }

    @Override
    protected  AdInsideVideoRequest makeRequest() {
        return QAdVideoHelper.makeAdInsideVideoRequest(mQAdVideoInfo, mDefinition, mQAdUserInfo,
                mQAdVideoController.getRequestId(), 4, false);
    }

    @Override
    public synchronized void updatePlayerView(ViewGroup parentView) {
        QAdLog.i(TAG, "updatePlayerView");
        // The new parent is stored before the view is rebuilt so the view attaches to it. The old
        // view is closed first, so only one countdown view stays attached.
        mParentView = parentView;
        closeCountDownView();
        createAndAddCountDownView();
        super.updatePlayerView(parentView);
    }


    //开始倒计时
    private synchronized void startCountDown(){
        QAdLog.i(TAG, "startCountDown");
        mIsPausedCountdown = false;
        // Posts a single tick 200 ms later. handleCountDown calls this again while time remains,
        // forming a chain that reschedules itself until the time runs out or the pause flag is
        // set.
        ThreadManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleCountDown();
            }
        }, 200L);
    }

    //暂停倒计时
    private synchronized void pauseCountDown(){
        QAdLog.i(TAG, "pauseCountDown");
        mIsPausedCountdown = true;
    }

    private synchronized void handleCountDown(){
        if (mIsPausedCountdown) {
            QAdLog.i(TAG, "handleCountDown, pause count down");
            return;
        }
        //1. 更新所剩广告时长
        final long timeInterval = 200; //200ms
        // Example: 5000 ms becomes 4800 after the first tick, and the time is used up on the 25th
        // tick.
        mMidPlayCountdownTimes -= timeInterval;
        if(mMidPlayCountdownTimes > 0){
            //2. 更新剩余广告毫秒数
            int countdownCount = (int)mMidPlayCountdownTimes;
            //不足1000ms时按1000ms显示
            if (mMidPlayCountdownTimes < 1000){
                // Any remainder from 1 to 999 ms is shown as 1000, so the display never reads zero
                // before completion. For example, a 1100 ms budget gives 900 after one tick, which
                // is shown as 1000.
                countdownCount = 1000;
            }
            //4. 第一次开始时回调mgr
            if (!mIsCountDownFirstStart){
                // Receives the clamped value, so the start callback and the first view update
                // report the same number.
                startCountDownFirstTime(countdownCount);
            }
            //5. 更新view
            if (mAdCountdownView != null){
                mAdCountdownView.setCountDown(countdownCount);
            }
            //6. 广告进度回调
            if (mIQAdMgrListener != null){
                mIQAdMgrListener.onMidAdCountDown(getAdType(), countdownCount, mAllAdDuration);
            }
            // 开始下一次倒计时
            startCountDown();
        }else {
            // Teardown order: remove the view, stop lifecycle tracking, tell the listener, and
            // then re-enter handleAdPlayerPrepared, which now takes the base-class path.
            QAdLog.i(TAG, "handleCountDown, mid ad count down complete");
            // 倒计时结束
            // 1.移除view
            closeCountDownView();
            // 2.移除注册的监听器
            unregisterActivityLifecycleCallback();
            // 3. 广告倒计时结束回调
            if (mIQAdMgrListener != null){
                mIQAdMgrListener.onMidAdCountDownCompletion(getAdType());
            }
            // 4. 执行 视频预制完成后的逻辑
            handleAdPlayerPrepared();
        }

    }

    /**
     * Sets the flag before calling back, so it runs at most once per instance. The view is created
     * here rather than at prepare time, so it appears only once a tick has time to show.
     */
    private synchronized void startCountDownFirstTime(long countdown){
        QAdLog.i(TAG, "startCountDownFirstTime");
        mIsCountDownFirstStart = true;
        // 3. 暂时回调一次
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onMidAdCountDownStart(getAdType(), countdown, mAllAdDuration);
        }
        // 4.创建view
        createAndAddCountDownView();
    }

    private synchronized void createAndAddCountDownView() {
        // Needs both the flag and a parent. Otherwise mAdCountdownView stays null, and the tick
        // and close code skip it.
        if(mUseOwnMidAdCountDownView && mParentView != null) {
            QAdLog.i(TAG, "createAndAddCountDownView");
            //2.创建并且添加计时器
            mAdCountdownView = new QAdCountView(mContext);
            //3.加入到mParentView中
            mAdCountdownView.attachTo(mParentView);
        }
    }

    private synchronized void closeCountDownView(){
        if (mAdCountdownView != null){
            QAdLog.i(TAG, "closeCountDownView");
            mAdCountdownView.close();
            // Clearing the reference lets this be called again safely and stops later ticks from
            // updating a closed view.
            mAdCountdownView = null;
        }
    }

    private synchronized void registerActivityLifecycleCallback(){
        // The null check prevents a second registration. Without a parent view, no callback is
        // registered, so the countdown cannot pause in the background.
        if (mParentView != null && mActivityLifecycleCallback == null) {
            QAdLog.i(TAG, "registerActivityLifecycleCallback");
            mActivityLifecycleCallback = new BaseActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    handleActivityForeground(activity);
                }


                @Override
                public void onActivityStopped(Activity activity) {
                    handleActivityBackground(activity);
                }
            };
            // Registered on the application, so it hears about every activity; the handlers below
            // react only to this ad's context.
            QADUtilsConfig.getAppContext()
                    .registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
        }
    }

    private synchronized void unregisterActivityLifecycleCallback(){
        if (mActivityLifecycleCallback != null){
            QAdLog.i(TAG, "unregisterActivityLifecycleCallback");
            QADUtilsConfig.getAppContext()
                    .unregisterActivityLifecycleCallbacks(mActivityLifecycleCallback);
            // Cleared so a later prepared event can register a fresh callback.
            mActivityLifecycleCallback = null;
        }
    }

    private void handleActivityBackground(Activity activity) {
        // An identity check: stopping any other activity, or a context that is not this activity,
        // leaves the countdown running.
        if(activity == mContext) {
            QAdLog.i(TAG,
                    "handleActivityBackground, ad activity background, call pauseCountDown");
            pauseCountDown();
        }
    }

    private void handleActivityForeground(Activity activity) {
        // Restarts only when paused, so a resume while ticks are already running does not start a
        // second chain.
        if(activity == mContext && mIsPausedCountdown) {
            QAdLog.i(TAG,
                    "handleActivityForeground, ad activity foreground, call startCountDown");
            startCountDown();
        }
    }
}
