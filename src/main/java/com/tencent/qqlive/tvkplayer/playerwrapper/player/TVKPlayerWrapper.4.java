/*
 * Wraps an underlying player (mPlayer) and a proxy behind the wrapper interfaces. Listener setters
 * check invalidCall against mState before storing listeners in mWrapperListener. Real-time info
 * from the proxy updates the skip end position, and audio track changes run as tasks through
 * mSwitcher. playVideoWithMediaSource configures the player from mPlaybackInfo and mPlaybackParams
 * in a fixed order: reset, optional params, tracks, data source, surface, prepareAsync, then the
 * state change. Failures are not thrown here but packed into TVKPlayerWrapperException objects
 * carrying mState.copy(), a level and a message, and handed to processException.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.logic.TVKTrackInfoWithAudio;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogReporter;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.qqlive.tvkplayer.vr.TVKVrRenderControl;
import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.proxy.ITPPlayerProxy;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper {

    /**
     * Log tag used by every TVKLogUtil call in this class.
     */
    private String mTag = "TVKPlayer[TVKPlayerWrapper]";

    /**
     * Receives a(true) or a(false) from handleRealTimeInfoMsg when a type 1 real-time value is 0
     * or 1.
     */
    private ITPPlayerProxy mPlayerProxy;
    /**
     * Underlying player that receives every playback, track and property call; only updateEndPos
     * checks it for null before use.
     */
    private TVKTPPlayer mPlayer;
    /**
     * Used as a surface source only when both it and its b() result are non-null.
     */
    private TPMonetPlayerProcess mMonetPlugin;

    /**
     * Current wrapper state; a copy goes into every exception built here, and its suspend codes
     * decide whether preparing is announced.
     */
    private TVKPlayerState mState;

    /**
     * Holds the skip end position, queued initial optional params, VR control and render surface;
     * playVideoWithMediaSource reads these and may clear vrControl.
     */
    private TVKPlayerWrapperParam mPlaybackParams;
    /**
     * Supplies the track list for findTrack, and the media source, DRM type, HDR10 and super
     * resolution flags read when playing.
     */
    private TVKPlayerWrapperInfo mPlaybackInfo;
    /**
     * Stores the listeners set below and is told onVideoPreparing when preparation begins.
     */
    private TVKPlayerWrapperListeners mWrapperListener;

    /**
     * Task model for switches; selectAudioTrack drives it with kind 1 and a task id and reads back
     * Ret.retCode and Ret.taskId.
     */
    private TVKPlayerWrapperSwitchModel mSwitcher;

    /**
     * Callback added to the render surface each time a media source is played.
     */
    private WrapperInnerSurfaceCallback mSurfaceCallback;


    // 更新PlayerProxy上报的RealTime信息
    private void handleRealTimeInfoMsg(final int type, final Object value) {
        // Only types 1 and 6 are handled; any other type reaches default and is dropped. For type
        // 1, a null or non-Integer value is logged as invalid, while an Integer other than 0 or 1
        // is ignored without a log.
        switch (type) {
            case 1:
                if ((value != null) && (value instanceof Integer)) {
                    Integer intValue = (Integer) value;
                    if (intValue == 0) {
                        TVKLogUtil.i(mTag, "real time info : PLAYER_REALTIME_INFO_TYPE_IS_PRELOAD , value : active");
                        mPlayerProxy.a(true);
                    } else if (intValue == 1) {
                        TVKLogUtil.i(mTag, "real time info : PLAYER_REALTIME_INFO_TYPE_IS_PRELOAD , value : non-active");
                        mPlayerProxy.a(false);
                    }
                } else {
                    TVKLogUtil.i(mTag, "real time info : PLAYER_REALTIME_INFO_TYPE_IS_PRELOAD , value invalid ");
                }
                break;
            case 6:
                if ((value != null) && (value instanceof Map)) {
                    TVKLogUtil.i(mTag, "real time info : PLAYER_REALTIME_INFO_TYPE_SKIP_POS , value : " + value);
                    // The cast is unchecked, so the map must really hold Integer keys and Long
                    // values; otherwise updateEndPos fails with ClassCastException while reading
                    // its entries.
                    Map<Integer, Long> timeMap = (Map) value;
                    updateEndPos(timeMap);
                } else {
                    TVKLogUtil.i(mTag, "real time info : PLAYER_REALTIME_INFO_TYPE_SKIP_POS , value invalid ");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用于更新skip结束时间
     */
    private void updateEndPos(Map<Integer, Long> timeMap) {
        // Only the entry with key 2 sets the skip end, and because map keys are unique it applies
        // at most once. Without key 2 the previous skipEndPosition stays in place. Non-positive
        // values clamp to 0: 90000 stays 90000, while -1 becomes 0.
        for (Map.Entry<Integer, Long> entry : timeMap.entrySet()) {
            if (entry.getKey() == 2) {
                mPlaybackParams.skipEndPosition((entry.getValue() > 0) ? (long) entry.getValue() : 0);
            }
        }
        TVKLogUtil.i(mTag, "updateEndPos,skip end time=" + mPlaybackParams.skipEndPosition());
        // The value is always kept in mPlaybackParams, but it is pushed to the player only when
        // one exists.
        if (null != mPlayer) {
            TPOptionalParam endPos = new TPOptionalParam().a(500, mPlaybackParams.skipEndPosition());
            mPlayer.setPlayerOptionalParam(endPos);
        }
    }

    @Override
    public void setOnVideoCGIedListener(ITVKPlayerWrapper.OnVideoCGIedListener listener) {
        // When invalidCall(30) is true, a level 1 exception is handed to processException and the
        // method returns, so the listener is not stored.
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnVideoCGIedListener, error state";
            processException(exception);
            return;
        }
        mWrapperListener.setOnVideoCGIedListener(listener);
    }

    @Override
    public void setOnVideoPreparingListener(ITVKPlayerWrapper.OnVideoPreparingListener listener) {
        // Same guard as setOnVideoCGIedListener: an invalid call is reported and the listener is
        // not stored.
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnVideoPreparingListener, error state";
            processException(exception);
            return;
        }
        mWrapperListener.setOnVideoPreparingListener(listener);
    }

    @Override
    public void setOnVideoPreparedListener(ITVKPlayerWrapper.OnVideoPreparedListener listener) {
        // Same guard again; the return means an invalid call leaves any previously stored prepared
        // listener in place.
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnVideoPreparedListener, error state";
            processException(exception);
            return;
        }
        mWrapperListener.setOnVideoPreparedListener(listener);
    }

    @Override
    public void setOnNetVideoInfoListener(ITVKPlayerWrapper.OnNetVideoInfoListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnNetVideoInfoListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnNetVideoInfoListener(listener);
    }

    @Override
    public void setOnCompletionListener(ITVKPlayerWrapper.OnCompletionListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnCompletionListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnCompletionListener(listener);
    }

    @Override
    public void setOnLoopbackChangedListener(ITVKPlayerWrapper.OnLoopBackChangedListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnLoopbackChangedListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnLoopbackChangedListener(listener);
    }

    @Override
    public void setOnPermissionTimeoutListener(ITVKPlayerWrapper.OnPermissionTimeoutListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnPermissionTimeoutListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnPermissionTimeoutListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(ITVKPlayerWrapper.OnSeekCompleteListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnSeekCompleteListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnCaptureImageListener(ITVKPlayerWrapper.OnCaptureImageListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnCaptureImageListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnCaptureImageListener(listener);
    }

    @Override
    public void setOnErrorListener(ITVKPlayerWrapper.OnErrorListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnErrorListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(ITVKPlayerWrapper.OnInfoListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnInfoListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnInfoListener(listener);
    }

    @Override
    public void setOnGetUserInfoListener(ITVKPlayerWrapper.OnGetUserInfoListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnGetUserInfoListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnGetUserInfoListener(listener);
    }

    @Override
    public void setOnLogoPositionListener(ITVKPlayerWrapper.OnLogoPositionListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnLogoPositionListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnLogoPositionListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(ITVKPlayerWrapper.OnVideoSizeChangedListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnVideoSizeChangedListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnVideoViewChangedListener(ITVKPlayerWrapper.OnVideoViewChangedListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnVideoViewChangedListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnVideoViewChangedListener(listener);
    }

    @Override
    public void setOnVideoOutputFrameListener(ITVKPlayerWrapper.OnVideoOutputFrameListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnVideoOutputFrameListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnVideoOutputFrameListener(listener);
    }

    @Override
    public void setOnAudioPcmDataListener(ITVKPlayerWrapper.OnAudioPcmDataListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnAudioPcmDataListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnAudioPcmDataListener(listener);
    }

    @Override
    public void setOnSubtileDataListener(ITVKPlayerWrapper.OnSubtitleDataListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnSubtileDataListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnSubTitleDataListener(listener);
    }

    @Override
    public void setOnPlayStateChangeListener(ITVKPlayerWrapper.OnPlayerStateChangeListener listener) {
        if (invalidCall(30)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setOnPlayStateChangeListener, error state";
            processException(exception);
        }
        mWrapperListener.setOnPlayStateChangeListener(listener);
    }

    @Override
    public void setOnPlayerProxyListener(OnPlayerProxyListener listener) {
        // No invalidCall check; the proxy listener is stored in any state.
        mWrapperListener.setOnPlayerProxyListener(listener);
    }

    @Override
    public long getPropertyLong(int id) throws IllegalStateException {
        // An IllegalStateException thrown by mPlayer is not caught, so it reaches the caller and
        // the log line below does not run.
        long propertyId = mPlayer.getPropertyLong(id);
        TVKLogUtil.i(mTag, "paramId=" + id + ", propertyLong=" + propertyId);
        return propertyId;
    }

    @Override
    public String getPropertyString(int id) throws IllegalStateException {
        // Forwarded as is, without logging.
        return mPlayer.getPropertyString(id);
    }

    @Override
    public void setPlayerOptionalParam(TPOptionalParam optionalParam) {
        // Only params whose b() is 1 are handled; others are dropped silently. Of those, a() below
        // 500 is queued as an initial param in mPlaybackParams, and 500 or above goes straight to
        // mPlayer. For example, 499 is queued while 500 is applied now.
        if (optionalParam.b() == 1) {
            if (optionalParam.a() < 500) {
                mPlaybackParams.addInitTPOptionalParam(optionalParam);
            } else {
                mPlayer.setPlayerOptionalParam(optionalParam);
            }
        }
    }

    private TVKTrackInfo findTrack(int trackType, String name) {
        // A null or empty name returns null before the list is read, so callers treat it like an
        // unknown track.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        List<TVKTrackInfo> list = mPlaybackInfo.getTrackInfoList();
        // The first entry that matches both type and exact name wins, so later duplicates are
        // never returned.
        for (TVKTrackInfo trackInfo : list) {
            if (trackInfo.trackType != trackType) {
                continue;
            }
            if (trackInfo.name.equals(name)) {
                return trackInfo;
            }
        }
        return null;
    }

    // 1.新增或驱动切换任务
    // 2.已有音轨直接切换，否则先加轨再切换
    private void selectAudioTrack(TVKPlayerWrapperInfo.RequestInfo info) throws TVKPlayerWrapperException {

        // extraInt carries the switch task id; -1 means no task exists yet, and one is created
        // further down.
        long taskId = info.extraInt();
        String audioTrack = info.audioTrack();
        // Type 2 is looked up here, and a match is cast to TVKTrackInfoWithAudio, so such entries
        // in the list must be of that class.
        TVKTrackInfo trackInfo = findTrack(2, audioTrack);
        TVKNetVideoInfo.AudioTrackInfo audioTrackInfo = null;
        if (trackInfo != null) {
            audioTrackInfo = ((TVKTrackInfoWithAudio) trackInfo).audioTrack;
        }


        // Any name other than the wrapped original track needs net track info. Without it, suspend
        // state 100 is set and the switcher hears that video info failed, receiving the raw
        // extraInt, which is still -1 when no task was made.
        if (!TVKPlayerWrapperHelper.PlayerHelper.isWrappedOriginalAudioTrackName(audioTrack) &&
                audioTrackInfo == null) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "select audio track, but audio track info is null .";
            processException(exception);

            mState.changeSuspendState(100);
            mSwitcher.driveTaskWhenVideoInfoFailed(1,
                    info.extraInt());
            return;
        }

        // Takes the same failure path when the info exists but has no play URL, since
        // addAudioTrackSource below would have no URL to pass.
        if (!TVKPlayerWrapperHelper.PlayerHelper.isWrappedOriginalAudioTrackName(audioTrack) &&
                audioTrackInfo != null && TextUtils.isEmpty(audioTrackInfo.getAudioPlayUrl())) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "select audio track, new track, audio track play url null .";
            processException(exception);

            mState.changeSuspendState(100);
            mSwitcher.driveTaskWhenVideoInfoFailed(1,
                    info.extraInt());

            return;
        }

        // NOTE. 第一次创建
        if (taskId == -1) {
            // Only a request without a task reaches here; the id from Ret replaces -1 for every
            // later call.
            TVKPlayerWrapperSwitchModel.Ret ret =
                    mSwitcher.driveAddOneNewTask(1, info);
            taskId = ret.taskId;

            // retCode 1 means the switcher reports a duplicate. The request ends after reporting,
            // leaving the suspend state and the player untouched.
            if (ret.retCode == 1) {
                TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
                exception.commInfo.level = 1;
                exception.commInfo.state = mState.copy();
                exception.commInfo.msg = "switch audio track model : add task when select, but duplicate , track name :" +
                        info.audioTrack();
                processException(exception);

                return;
            }

        }

        // NOTE. 传值进去的都是id值
        TVKPlayerWrapperSwitchModel.Ret ret =
                mSwitcher.driveTaskWhenVideoInfoSuccess(1, taskId);

        // retCode 2 (task not found) resets the suspend state to 100 and stops. retCode 3 (not the
        // latest task) stops but leaves the suspend state as is.
        if (ret.retCode == 2) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch audio track model : video info suc,but non_existent_task";
            exception.commInfo.state = mState.copy();
            processException(exception);

            mState.changeSuspendState(100);

            return;
        } else if (ret.retCode == 3) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch audio track model : video info suc,but not_latest_task";
            exception.commInfo.state = mState.copy();
            processException(exception);

            // 此处不清除状态
            return;
        }

        // Looks the name up among the player's current tracks, where -1 means absent. If the track
        // exists, the 525 event and selectTrack are all that is needed.
        int trackIdSelected = TVKPlayerWrapperHelper.PlayerHelper.getAudioTrackIdByName(audioTrack,
                mPlayer.getTrackInfo());
        if (trackIdSelected != -1) {
            // 音轨已存在，只需切换
            notifyAudioTrackInfoEvent(525,
                    audioTrack);

            mPlayer.selectTrack(trackIdSelected, taskId);

            return;
        }

        if (audioTrackInfo != null) {
            // Adds a single-URL source with the key id from the net info. For the original track
            // name with no info, this step is skipped, so the track must already be in the player.
            String[] audioUrl = {audioTrackInfo.getAudioPlayUrl(),};
            TPDownloadParamData keyParam = new TPDownloadParamData();
            keyParam.j(audioTrackInfo.getKeyId());

            mPlayer.addAudioTrackSource(audioUrl, audioTrack, keyParam);

        }

        // A second lookup checks that addAudioTrackSource produced a track. If it is still -1,
        // suspend state 100 is set and a player failure is reported for taskId, which is a real id
        // by this point.
        trackIdSelected = TVKPlayerWrapperHelper.PlayerHelper.getAudioTrackIdByName(audioTrack,
                mPlayer.getTrackInfo());
        if (trackIdSelected == -1) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "select audio track, but track id -1, failed .";
            processException(exception);

            mState.changeSuspendState(100);
            mSwitcher.driveTaskWhenPlayerFailed(1,
                    taskId);

            return;
        }
        // The success path mirrors the existing-track case: notify 525, then select.
        notifyAudioTrackInfoEvent(525,
                audioTrack);

        mPlayer.selectTrack(trackIdSelected, taskId);
    }

    /**
     * Delegates to setupPresetMediaTrack; playVideoWithMediaSource calls it after the optional
     * params are set up.
     */
    private void setupMediaTrackWrap() {
        setupPresetMediaTrack();
    }

    private void playVideoWithMediaSource() throws TVKPlayerWrapperException {

        // Both guards below report level 2 errors with model 200 and type and code 111007. They
        // return before reset, so the player is not touched.
        if (mPlaybackInfo.mediaSource() == null) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 2;
            exception.commInfo.msg = "play video, but media source in playback info is null";
            exception.errInfo.model = 200;
            exception.errInfo.type = 111007;
            exception.errInfo.code = 111007;
            processException(exception);
            return;
        }

        if (!mPlaybackInfo.mediaSource().isValid()) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 2;
            exception.commInfo.msg = "play video, but media source in playback info is invalid";
            exception.errInfo.model = 200;
            exception.errInfo.type = 111007;
            exception.errInfo.code = 111007;
            processException(exception);
            return;
        }

        // Reset comes first, so the params, tracks and data source below are all applied after it.
        mPlayer.reset();

        try {
            setupPlayerOptionalParams();
            setupMediaTrackWrap();
            // Types 1 and 3 also pass tpVideoInfo before their source, and type 2 uses a file
            // descriptor. Any other type sets no data source, yet the code still goes on to
            // prepareAsync.
            if (mPlaybackInfo.mediaSource().type() == 1) {
                mPlayer.setTPVideoInfo(mPlaybackInfo.mediaSource().tpVideoInfo());
                mPlayer.setDataSource(mPlaybackInfo.mediaSource().url());
            } else if (mPlaybackInfo.mediaSource().type() == 2) {
                mPlayer.setDataSource(mPlaybackInfo.mediaSource().fileDescriptor());
            } else if (mPlaybackInfo.mediaSource().type() == 3) {
                mPlayer.setTPVideoInfo(mPlaybackInfo.mediaSource().tpVideoInfo());
                mPlayer.setDataSource(mPlaybackInfo.mediaSource().mediaAsset());
            }

        } catch (IOException e) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 2;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg = "play video, set dataSource occur exception, " + e.getMessage();
            exception.errInfo.model = 200;
            exception.errInfo.type = 111007;
            exception.errInfo.code = 111007;
            processException(exception);
            return;
        }catch (NullPointerException e) {
            TVKLogUtil.e(mTag, "playVideoWithMediaSource NullPointerException");
            TVKLogReporter reporter = new TVKLogReporter();
            reporter.logReport("800009",
                    "hd");
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 2;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg = "play video, set dataSource occur exception, " + e.getMessage();
            exception.errInfo.model = 200;
            exception.errInfo.type = 111007;
            exception.errInfo.code = 111007;
            processException(exception);
            return;
        }

        // A DRM type other than -1, HDR10 or super resolution each releases the VR render and
        // clears vrControl, so the surface choice below skips VR.
        handleHDR10Enhance();
        handleSuperResolution();
        // NOTE. HDR10、drm 或超分时释放VR渲染
        if ((mPlaybackInfo.getDrmType() != -1 ||
                mPlaybackInfo.isHDR10() ||
                mPlaybackInfo.needSuperResolution()) &&
                mPlaybackParams.vrControl() != null) {
            ((TVKVrRenderControl) mPlaybackParams.vrControl()).releaseRender();
            mPlaybackParams.vrControl(null);
        }

        //如果设置了VR渲染控制器，则优先使用VR的渲染对象
        if (mPlaybackParams.vrControl() != null) {
            mPlayer.setSurface(((ITVKRenderSurface) mPlaybackParams.vrControl()).getRenderObject());
        } else if (mMonetPlugin != null && mMonetPlugin.b() != null) {
            //如果Monet开启了，使用Monet的渲染对象
            mPlayer.setSurface(new Surface(
                    (SurfaceTexture) mMonetPlugin.b()));
        } else if ((null != mPlaybackParams.renderSurface())
                && mPlaybackParams.renderSurface().isSurfaceReady()) {
            mPlayer.setSurface(mPlaybackParams.renderSurface().getRenderObject());
        }

        // mSurfaceCallback is added whenever a render surface exists, even when it was not ready
        // above.
        if (null != mPlaybackParams.renderSurface()) {
            mPlaybackParams.renderSurface().addSurfaceCallBack(mSurfaceCallback);
        }

        try {
            // Only an IOException thrown by this call is reported here, as a level 2 error with
            // the same 111007 codes.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 2;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg = "play video, prepare tp player occur exception, " + e.getMessage();
            exception.errInfo.model = 200;
            exception.errInfo.type = 111007;
            exception.errInfo.code = 111007;
            processException(exception);
            return;
        }

        // Suspend state 102 triggers definition event 523 with value 2 once prepareAsync has been
        // called.
        if (mState.suspendIs(102)) {
            notifyDefinitionEvent(523,
                    2);
        }

        // Unless suspendIs reports 101, 104 or 106, the state moves to 4 and listeners receive
        // onVideoPreparing.
        if (!mState.suspendIs(
                101,
                104,
                106)) {
            mState.changeState(4);
            mWrapperListener.onVideoPreparing(this);
        }
    }
}
