/*
 * Wraps a TVKTPPlayer and drives one playback session through it. Before playback,
 * setupPlayerOptionalParams and then setConfigParams push options into the player, taken from the
 * caller's mPlaybackParams, the fetched mPlaybackInfo and global TVKMediaPlayerConfig values;
 * setupPresetMediaTrack adds external subtitle and audio tracks. The start, pause, stop, release
 * and seek helpers call the player and record the outcome in mState, which holds a main state and
 * a separate suspend state. Every failure becomes a TVKPlayerWrapperException whose level picks a
 * handler: log only, stop and report an error, or stop and re-request through sendCGIRequest.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.text.TextUtils;
import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.bridge.TVKSDKMgrWrapper;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.logic.TVKTrackInfoWithAudio;
import com.tencent.qqlive.tvkplayer.logic.TVKTrackInfoWithSubtitle;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.tools.TVKCodecUtils;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;
import java.util.List;

public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper {
    /**
     * Log tag passed to the logging helpers in stopInner, startInner and seekForLiveInner.
     */
    private String mTag = "TVKPlayer[TVKPlayerWrapper]";
    private TVKPlayerWrapperParam mPlaybackParams;
    private TVKPlayerWrapperInfo mPlaybackInfo;
    private TVKPlayerWrapperListeners mWrapperListener;
    private TPMonetPlayerProcess mMonetPlugin;
    /**
     * Holds the main state set by changeState and the suspend state set by changeSuspendState;
     * exceptions carry a copy of it taken when they are built.
     */
    private TVKPlayerState mState;
    /**
     * Cleared with ids 0, 1 and 2 whenever playback stops or ends in error.
     */
    private TVKPlayerWrapperSwitchModel mSwitcher;
    private TVKPlayerWrapperCGIModel mWrapperCGI;
    private TVKTPPlayer mPlayer;
    /**
     * Removed from the render surface in stopInner.
     */
    private TPMonetSurfaceCallBack mMonetSurfaceCallback;
    /**
     * Each entry is recycled exactly once per releaseInner, even when the release itself fails.
     */
    private List<ITVKPlayerRecycled> mRecycleModes;

    private void setupPlayerOptionalParams() {
        // The player strategy is picked first because the decoder strategy takes it as an input.
        int choosePlayerStrategy = TVKPlayerWrapperPlayerStrategy.choosePlayerStrategy(this.mPlaybackParams.videoInfo(), this.mPlaybackInfo.netVideoInfo());
        int chooseDecoderStrategy = TVKPlayerWrapperPlayerStrategy.chooseDecoderStrategy(choosePlayerStrategy, this.mPlaybackParams.videoInfo(), this.mPlaybackInfo.netVideoInfo());
        TPOptionalParam playerStrategyParam = new TPOptionalParam().a(202, (long) choosePlayerStrategy);
        TPOptionalParam decoderStrategyParam = new TPOptionalParam().a(203, (long) chooseDecoderStrategy);
        this.mPlayer.setPlayerOptionalParam(playerStrategyParam);
        this.mPlayer.setPlayerOptionalParam(decoderStrategyParam);
        TVKPlayerWrapperHelper.LogHelper.dumpPlayerStrategy(choosePlayerStrategy, chooseDecoderStrategy);
        // Built now but sent only near the end of the method, after every other option;
        // lastPosition is the value stopInner saved, so a restart resumes where the previous stop
        // left off.
        TPOptionalParam startPositionParam = new TPOptionalParam().a(100, this.mPlaybackInfo.lastPosition());
        TPOptionalParam skipEndParam = new TPOptionalParam().a(500, this.mPlaybackParams.skipEndPosition());
        this.mPlayer.setAudioGainRatio(this.mPlaybackParams.audioGainRatio());
        if (this.mPlaybackParams.isLoopback()) {
            // The loop runs from startPosition to duration minus skipEndPosition; with a duration
            // of 600000 and a skip-end of 30000 the loop ends at 570000.
            this.mPlayer.setLoopback(this.mPlaybackParams.isLoopback(), this.mPlaybackParams.startPosition(), this.mPlaybackInfo.mediaInfo().duration() - this.mPlaybackParams.skipEndPosition());
        }
        this.mPlayer.setOutputMute(this.mPlaybackParams.isOutputMute());
        this.mPlayer.setPlaySpeedRatio(this.mPlaybackParams.speedRato());
        TPOptionalParam hlsTagParam = new TPOptionalParam().a(118, TVKPlayerCommonEnum.LIVE_STREAM_HLS_TAG);
        this.mPlayer.setPlayerOptionalParam(hlsTagParam);
        // This quiz branch and the three proxy checks below each send a param built with the same
        // arguments (205, false); any one of the four conditions is enough for it to be sent.
        if (TVKPlayerWrapperHelper.PlayerVideoInfoHelper.liveStreamingQuiz(this.mPlaybackParams.videoInfo())) {
            TPOptionalParam quizPlayerParam = new TPOptionalParam().a(202, 1L);
            TPOptionalParam quizProxyParam = new TPOptionalParam().a(205, false);
            this.mPlayer.setPlayerOptionalParam(quizPlayerParam);
            this.mPlayer.setPlayerOptionalParam(quizProxyParam);
        }
        // The live proxy switch only matters when play type is 1, while the use_proxy check
        // further down applies to every play type.
        if (!TVKMediaPlayerConfig.PlayerConfig.live_use_proxy.getValue().booleanValue() && this.mPlaybackParams.videoInfo().getPlayType() == 1) {
            this.mPlayer.setPlayerOptionalParam(new TPOptionalParam().a(205, false));
        }
        if (TVKPlayerWrapperHelper.PlayerVideoInfoHelper.liveStreamingBackPlay(this.mPlaybackParams.videoInfo())) {
            this.mPlayer.setPlayerOptionalParam(new TPOptionalParam().a(205, false));
        }
        if (this.mPlaybackParams.isVideoCaptureMode()) {
            // The five capture-mode params are sent in this order, and only when video capture
            // mode is on.
            TPOptionalParam captureParam1 = new TPOptionalParam().a(121, 37L);
            TPOptionalParam captureParam2 = new TPOptionalParam().a(301, -1L);
            TPOptionalParam captureParam3 = new TPOptionalParam().a(300, -1L);
            TPOptionalParam captureParam4 = new TPOptionalParam().a(400, false);
            TPOptionalParam captureParam5 = new TPOptionalParam().a(119, true);
            this.mPlayer.setPlayerOptionalParam(captureParam1);
            this.mPlayer.setPlayerOptionalParam(captureParam2);
            this.mPlayer.setPlayerOptionalParam(captureParam3);
            this.mPlayer.setPlayerOptionalParam(captureParam4);
            this.mPlayer.setPlayerOptionalParam(captureParam5);
        }
        if (!TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) {
            this.mPlayer.setPlayerOptionalParam(new TPOptionalParam().a(205, false));
        }
        this.mPlayer.setPlayerOptionalParam(startPositionParam);
        this.mPlayer.setPlayerOptionalParam(skipEndParam);
        // The extra request value defaults to the string "0", and 0 is also the fallback passed to
        // optInt; a value of 120 enables the param below when the config flag is on, and 99 does
        // not.
        int optInt = TVKUtils.optInt(this.mPlaybackParams.videoInfo().getExtraRequestParamValue("spsfrhdr", String.valueOf(0)), 0);
        if (TVKMediaPlayerConfig.PlayerConfig.hdr_high_frame_rate_drop_enable.getValue().booleanValue() && optInt >= 100) {
            this.mPlayer.setPlayerOptionalParam(new TPOptionalParam().a(122, true));
        }
        // Runs last, so config-derived options and the caller's init params are sent after
        // everything above.
        setConfigParams();
    }

    /**
     * Picks a buffer pool size in priority order: min_buffer_mode equal to 1, then live play (type
     * 1), split by whether live_type is "QAGame", and then on-demand content. For on-demand
     * content, media format 4 or 5 takes the high size and anything else the average size, each
     * with a self-adaptive variant. It then forwards preload, accurate-start, caller-supplied and
     * feature-flag options.
     */
    private void setConfigParams() {
        TVKPlayerVideoInfo videoInfo = this.mPlaybackParams.videoInfo();
        boolean selfAdaptive = false;
        int intValue;
        if (videoInfo != null && 1 == TVKUtils.optInt(this.mPlaybackParams.videoInfo().getConfigMapValue("min_buffer_mode", ""), 0)) {
            intValue = TVKMediaPlayerConfig.PlayerConfig.buffer_pool_min_size.getValue().intValue();
        } else if (this.mPlaybackParams.videoInfo() != null && this.mPlaybackParams.videoInfo().getPlayType() == 1) {
            intValue = "QAGame".equals(this.mPlaybackParams.videoInfo().getConfigMapValue("live_type", "")) ? TVKMediaPlayerConfig.PlayerConfig.buffer_pool_livestreaming_dati.getValue().intValue() : TVKMediaPlayerConfig.PlayerConfig.buffer_pool_liveStreaming.getValue().intValue();
        } else {
            // The comparison ignores case, so "TRUE" counts; a missing key falls back to "false".
            if (this.mPlaybackParams.videoInfo() != null && this.mPlaybackParams.videoInfo().getConfigMapValue("self_adaptive", "false").equalsIgnoreCase("true")) {
                selfAdaptive = true;
            }
            if (this.mPlaybackInfo.mediaFormat() == 4 || this.mPlaybackInfo.mediaFormat() == 5) {
                intValue = selfAdaptive ? TVKMediaPlayerConfig.PlayerConfig.buffer_pool_higSize_self_adaption.getValue().intValue() : TVKMediaPlayerConfig.PlayerConfig.buffer_pool_higSize.getValue().intValue();
            } else if (selfAdaptive) {
                intValue = TVKMediaPlayerConfig.PlayerConfig.buffer_pool_avgSize_self_adaption.getValue().intValue();
            } else {
                intValue = TVKMediaPlayerConfig.PlayerConfig.buffer_pool_avgSize.getValue().intValue();
            }
        }
        TPOptionalParam bufferPoolParam = new TPOptionalParam().a(102, (long) intValue);
        if (bufferPoolParam.d().a > 0) {
            this.mPlayer.setPlayerOptionalParam(bufferPoolParam);
        }
        // A null videoInfo is treated as on-demand and gets the VOD preload size; a size of zero
        // or less sends nothing.
        int preloadBufferSize = (this.mPlaybackParams.videoInfo() == null || this.mPlaybackParams.videoInfo().getPlayType() != 1) ? TVKMediaPlayerConfig.PlayerConfig.preload_buffer_size_vod.getValue().intValue() : TVKMediaPlayerConfig.PlayerConfig.preload_buffer_size_livestreaming.getValue().intValue();
        if (preloadBufferSize > 0) {
            TPOptionalParam preloadParam = new TPOptionalParam().a(103, (long) preloadBufferSize);
            this.mPlayer.setPlayerOptionalParam(preloadParam);
        }
        // Accurate start is only sent for content whose net duration is below the configured
        // threshold; with a threshold of 600, a duration of 300 qualifies and a duration of 600
        // does not.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_accurate_startpos.getValue().booleanValue() && this.mPlaybackInfo.netVideoInfo().getDuration() < ((long) TVKMediaPlayerConfig.PlayerConfig.duration_of_accurate_startpos.getValue().intValue())) {
            TPOptionalParam accurateStartParam = new TPOptionalParam().a(101, TVKMediaPlayerConfig.PlayerConfig.enable_accurate_startpos.getValue().booleanValue());
            this.mPlayer.setPlayerOptionalParam(accurateStartParam);
        }
        // Caller-supplied init params go out after the computed buffer, preload and accurate-start
        // options, in list order; a null list is skipped.
        if (this.mPlaybackParams.getInitOptionalParamList() != null) {
            for (TPOptionalParam initParam : this.mPlaybackParams.getInitOptionalParamList()) {
                this.mPlayer.setPlayerOptionalParam(initParam);
            }
        }
        // This and the three flags below are only sent when the flag is true, so a false value
        // sends nothing.
        if (TVKMediaPlayerConfig.PlayerConfig.reset_decoder_on_def_switch.getValue().booleanValue()) {
            TPOptionalParam resetDecoderParam = new TPOptionalParam().a(201, TVKMediaPlayerConfig.PlayerConfig.reset_decoder_on_def_switch.getValue().booleanValue());
            this.mPlayer.setPlayerOptionalParam(resetDecoderParam);
        }
        if (TVKMediaPlayerConfig.PlayerConfig.is_use_neon_optimization.getValue().booleanValue()) {
            TPOptionalParam neonParam = new TPOptionalParam().a(115, TVKMediaPlayerConfig.PlayerConfig.is_use_neon_optimization.getValue().booleanValue());
            this.mPlayer.setPlayerOptionalParam(neonParam);
        }
        if (TVKMediaPlayerConfig.PlayerConfig.enable_avsync_latency_compensation.getValue().booleanValue()) {
            TPOptionalParam latencyCompensationParam = new TPOptionalParam().a(401, TVKMediaPlayerConfig.PlayerConfig.enable_avsync_latency_compensation.getValue().booleanValue());
            this.mPlayer.setPlayerOptionalParam(latencyCompensationParam);
        }
        // A fixed value of 2000 is sent only when the codec utility matches the configured
        // whitelist.
        if (TVKCodecUtils.isInListForManufactureCommon(TVKMediaPlayerConfig.PlayerConfig.wifi_latency_manufacturer_white_list.getValue())) {
            TPOptionalParam wifiLatencyParam = new TPOptionalParam().a(409, 2000L);
            this.mPlayer.setPlayerOptionalParam(wifiLatencyParam);
        }
        // Only a positive configured size is sent.
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue().intValue() > 0) {
            TPOptionalParam seekBufferParam = new TPOptionalParam().a(104, (long) TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue().intValue());
            this.mPlayer.setPlayerOptionalParam(seekBufferParam);
        }
        if (TVKMediaPlayerConfig.PlayerConfig.enable_set_mediacodec_operate_rate.getValue().booleanValue()) {
            TPOptionalParam operateRateParam = new TPOptionalParam().a(208, TVKMediaPlayerConfig.PlayerConfig.enable_set_mediacodec_operate_rate.getValue().booleanValue());
            this.mPlayer.setPlayerOptionalParam(operateRateParam);
        }
    }

    /**
     * Works in two passes: the first adds every external subtitle (type 3) and audio (type 2)
     * source, the second selects the tracks marked as selected. Keeping the passes separate means
     * every source exists before any selection. Track type 3 must be a TVKTrackInfoWithSubtitle
     * and type 2 a TVKTrackInfoWithAudio, or the casts throw ClassCastException.
     */
    private void setupPresetMediaTrack() {
        for (TVKTrackInfo trackInfo : this.mPlaybackInfo.getTrackInfoList()) {
            if (trackInfo.trackType == 3) {
                TVKTrackInfoWithSubtitle subtitleTrack = (TVKTrackInfoWithSubtitle) trackInfo;
                List<String> urlList = subtitleTrack.subTitle.getUrlList();
                // Only the first subtitle URL is used and is added as SubRip text; a null list, an
                // empty list or an empty first URL skips the track.
                if (!(urlList == null || urlList.isEmpty() || TextUtils.isEmpty(urlList.get(0)))) {
                    this.mPlayer.addSubtitleSource(new String[]{urlList.get(0)}, "text/x-subrip", subtitleTrack.name);
                }
            } else if (trackInfo.trackType == 2) {
                TVKTrackInfoWithAudio audioTrackInfo = (TVKTrackInfoWithAudio) trackInfo;
                // An audio track without a play URL is skipped; its key id travels with the source
                // in the download param.
                if (!TextUtils.isEmpty(audioTrackInfo.audioTrack.getAudioPlayUrl())) {
                    String[] urls = {audioTrackInfo.audioTrack.getAudioPlayUrl()};
                    TPDownloadParamData downloadParamData = new TPDownloadParamData();
                    downloadParamData.j(audioTrackInfo.audioTrack.getKeyId());
                    this.mPlayer.addAudioTrackSource(urls, audioTrackInfo.name, downloadParamData);
                }
            }
        }
        for (TVKTrackInfo selectedTrack : this.mPlaybackInfo.getTrackInfoList()) {
            if (selectedTrack.isSelected && selectedTrack.trackType == 3) {
                selectSubtitle(selectedTrack);
            } else if (selectedTrack.isSelected && selectedTrack.trackType == 2 && !TVKPlayerWrapperHelper.PlayerHelper.isWrappedOriginalAudioTrackName(selectedTrack.name)) {
                selectAudioTrack(selectedTrack, true);
            }
        }
    }

    /**
     * Before starting, sends one extra param when the state carries extra 1001 and is in the state
     * this method sets (6) or the one pauseInner sets (7). A failing start is turned into a
     * level-1 exception, which is only logged.
     */
    private void startInner() throws TVKPlayerWrapperException {
        if (this.mState.hasExtra(1001) && this.mState.is(6, 7)) {
            TVKLogUtil.i(this.mTag, "start player , back stage resume , set important option id");
            this.mPlayer.setPlayerOptionalParam(new TPOptionalParam().a(501, 1L));
        }
        try {
            this.mPlayer.start();
        } catch (IllegalStateException e) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.state = this.mState.copy();
            exception.commInfo.msg = "start inner, tp player occur exception, " + e.getMessage();
            processException(exception);
        }
        this.mState.changeState(6);
    }

    /**
     * A failing pause is logged as a level-1 exception and the method returns early, so the state
     * is not set to 7.
     */
    private void pauseInner() throws TVKPlayerWrapperException {
        try {
            this.mPlayer.pause();
        } catch (IllegalStateException e) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.state = this.mState.copy();
            exception.commInfo.msg = "pause inner, tp player occur exception, " + e.getMessage();
            processException(exception);
            return;
        }
        this.mState.changeState(7);
    }

    /**
     * Saves the current position into lastPosition before stopping, which is where the next
     * setupPlayerOptionalParams starts playback from. The player is stopped, then reset, then the
     * CGI model is reset, then the Monet plugin is notified and the surface callback is removed.
     */
    private void stopInner() throws TVKPlayerWrapperException {
        try {
            this.mPlaybackInfo.lastPosition(this.mPlayer.getCurrentPositionMs());
            TVKPlayerWrapperHelper.LogHelper.printPlayerStopDetailInfo(this.mTag, this.mPlaybackInfo, this.mState);
            this.mPlayer.stop();
            this.mPlayer.reset();
            this.mWrapperCGI.reset();
            TPMonetPlayerProcess monetPlugin = this.mMonetPlugin;
            if (monetPlugin != null) {
                monetPlugin.a(2, 0, 0);
            }
            if (this.mPlaybackParams.renderSurface() != null) {
                this.mPlaybackParams.renderSurface().removeSurfaceCallBack(this.mMonetSurfaceCallback);
            }
        } catch (IllegalStateException e) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.state = this.mState.copy();
            exception.commInfo.msg = "stop inner, tp player occur exception, " + e.getMessage();
            processException(exception);
        } finally {
            // Runs even when stopping failed: suspend states 101 and 103 go back to 100, other
            // suspend states are kept, and the switcher is always cleared.
            if (this.mState.suspendIs(101, 103)) {
                this.mState.changeSuspendState(100);
            }
            this.mSwitcher.clear(0, 1, 2);
        }
    }

    /**
     * Calls stopInner first, so the position is saved and the session is torn down before the
     * player is reset a second time and released.
     */
    private void releaseInner() throws TVKPlayerWrapperException {
        try {
            stopInner();
            this.mPlayer.reset();
            this.mPlayer.release();
        } catch (IllegalStateException e) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.state = this.mState.copy();
            exception.commInfo.msg = "release inner, tp player occur exception, " + e.getMessage();
            processException(exception);
        } finally {
            // Recycling and the final state 12 and suspend state 100 happen whether or not the
            // release succeeded.
            for (ITVKPlayerRecycled recycled : this.mRecycleModes) {
                recycled.recycle();
            }
            this.mState.changeState(12);
            this.mState.changeSuspendState(100);
        }
    }

    /**
     * Checks the preview permission limit for the target position before seeking. If the position
     * is past it, a level-2 exception of type and code 111012 goes to processErrorException, which
     * stops playback and calls onPermissionTimeout instead of onError, and no seek is made.
     */
    private void seekToInner(int positionMs, int seekMode) throws TVKPlayerWrapperException {
        if (TVKPlayerWrapperHelper.PlayerHelper.permissionTimeoutByPos(this.mPlaybackInfo, positionMs)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = this.mState.copy();
            exception.commInfo.level = 2;
            exception.errInfo.type = 111012;
            exception.errInfo.code = 111012;
            exception.errInfo.model = 200;
            exception.commInfo.msg = "player seek [preview permission timeout] error";
            processException(exception);
            return;
        }
        try {
            this.mPlayer.seekTo(positionMs, seekMode);
        } catch (IllegalStateException e) {
            TVKPlayerWrapperException seekException = new TVKPlayerWrapperException();
            seekException.commInfo.level = 1;
            seekException.commInfo.state = this.mState.copy();
            seekException.commInfo.msg = "seek inner, tp player occur exception, " + e.getMessage();
            processException(seekException);
        }
    }

    /**
     * With back-play active, a real time updates the URLs locally and replays without a new
     * request, while -1 clears the time and requests CGI 7. Without back-play, a real time
     * requests CGI 7 and -1 is logged as an error. Each path that restarts sets suspend state 105
     * and stops first.
     */
    private void seekForLiveInner(long time) {
        // a value with more than 10 digits is taken as milliseconds and turned into seconds
        long timeSec = String.valueOf(time).length() > 10 ? time / 1000 : time;
        TVKPlayerWrapperHelper.LogHelper.printSeekForLiveInfo(this.mTag, time, this.mPlaybackInfo);
        if (timeSec != -1 && this.mPlaybackInfo.isLiveBackPlay()) {
            this.mState.changeSuspendState(105);
            this.mPlaybackParams.livePlayBackTimeSec(timeSec);
            stopInner();
            TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoUpdateUrls(this.mPlaybackInfo, this.mPlaybackParams);
            playVideoWithMediaSource();
        } else if (timeSec == -1 && this.mPlaybackInfo.isLiveBackPlay()) {
            this.mState.changeSuspendState(105);
            this.mPlaybackParams.livePlayBackTimeSec(timeSec);
            stopInner();
            sendCGIRequest(7);
        } else if (timeSec == -1 || this.mPlaybackInfo.isLiveBackPlay()) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = this.mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "seekForLive , error state or error params";
            processException(exception);
        } else {
            this.mState.changeSuspendState(105);
            this.mPlaybackParams.livePlayBackTimeSec(timeSec);
            stopInner();
            sendCGIRequest(7);
        }
    }

    /**
     * Sends the exception to a handler by level: 1 log, 2 error, 3 fatal, 4 retry, 5 reopen. A
     * null exception or any other level is ignored.
     */
    private void processException(TVKPlayerWrapperException exception) {
        if (exception != null) {
            if (exception.commInfo.level == 1) {
                processWarningException(exception);
            } else if (exception.commInfo.level == 3) {
                processFatalException(exception);
            } else if (exception.commInfo.level == 2) {
                processErrorException(exception);
            } else if (exception.commInfo.level == 4) {
                processRetryException(exception);
            } else if (exception.commInfo.level == 5) {
                processReOpenException(exception);
            }
        }
    }

    /**
     * Logging is the only effect; state and playback are left alone.
     */
    private void processWarningException(TVKPlayerWrapperException exception) {
        if (exception.commInfo.level == 1) {
            TVKPlayerWrapperHelper.LogHelper.printWrapperException(exception);
        }
    }

    /**
     * In debug builds the exception is rethrown to the caller, which compiles without a throws
     * clause only because the type is unchecked. Otherwise it is demoted to level 2 and handled as
     * an ordinary error.
     */
    private void processFatalException(TVKPlayerWrapperException exception) {
        if (exception.commInfo.level == 3) {
            TVKPlayerWrapperHelper.LogHelper.printWrapperException(exception);
            if (TVKSDKMgrWrapper.isDebug) {
                throw exception;
            }
            exception.commInfo.level = 2;
            processException(exception);
        }
    }

    /**
     * Stops playback and clears params, info, switcher and suspend state before reporting, so the
     * listener sees a session already torn down.
     */
    private void processErrorException(TVKPlayerWrapperException exception) {
        if (exception.commInfo.level == 2) {
            TVKPlayerWrapperHelper.LogHelper.printWrapperException(exception);
            stopInner();
            this.mPlaybackParams.clear();
            this.mPlaybackInfo.clear();
            this.mSwitcher.clear(0, 1, 2);
            this.mState.changeSuspendState(100);
            // A permission timeout is reported through its own callback and returns before the
            // main state changes to 1 and before the model offset is added.
            if (exception.errInfo.type == 111012) {
                this.mWrapperListener.onPermissionTimeout(this);
                return;
            }
            this.mState.changeState(1);
            // The model is offset before reporting, so a model of 200 reaches onError as 10200;
            // the position is narrowed to int.
            exception.errInfo.model += 10000;
            this.mWrapperListener.onError(this, exception.errInfo.model, exception.errInfo.code, (int) exception.commInfo.position, "", null);
        }
    }

    /**
     * Needs a non-null retryInfo, otherwise nothing happens. Mode 1 resumes from the exception's
     * position with its source info and requests CGI 6 under suspend state 104. Mode 2 escalates
     * to a level-2 error, and any other mode is ignored.
     */
    private void processRetryException(TVKPlayerWrapperException exception) {
        if (exception.commInfo.level == 4 && exception.retryInfo != null) {
            TVKPlayerWrapperHelper.LogHelper.printWrapperException(exception);
            switch (exception.retryInfo.mode) {
                case 1:
                    this.mPlaybackInfo.lastPosition(exception.commInfo.position);
                    this.mPlaybackInfo.requestInfo().copyFrom(exception.retryInfo.sourceInfo);
                    this.mState.changeSuspendState(104);
                    sendCGIRequest(6);
                    return;
                case 2:
                    exception.commInfo.level = 2;
                    processException(exception);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Marks suspend state 106 and requests CGI 9 without stopping the player first.
     */
    private void processReOpenException(TVKPlayerWrapperException exception) {
        if (exception.commInfo.level == 5) {
            TVKPlayerWrapperHelper.LogHelper.printWrapperException(exception);
            this.mState.changeSuspendState(106);
            sendCGIRequest(9);
        }
    }

    /**
     * Returns true when the state strategy rejects the call id for the current state.
     */
    private boolean invalidCall(int callId) {
        return !TVKPlayerStateStrategy.validStateCall(callId, this.mState);
    }

    /**
     * Returns true when the current state rejects the callback, and also logs it as a level-1
     * exception with log level 2; nothing else changes.
     */
    private boolean invalidCallBack(int callbackId, String callbackName) {
        if (TVKPlayerStateStrategy.validStateCallback(callbackId, this.mState)) {
            return false;
        }
        TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
        exception.commInfo.level = 1;
        exception.commInfo.msg = "callback :" + callbackName + " error state";
        exception.commInfo.state = this.mState.copy();
        exception.commInfo.logLevel = 2;
        processException(exception);
        return true;
    }
}
