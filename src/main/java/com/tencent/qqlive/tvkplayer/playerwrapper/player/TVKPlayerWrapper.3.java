/*
 * Public control and query entry points of the player wrapper. Each method first asks invalidCall
 * with an API id. If the call is invalid, it fills a TVKPlayerWrapperException with a level, a
 * message and the state, passes it to processException and returns a default value;
 * getDownloadSpeed is the one method that throws instead. Definition switches funnel through the
 * public overloads into one private switchDefinition, which updates mPlaybackParams and the
 * request info in mPlaybackInfo, moves mState into a suspend state, and then either stops and
 * re-requests or queues a seamless task on mSwitcher. Setters write mPlaybackParams before
 * forwarding to mPlayer, and most getters answer from mPlaybackParams or mPlaybackInfo without
 * calling the player.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.monet.TVKMonetAdaptor;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.thumbplayer.api.TPCaptureParams;

public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper {

    /**
     * Optional Monet plugin; only the reopen switch touches it here, calling c() on it and then
     * clearing both this reference and the adaptor's copy.
     */
    private TPMonetPlayerProcess mMonetPlugin;

    // player 主体部分
    private TVKTPPlayer mPlayer;
    /**
     * Runtime playback data shared by the methods below: net video info, request info, media info,
     * last position, buffer percent, played time and download speed.
     */
    private TVKPlayerWrapperInfo mPlaybackInfo;
    /**
     * Wrapper state machine; besides the invalidCall guards, it is read through less(5), is(6, 7)
     * and suspendIs(...), and each error report carries mState.copy().
     */
    private TVKPlayerState mState;
    /**
     * Caller-side settings: user and video info, definition, mute, loopback, gain and positions;
     * the switch methods fall back to these when given nulls.
     */
    private TVKPlayerWrapperParam mPlaybackParams;
    /**
     * Queues seamless definition-switch tasks; driveAddOneNewTask returns a Ret whose retCode
     * picks the branch and whose taskId goes into the request.
     */
    private TVKPlayerWrapperSwitchModel mSwitcher;

    /**
     * Listener handed to mPlayer.captureVideo, so capture results reach it rather than the caller
     * of captureImageInTime.
     */
    private TVKTPPlayerListener mPlayerListener;
    private String mTag = "TVKPlayer[TVKPlayerWrapper]";

    /**
     * Monet 适配器
     */
    private TVKMonetAdaptor mMonetAdaptor;

    /**
     * 切换当前清晰度
     */
    @Override
    public void switchDefinition(String definition) throws IllegalStateException, IllegalArgumentException {
        // All switch entry points share API id 11; failures here are reported at level 1 and the
        // call returns without throwing.
        if (invalidCall(11)) {    // 错误判断
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "switchDefinition, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        if (definition == null) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "switchDefinition, definition null";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // Reuses the stored user and video info, so only the definition changes; the
        // three-argument overload runs the checks again and picks the non-reopen path.
        switchDefinition(mPlaybackParams.userInfo(), mPlaybackParams.videoInfo(), definition);
    }

    // 切换清晰度接口
    @Override
    public void switchDefinition(TVKUserInfo userInfo,
                                 TVKPlayerVideoInfo videoInfo,
                                 final String definition) {
        if (invalidCall(11)) {    // 状态逻辑检测
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "switchDefinition, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        if (definition == null) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "switchDefinition, definition null";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // A null argument keeps the current value, so callers may pass null for whatever should
        // stay the same.
        if (userInfo == null) {
            userInfo = mPlaybackParams.userInfo();
        }

        if (videoInfo == null) {
            videoInfo = mPlaybackParams.videoInfo();
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(11);              // API 调用日志打印

        // reopen = false selects the seamless branch in the private switchDefinition.
        switchDefinition(userInfo, videoInfo, definition, false);
    }

    /*
     * 以 reopen 方式切换清晰度，先停止 Monet 插件
     */
    @Override
    public void switchDefinitionWithReopen(TVKUserInfo userInfo,
                                           TVKPlayerVideoInfo videoInfo,
                                           final String definition)
            throws IllegalStateException, IllegalArgumentException {
        if (invalidCall(11)) {    // 状态逻辑检测
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "switchDefinition, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        if (definition == null) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "switchDefinition, definition null";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // The plugin is detached before the reopen path runs: c() is called, then both references
        // are nulled, so the adaptor no longer holds the old plugin.
        if (mMonetPlugin != null) {
            TVKLogUtil.i("TPMonetPlayerProcess", "reopen player, stop monet");
            mMonetPlugin.c();
            mMonetPlugin = null;
            mMonetAdaptor.setPlugin(null);
        }

        if (userInfo == null) {
            userInfo = mPlaybackParams.userInfo();
        }

        if (videoInfo == null) {
            videoInfo = mPlaybackParams.videoInfo();
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(11);              // API 调用日志打印

        // reopen = true makes the private method stop the player and send a fresh request instead
        // of queueing a seamless task.
        switchDefinition(userInfo, videoInfo, definition, true);
    }

    /**
     * Shared core of every definition switch. Its own guards report at level 3 with errInfo model
     * 200 and code 111003 or 111002. The order matters: the params are written first, the request
     * info then copies flowId and definition from them, and only then is the suspend state set and
     * a request or task issued.
     */
    private void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, boolean reopen)
            throws TVKPlayerWrapperException {
        if (invalidCall(11)) {    // 状态逻辑检测
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 3;
            e.commInfo.msg = "switch definition, but state is error : " + mState;
            e.commInfo.state = mState.copy();
            e.errInfo.model = 200;
            e.errInfo.code = 111003;
            processException(e);
            return;
        }

        // Both public overloads fill a null videoInfo from mPlaybackParams, so this only fires
        // when the stored video info is null too.
        if (videoInfo == null) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 3;
            e.commInfo.msg = "switch definition, but play video info is null";
            e.commInfo.state = mState.copy();
            e.errInfo.model = 200;
            e.errInfo.code = 111002;
            processException(e);
            return;
        }

        // A switch needs net video info already held in mPlaybackInfo; without it the same 111003
        // code as the state guard is used.
        if (mPlaybackInfo.netVideoInfo() == null) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 3;
            e.commInfo.msg = "switch definition, but state error, net video info null";
            e.commInfo.state = mState.copy();
            e.errInfo.model = 200;
            e.errInfo.code = 111003;
            processException(e);
            return;
        }

        TVKLogUtil.i(mTag, (reopen ? "reopen" : "") + " switch definition to " + definition);

        // 更新清晰度信息
        mPlaybackParams.userInfo(userInfo);
        // This must run before the request info is filled, because the next lines read the
        // definition back from mPlaybackParams rather than from the argument.
        mPlaybackParams.videoInfo(videoInfo);
        mPlaybackParams.definition(definition);

        // 设置requestinfo 中的选项, 清晰度切换信息必须重新设置
        mPlaybackInfo.requestInfo().flowId(mPlaybackParams.flowId());
        mPlaybackInfo.requestInfo().definition(mPlaybackParams.definition());

        // 切换状态通知上报
        if (reopen) {
            // 方案: re-open, stop-video 后重新请求
            mState.changeSuspendState(102);
            // 通知: re-open
            notifyDefinitionEvent(522, 2);
            // The reopen sequence is: suspend state 102, notify 522 with 2, stop the current
            // playback, then sendCGIRequest(2) for the new definition.
            stopInner();
            // 切换CGI请求
            sendCGIRequest(2);
        } else {
            // The seamless sequence sets suspend state 101 and asks mSwitcher to queue a task
            // built from the updated request info.
            mState.changeSuspendState(101);

            // 切换缓冲模型处理
            TVKPlayerWrapperSwitchModel.Ret ret = mSwitcher.driveAddOneNewTask(0,
                    mPlaybackInfo.requestInfo());
            if (ret.retCode == 0) {
                // 通知: definition seamless-switch
                notifyDefinitionEvent(522, 1);

                // The task id goes into the request info's extra int before sendCGIRequest(1), so
                // the request carries the task it belongs to.
                mPlaybackInfo.requestInfo().extraInt(ret.taskId);
                // 切换CGI请求
                sendCGIRequest(1);
            } else if (ret.retCode == 1) {
                TVKPlayerWrapperException e = new TVKPlayerWrapperException();
                e.commInfo.level = 1;
                e.commInfo.msg = "switch definition : add task, but duplicate, no re video info";
                e.commInfo.state = mState.copy();
                processException(e);

                // 通知: definition switch
                notifyDefinitionEvent(522, 1);
            }
        }
    }

    @Override
    public void release() {
        if (invalidCall(13)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "release, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(13);

        // Passes the release request to releaseInner once the API id 13 guard allows it.
        releaseInner();
    }

    /**
     * 跳转到指定时间，单位是：ms
     */
    @Override
    public void seekTo(int msec) {
        if (invalidCall(14)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "seekTo, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // Before state 5 is reached, the target is also saved with mode 0 so it can be applied
        // after prepare; seekToInner is still called either way. For example, seekTo(30000) in
        // state 3 stores 30000 and mode 0.
        if (mState.less(5)) {
            mPlaybackInfo.seekPosWhenPrepared(msec);
            mPlaybackInfo.seekModWhenPrepared(0);
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(14);
        seekToInner((int) msec, 0);
    }

    @Override
    public void seekToAccuratePos(int msec) {
        if (invalidCall(14)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "seekToAccuratePos, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        if (mState.less(5)) {
            mPlaybackInfo.seekPosWhenPrepared(msec);
            // Same as seekTo, but the pending seek and the inner call both use mode 3.
            mPlaybackInfo.seekModWhenPrepared(3);
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(14);
        seekToInner((int) msec, 3);
    }

    /**
     * 暂不支持，只上报异常
     */
    @Override
    public void seekToAccuratePosFast(int msec) {
        if (invalidCall(14)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "seekToAccuratePosFast, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // Once the state guard passes, this method always reports a level 3 exception and does
        // nothing else; msec is not used.
        TVKPlayerWrapperException e = new TVKPlayerWrapperException();
        e.commInfo.level = 3;
        e.commInfo.msg = "seekToAccuratePosFast, unsupported api now";
        e.commInfo.state = mState.copy();
        processException(e);
    }

    @Override
    public void seekForLive(long msec) {
        if (invalidCall(34)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "seekForLive, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // Only 0 is rejected as a position; negative values get through to seekForLiveInner.
        if (msec == 0) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "seekForLive, position error";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // The guard checks API id 34, while the log uses 14, the id shared with the other seek
        // methods.
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(14);
        seekForLiveInner(msec);
    }

    /**
     * 设置player是否要静音
     */
    @Override
    public boolean setOutputMute(boolean mute) {
        if (invalidCall(15)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "setOutputMute, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return false;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(15);

        // The stored flag is written first and then read back for the player, so getOutputMute
        // returns the same value without asking the player.
        mPlaybackParams.outputMute(mute);
        mPlayer.setOutputMute(mPlaybackParams.isOutputMute());

        return true;
    }

    /**
     * @return 获取player是否静音状态
     */
    @Override
    public boolean getOutputMute() {
        if (invalidCall(25)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getOutputMute, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return false;
        }

        return mPlaybackParams.isOutputMute();
    }

    /*
     * 设置loopback状态
     */
    @Override
    public void setLoopback(boolean isLoopback) {
        if (invalidCall(16)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "setLoopback, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(16);

        mPlaybackParams.loopback(isLoopback);
        // The default loop runs from startPosition to duration minus skipEndPosition. For example,
        // a duration of 600000 ms with a skip-end of 30000 ms gives an end of 570000.
        mPlayer.setLoopback(isLoopback, mPlaybackParams.startPosition(),
                mPlaybackInfo.mediaInfo().duration() - mPlaybackParams.skipEndPosition());
    }

    /*
     * 设置loopback状态
     */
    @Override
    public void setLoopback(boolean isLoopback, long loopbackStartPositionMs, long loopbackEndPositionMs) {
        if (invalidCall(16)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "setLoopback, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(16);

        mPlaybackParams.loopback(isLoopback);
        // With an explicit range, startPosition and skipEndPosition are not used; only the
        // loopback flag is stored in the params.
        mPlayer.setLoopback(isLoopback, loopbackStartPositionMs, loopbackEndPositionMs);
    }

    /**
     * @return 获取是否循环状态
     */
    @Override
    public boolean isLoopBack() {
        if (invalidCall(25)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "isLoopBack, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return false;
        }

        // Answers from the stored flag, not from the player.
        return mPlaybackParams.isLoopback();
    }

    /**
     * 设置声音增益
     */
    @Override
    public void setAudioGainRatio(float ratio) {
        if (invalidCall(17)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "setAudioGainRatio, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // The ratio is stored and then forwarded; unlike most setters here, no API call log is
        // printed.
        mPlaybackParams.audioGainRatio(ratio);
        mPlayer.setAudioGainRatio(ratio);
    }

    /*
     * 截图
     */
    @Override
    public int captureImageInTime(int width, int height) throws IllegalStateException, IllegalArgumentException {
        // Capture is refused while the suspend state is 102, 104 or 105, the same suspend states
        // in which getCurrentPosition skips the player; this check runs before the API id 31
        // guard.
        if (mState.suspendIs(102, 105, 104)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "captureImageInTime, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return -1;
        }
        // 错误判断
        if (invalidCall(31)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "captureImageInTime, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return -1;
        }

        // Only negative sizes are rejected; zero width or height gets through to the capture
        // parameters.
        if (width < 0 || height < 0) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "captureImageInTime, width, height less 0";
            e.commInfo.state = mState.copy();
            processException(e);
            return -1;
        }

        TPCaptureParams captureParams = new TPCaptureParams();
        captureParams.a = width; // 截图的宽
        captureParams.b = height; // 截图的高
        captureParams.c = 37;

        int preSeekInterval = 0;
        int postSeekInterval = 0;
        /*
         * if the configuration of interval is set to less than or equal 0,
         * then set the interval as 0, otherwise, the actual configured value is used
         */
        if (TVKMediaPlayerConfig.PlayerConfig.post_seek_tolerance_before.getValue() > 0) {
            preSeekInterval = TVKMediaPlayerConfig.PlayerConfig.post_seek_tolerance_before.getValue();
        }

        if (TVKMediaPlayerConfig.PlayerConfig.post_seek_tolerance_after.getValue() > 0) {
            postSeekInterval = TVKMediaPlayerConfig.PlayerConfig.post_seek_tolerance_after.getValue();
        }
        captureParams.d = preSeekInterval;
        captureParams.e = postSeekInterval;

        // Returns 0 once the request has been handed to mPlayer with mPlayerListener; the image
        // itself is not returned by this method.
        mPlayer.captureVideo(captureParams, mPlayerListener);

        return 0;
    }

    /**
     * 暂停下载
     */
    @Override
    public void pauseDownload() {
        if (invalidCall(18)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "pauseDownload, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }
        // A pure pass-through to the player, guarded only by API id 18.
        mPlayer.pauseDownload();
    }

    /**
     * 继续下载
     */
    @Override
    public void resumeDownload() {
        if (invalidCall(19)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            // Unlike pauseDownload, this report also sets logLevel 3.
            e.commInfo.logLevel = 3;
            e.commInfo.msg = "resumeDownload, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }
        mPlayer.resumeDownload();
    }

    /**
     * 获取当前 buffer 百分 比
     */
    @Override
    public int getBufferPercent() {
        if (invalidCall(20)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getBufferPercent, error state";
            e.commInfo.logLevel = 3;
            e.commInfo.state = mState.copy();
            processException(e);
            return 0;
        }
        // Returns the percent held in mPlaybackInfo; the player is not queried.
        return mPlaybackInfo.getBufferPercent();
    }

    /*
     * 获取当前视频时长
     */
    @Override
    public long getDuration() {
        if (invalidCall(21)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getDurationMs, error state";
            e.commInfo.logLevel = 3;
            e.commInfo.state = mState.copy();
            processException(e);
            return 0;
        }
        return mPlaybackInfo.mediaInfo().duration();
    }

    /**
     * 获取当前下载速度
     */
    @Override
    public int getDownloadSpeed(int interval) {
        if (invalidCall(22)) {
            // Unlike its neighbours, this method throws on an invalid state instead of reporting
            // through processException.
            throw new IllegalStateException("getDownloadSpeed, error state :" + mState);
        }

        // Returns the speed held in mPlaybackInfo; the interval argument is not read.
        return (mPlaybackInfo.getDownloadSpeedKBps());
    }

    /**
     * 获取当前播放位置
     */
    @Override
    public long getCurrentPosition() {
        if (invalidCall(23)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getCurrentPosition, error state";
            e.commInfo.logLevel = 3;
            e.commInfo.state = mState.copy();
            processException(e);
            return 0;
        }

        // During suspend states 102, 104 and 105 the cached last position is returned without
        // querying the player.
        if (mState.suspendIs(102)) {
            return mPlaybackInfo.lastPosition();
        }

        if (mState.suspendIs(104)) {
            return mPlaybackInfo.lastPosition();
        }

        if (mState.suspendIs(105)) {
            return mPlaybackInfo.lastPosition();
        }

        if (mState.is(6, 7)) { // 获取底层信息，更新lastPosition
            // Only in state 6 or 7 (the values isPlaying and isPausing test) is the player asked
            // for its position; in other states the cached value stays.
            mPlaybackInfo.lastPosition(mPlayer.getCurrentPositionMs());
        }
        // 非法位置检查，权限地位置获取检测
        if (TVKPlayerWrapperHelper.PlayerHelper.permissionTimeoutByPos(mPlaybackInfo,
                mPlaybackInfo.lastPosition())) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 2;
            e.errInfo.type = 111012;
            e.errInfo.code = 111012;
            e.errInfo.model = 200;
            e.commInfo.msg = "player position [preview permission timeout] error";
            e.commInfo.state = mState.copy();
            processException(e);

            return mPlaybackInfo.lastPosition();
        }

        return mPlaybackInfo.lastPosition();
    }

    @Override
    public int getVideoWidth() {
        if (invalidCall(24)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getVideoWidth, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return 0;
        }
        // Width, height and rotation all come from the media info in mPlaybackInfo and share guard
        // id 24; an invalid call returns 0.
        return mPlaybackInfo.mediaInfo().videoWidth();
    }

    @Override
    public int getVideoHeight() {
        if (invalidCall(24)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getVideoHeight, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return 0;
        }

        return mPlaybackInfo.mediaInfo().videoHeight();
    }

    @Override
    public int getVideoRotation() {
        if (invalidCall(24)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getVideoRotation, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return 0;
        }

        return mPlaybackInfo.mediaInfo().videoRotation();
    }

    @Override
    public long getPlayedTime() {
        if (invalidCall(26)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getPlayedTime, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return 0;
        }

        // Returns the played time held in mPlaybackInfo.
        return mPlaybackInfo.playedTime();
    }

    @Override
    public TVKNetVideoInfo getCurNetVideoInfo() {
        if (invalidCall(27)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getCurNetVideoInfo, error state";
            e.commInfo.state = mState.copy();
            processException(e);

            // Callers must handle null, which is returned both here and when no net video info is
            // stored.
            return null;
        }

        return mPlaybackInfo.netVideoInfo();
    }

    @Override
    public boolean isPlaying() {
        if (invalidCall(28)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "isPlaying, error state";
            e.commInfo.logLevel = 3;
            e.commInfo.state = mState.copy();
            processException(e);
            return false;
        }
        // Playing means exactly state 6, so buffering or suspend states count as not playing.
        return mState.is(6);
    }

    @Override
    public boolean isPausing() {
        if (invalidCall(28)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "isPausing, error state";
            e.commInfo.logLevel = 3;
            e.commInfo.state = mState.copy();
            processException(e);
            return false;
        }

        // Pausing means exactly state 7.
        return mState.is(7);
    }

    /*
     * 获取流媒体分析信息，dump等
     */
    @Override
    public String getStreamDumpInfo() {
        if (invalidCall(24)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "getStreamDumpInfo, error state";
            e.commInfo.state = mState.copy();
            processException(e);
            return null;
        }

        // Returns the media info string held in mPlaybackInfo; null when the guard fails.
        return mPlaybackInfo.mediaInfo().mediaInfoStr();
    }

    @Override
    public void onRealTimeInfoChange(int type, Object object) throws IllegalArgumentException {
        if (invalidCall(32)) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.level = 1;
            e.commInfo.msg = "onRealTimeInfoChange, error state";
            e.commInfo.logLevel = 3;
            e.commInfo.state = mState.copy();
            processException(e);
            return;
        }

        // 从外部接口通知 实时信息更新
        handleRealTimeInfoMsg(type, object);
    }
}
