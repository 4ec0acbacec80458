/*
 * Wraps a TVKTPPlayer behind a state-checked playback API: prepare, start, pause and stop, view
 * scale and axis, play speed, track listing and selection, and putting the Monet post-processing
 * plugin between the player and the render surface or taking it out. Most public calls first pass
 * their own API code to invalidCall. A refused call builds a TVKPlayerWrapperException holding a
 * copy of mState, hands it to processException and returns instead of throwing. Subtitle and audio
 * switches register a task with mSwitcher, and the returned task id is then passed to the player
 * or to the CGI request.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.monet.ITPMonetPlayerProcess;
import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerEffect;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.ITVKRichMediaProcess;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.logic.TVKTrackInfoWithAudio;
import com.tencent.qqlive.tvkplayer.monet.TVKMonetAdaptor;
import com.tencent.qqlive.tvkplayer.monet.TVKMonetUtils;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.tools.TVKCodecUtils;
import com.tencent.qqlive.tvkplayer.richmedia.ITVKInnerRichMediaProcess;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.qqlive.tvkplayer.vr.TVKVrRenderControl;

public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper {
    /**
     * Playback state used by every checked call: invalidCall reads it, each reported exception
     * stores a copy of it, and stop and selectAudioTrack move it to new values.
     */
    private TVKPlayerState mState;
    /**
     * Log tag used by every TVKLogUtil call in this code.
     */
    private String mTag = "TVKPlayer[TVKPlayerWrapper]";

    private TVKPlayerWrapperParam mPlaybackParams;
    /**
     * Kept Monet plugin. It is non-null only after a() in initMonetProcess returned 12000000, and
     * it is set back to null in stop and when super resolution is removed with no effects left.
     */
    private TPMonetPlayerProcess mMonetPlugin;
    /**
     * Adaptor that outlives a single plugin: getMonetPlayerProcess gives it the current plugin, or
     * null, and stop and handleSuperResolution give it null when the plugin is dropped.
     */
    private TVKMonetAdaptor mMonetAdaptor;
    private ITVKInnerRichMediaProcess mInnerRichMediaProcess;
    private WrapperInnerLooper mLooper;
    private TVKPlayerWrapperListeners mWrapperListener;
    private TVKPlayerWrapperInfo mPlaybackInfo;
    private WrapperInnerSurfaceCallback mSurfaceCallback;
    private TVKPlayerWrapperCGIModel mWrapperCGI;
    private TVKPlayerWrapperSwitchModel mSwitcher;
    /**
     * Underlying player whose output surface is moved between the view's render object and a
     * Surface made from the plugin's texture.
     */
    private TVKTPPlayer mPlayer;

    /**
     * Adds or removes TVKPlayerEffect 2 to match the current playback. The effect is wanted only
     * outside video capture mode, with playback info present, needSuperResolution true and DRM
     * type -1. In every other case an existing adaptor has the effect removed.
     */
    private void handleSuperResolution() {
        if (!mPlaybackParams.isVideoCaptureMode() && mPlaybackInfo != null
                && mPlaybackInfo.needSuperResolution() && mPlaybackInfo.getDrmType() == -1) { // DRM视频不做SR处理
            // 检查手机是否可以开启超分
            int glesVersion = TVKMonetUtils.checkSRAbility();
            int androidVer = Build.VERSION.SDK_INT;
            // The device is refused if the checkSRAbility value is below 0x30001, the SDK level is
            // below 24, or the codec check fails. For example, SDK 23 logs the hex value and
            // returns here without touching Monet.
            if (glesVersion < 0x30001 || androidVer < 24 || !TVKCodecUtils.isSupportSuperResolution()) {
                String glesVersionStr = Integer.toHexString(glesVersion);
                TVKLogUtil.e(mTag, "The phone dont support SuperResolution: (GLES-Version): " + glesVersionStr);
                return;
            }

            if (mPlaybackInfo.needSuperResolution()) {
                // 获取 monet adaptor
                TVKMonetAdaptor adaptor = getMonetPlayerProcess();
                // Null only in VR mode. If the plugin failed to prepare, the adaptor is still
                // returned with a null plugin and the effect is added to it anyway.
                if (adaptor != null) {
                    TVKPlayerEffect effect = new TVKPlayerEffect(2);
                    adaptor.addEffect(effect);
                    TVKLogUtil.i(mTag, "Monet: running super resolution enhance post processing");
                }
            }
            // Returning here means the removal path below runs only when super resolution is not
            // wanted.
            return;
        }
        if (mMonetAdaptor != null) {
            // remove超分类型效果
            TVKPlayerEffect effect = new TVKPlayerEffect(2);
            mMonetAdaptor.removeEffect(effect);
            TVKLogUtil.i(mTag, "Monet: close super resolution enhance post processing");
            // 如果当前monet关闭所有效果,就做去render和stop处理
            if (!mMonetAdaptor.checkEffectMap() && mMonetPlugin != null) {
                // The plugin is called, dropped and detached from the adaptor before the player is
                // pointed back at the view, so a later initMonetProcess builds a fresh plugin
                // instead of returning this one.
                mMonetPlugin.c();
                mMonetPlugin = null;
                mMonetAdaptor.setPlugin(null);
                // 切换渲染图层
                mPlaybackParams.renderSurface((ITVKRenderSurface) mPlaybackParams.videoView(), mLooper.getLooper(),
                        mSurfaceCallback);
                // The player gets the render object back only if the surface is already ready;
                // otherwise this method leaves the player without a surface.
                if (mPlaybackParams.renderSurface() != null && mPlaybackParams.renderSurface().isSurfaceReady()) {
                    mPlayer.setSurface(mPlaybackParams.renderSurface().getRenderObject());
                }
            }
        }
    }


    /**
     * Returns the kept plugin when there is one; otherwise builds and wires a new one, keeping it only once prepared.
     */
    public ITPMonetPlayerProcess initMonetProcess() {
        // Repeated calls return the same plugin and do not change the player's surface again.
        if (mMonetPlugin != null) {
            return mMonetPlugin;
        }

        // The field is set before prepare, so the failure path must null it again. If it stayed
        // set, the early return above would hand back an unprepared plugin.
        mMonetPlugin = new TPMonetPlayerProcess(mPlaybackParams.context());

        int err = mMonetPlugin.a();
        // Any result other than 12000000 counts as a failed prepare. The player's surface has not
        // been changed yet at this point, so the player keeps whatever surface it had.
        if (err != 12000000) {
            TVKLogUtil.w(mTag, "initMonetProcess,prepare failed!");
            mMonetPlugin = null;
            return null;
        }

        // 应用裁剪信息, 配置到monet.
        if (mPlaybackInfo.videoCropInfo() != null && !TVKCodecUtils.isManufacturerBlackListForCrop()) {
            // Crop values go to the plugin only when crop info exists and the maker check for crop
            // passes; the configured crop_black_list value is passed along with them.
            mMonetPlugin.a(mPlaybackInfo.videoCropInfo().a, mPlaybackInfo.videoCropInfo().b,
                                      mPlaybackInfo.videoCropInfo().c, mPlaybackInfo.videoCropInfo().d,
                                      mPlaybackInfo.videoCropInfo().e, mPlaybackInfo.videoCropInfo().f,
                                      TVKMediaPlayerConfig.PlayerConfig.crop_black_list.getValue());
        }

        // 1, 让player释放当前render
        // 2, 将render交给mMonetPlugin
        TVKLogUtil.i(mTag, "monet release surface for player");
        // With no render surface, the player is not detached here; it keeps its current surface
        // until the plugin's texture is set below.
        if (mPlaybackParams.renderSurface() != null) {
            mPlayer.setSurface(null);
        }

        // Gives the plugin the video width and height from media info before any surface is handed
        // to it.
        mMonetPlugin.a(mPlaybackInfo.mediaInfo().videoWidth(), mPlaybackInfo.mediaInfo().videoHeight());

        if (mPlaybackParams.renderSurface() != null) {
            mMonetPlugin.a(mPlaybackParams.renderSurface().getRenderObject());
        }
        // 3, 将mMonetPlugin的surfaceTexture交给player
        TVKLogUtil.i(mTag, "monet update surface for player");
        // The player draws into a new Surface wrapping the plugin's SurfaceTexture instead of the
        // view. If b() is null, the player keeps the null surface set above, when a render surface
        // existed.
        if (mMonetPlugin.b() != null) {
            Surface surface = new Surface((SurfaceTexture) mMonetPlugin.b());
            mPlayer.setSurface(surface);
        }

        return mMonetPlugin;
    }

    @Override
    public TVKMonetAdaptor getMonetPlayerProcess() {
        // VR playback never gets a Monet adaptor, and handleSuperResolution treats that null as
        // nothing to do.
        if (mPlaybackParams.vrControl() != null) {
            // vr模式不需要处理, vr模式不需要初始化monet
            return null;
        }

        // 初始化monet plugin
        ITPMonetPlayerProcess monet = initMonetProcess();

        // The adaptor is returned even when initMonetProcess failed; its plugin is then null.
        mMonetAdaptor.setPlugin(monet);
        return mMonetAdaptor;
    }

    @Override
    public ITVKRichMediaProcess getRichMediaProcess() {
        // The inner process is returned only if it also implements the public interface. A null
        // field also fails instanceof, so it ends in the warning and a null return.
        if (mInnerRichMediaProcess instanceof ITVKRichMediaProcess) {
            return (ITVKRichMediaProcess) mInnerRichMediaProcess;
        }

        TVKLogUtil.w(mTag, "rich media process  is null");

        return null;
    }


    //////////////////////////////////////////////////////
    @Override
    public void setFlowId(String flowId) {
        // No state check is made here: the flow id is stored in params and passed to the rich
        // media process in every state.
        mPlaybackParams.flowId(flowId);

        mInnerRichMediaProcess.setFlowId(flowId);
    }

    @Override
    public void setVideoScaleParam(float scale) {
        if (invalidCall(5)) {
            // 错误状态不允许调用该接口
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            TVKLogUtil.i(mTag, "monet release surface for player");
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setVideoScaleParam, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(5);

        // The scale is always stored in params; the view is updated at once only when one exists.
        mPlaybackParams.viewScaleParam(scale);
        if (mPlaybackParams.videoView() != null) {
            mPlaybackParams.videoView().setScaleParam(scale);
        }
    }

    @Override
    public void setXYaxis(int viewXYaxis) {
        if (invalidCall(5)) {
            // 错误状态不允许调用该接口
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setXYaxis, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(5);

        // The view gets the value read back from params, while the rich media process gets the raw
        // argument.
        mPlaybackParams.viewXYaxis(viewXYaxis);
        if (mPlaybackParams.videoView() != null) {
            mPlaybackParams.videoView().setXYaxis(mPlaybackParams.viewXYaxis());
        }

        mInnerRichMediaProcess.setXYaxis(viewXYaxis);
    }

    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        if (invalidCall(6)) {
            // 错误状态不允许调用该接口
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "setPlaySpeedRatio, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(6);

        // The ratio is stored first, and the player gets the value read back through speedRato().
        mPlaybackParams.speedRatio(speedRatio);
        mPlayer.setPlaySpeedRatio(mPlaybackParams.speedRato());
    }

    @Override
    public void prepare() {
        if (invalidCall(33)) {
            // 错误状态不允许调用该接口
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "prepare, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(33);

        // Once the state check passes, prepare starts playback from the media source through
        // playVideoWithMediaSource.
        playVideoWithMediaSource();
    }

    @Override
    public void start() {
        // Suspend states 102 and 104 are refused before the general check. All three refusals
        // share the message "start, error state", so the log does not tell them apart.
        if (mState.suspendIs(102)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "start, error state";
            processException(exception);
            return;
        }

        if (mState.suspendIs(104)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "start, error state";
            processException(exception);
            return;
        }

        if (invalidCall(7)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "start, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(7);

        startInner();
    }


    @Override
    public void pause() {
        if (invalidCall(8)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "pause, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(8);

        pauseInner();
    }

    @Override
    public void stop() {
        if (invalidCall(9)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "stop, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(9);

        // State 9 is set before stopInner and state 10 only after all cleanup, so anything reading
        // mState during stopInner sees 9.
        mState.changeState(9);

        stopInner();

        // 释放vr资源
        if (mPlaybackParams.vrControl() != null) {
            ((TVKVrRenderControl) mPlaybackParams.vrControl()).releaseRender();
            // VR render is released and the control cleared, so getMonetPlayerProcess stops
            // returning null for VR unless a new control is set.
            mPlaybackParams.vrControl(null);
        }

        // Unlike handleSuperResolution, the plugin is dropped here without pointing the player
        // back at the view, because stopInner has already run.
        if (mMonetPlugin != null) {
            mMonetPlugin.c();
            mMonetPlugin = null;
            mMonetAdaptor.setPlugin(null);
        }

        // Params are cleared with 1 only after VR and Monet resources are gone, and the states are
        // reset last.
        mPlaybackParams.clear(1);
        mState.changeState(10);
        mState.changeSuspendState(100);
        mState.removeExtraState(1001);
    }

    @Override
    public void addTrackInfo(TVKTrackInfo trackInfo) {
        if (invalidCall(35)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "addTrackInfo, error state";
            processException(exception);
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(35);

        // Positions in getTrackInfoList are the indexes that selectTrack, deselectTrack and
        // getSelectedTrack take.
        mPlaybackInfo.addTrackInfo(trackInfo);
    }

    @Override
    public TVKTrackInfo[] getTrackInfo() {
        if (invalidCall(36)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "addTrackInfo, error state";
            processException(exception);
            // A refused call returns an empty array rather than null.
            return new TVKTrackInfo[0];
        }
        TVKTrackInfo[] trackInfo = mPlaybackInfo.getTrackInfoList().toArray(new TVKTrackInfo[0]);
        return (trackInfo == null) ? new TVKTrackInfo[0] : trackInfo;
    }

    @Override
    public void selectTrack(int index) {
        if (invalidCall(37)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "selectTrack, error state";
            processException(exception);
            return;
        }

        TVKTrackInfo[] trackInfo = mPlaybackInfo.getTrackInfoList().toArray(new TVKTrackInfo[0]);
        // The index is checked against an array snapshot of the list. For example, with three
        // tracks, index 3 or -1 is reported as out of range and nothing changes.
        if (index >= trackInfo.length || index < 0) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "selectTrack, index out of range.";
            processException(exception);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(37);
        // Selecting a track that is already selected is only logged, so no switch task is created.
        if (trackInfo[index].isSelected) {
            TVKLogUtil.i(mTag, "the media track has been selected.");
            return;
        }

        // 3: 字幕, 2: 音轨
        if (trackInfo[index].trackType == 3) {
            // Every selected subtitle is unflagged before the chosen one is marked, so at most one
            // subtitle is flagged as selected.
            for (TVKTrackInfo track : mPlaybackInfo.getTrackInfoList()) {
                if ((track.trackType == 3) && track.isSelected) {
                    track.isSelected = false;
                }
            }
            trackInfo[index].isSelected = true;

            selectSubtitle(trackInfo[index]);
        } else if (trackInfo[index].trackType == 2) {
            // Same rule for audio: the other selected audio tracks are unflagged so only the
            // chosen one stays marked.
            for (TVKTrackInfo track : mPlaybackInfo.getTrackInfoList()) {
                if ((track.trackType == 2) && track.isSelected) {
                    track.isSelected = false;
                }
            }
            trackInfo[index].isSelected = true;

            // Called with needwaitexc false, so a direct audio switch sends event 524 and uses
            // 9999 as extraInt.
            selectAudioTrack(trackInfo[index], false);
        } else {
            // Track types other than 3 and 2 are only logged, and no flag changes.
            TVKLogUtil.i(mTag, "the media track not supported.");
            return;
        }
    }

    @Override
    public void deselectTrack(int index) {
        if (invalidCall(39)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "deselectTrack, error state";
            processException(exception);
            return;
        }

        TVKTrackInfo[] trackInfo = mPlaybackInfo.getTrackInfoList().toArray(new TVKTrackInfo[0]);
        if (index >= trackInfo.length || index < 0) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "selectTrack, index out of range.";
            processException(exception);
            return;
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperApiCall(39);

        // Only a selected track can be deselected; an unselected one is only logged.
        if (!trackInfo[index].isSelected) {
            TVKLogUtil.i(mTag, "the media track has been deselected.");
            return;
        }

        // Only subtitle tracks are deselected here; other types, including audio, are just logged
        // and keep their flag.
        if (trackInfo[index].trackType == 3) {
            trackInfo[index].isSelected = false;

            deselectSubtitle(trackInfo[index]);
        } else {
            // 当前支持字幕选中
            TVKLogUtil.i(mTag, "the media track not supported.");
            return;
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        if (invalidCall(38)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "selectTrack, error state";
            processException(exception);
            return -1;
        }

        TVKTrackInfo[] trackInfoList = mPlaybackInfo.getTrackInfoList().toArray(new TVKTrackInfo[0]);
        // Returns the first index whose type matches and whose flag is set. For example, with
        // [audio selected, subtitle, subtitle selected] and type 3 the result is 2; it is -1 when
        // nothing matches or the call is refused.
        for (int i = 0; i < trackInfoList.length; i++) {
            if ((trackInfoList[i].trackType != trackType) || !trackInfoList[i].isSelected) {
                continue;
            }

            return i;
        }

        return -1;
    }

    private void selectSubtitle(TVKTrackInfo trackInfo) {
        // Matches the track by name against the player's own track list to find the player's track
        // id, stores the name in the request info, then registers a type 2 switch task with
        // mSwitcher.
        String selectedTrackName = trackInfo.name;
        int playerSelectedSubTitleTrackId = TVKPlayerWrapperHelper.PlayerHelper
                                            .getSubtitleTrackIdByName(selectedTrackName, mPlayer.getTrackInfo());

        mPlaybackInfo.requestInfo().extraString(selectedTrackName);

        // 决策是否可以发往播放器
        TVKPlayerWrapperSwitchModel.Ret subtitleRet =
                mSwitcher.driveAddOneNewTask(2, mPlaybackInfo.requestInfo());

        // retCode 1 is a duplicate task. It is reported with the name carried back in retInfo, and
        // neither the listener nor the player is called.
        if (subtitleRet.retCode == 1) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg =
                    "switch subtitle track model : add task when select, but duplicate , subtitle name :" +
                    subtitleRet.retInfo.extraString();
            processException(exception);
            return;
        }

        // Event 128 is sent before the id check, so on a failed match listeners see 128 and then
        // 129.
        mWrapperListener.onInfo(this, 128,
                                0L, 0L, selectedTrackName);

        if (playerSelectedSubTitleTrackId == -1) {
            // 字幕发送不能匹配时,直接调用失败
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch subtitle , but player track id -1, failed ";
            processException(exception);
            // The task already registered with mSwitcher is failed by its id, since it never
            // reaches the player.
            mSwitcher.driveTaskWhenPlayerFailed(2, subtitleRet.taskId);

            mWrapperListener.onInfo(this, 129,
                                    0L, 0L, selectedTrackName);

            return;
        }

        mPlayer.selectTrack(playerSelectedSubTitleTrackId, subtitleRet.taskId);
    }

    private void deselectSubtitle(TVKTrackInfo trackInfo) {
        // Deselecting is run as a subtitle switch to the name tvk_original_subtitle_track_name,
        // using the same task type 2.
        mPlaybackInfo.requestInfo().extraString("tvk_original_subtitle_track_name");

        // 决策是否可以发往播放器
        TVKPlayerWrapperSwitchModel.Ret subtitleRet =
                mSwitcher.driveAddOneNewTask(2, mPlaybackInfo.requestInfo());

        // Unlike selectSubtitle, the id is the subtitle currently selected in the player, and it
        // is looked up after the task is registered.
        int playerSelectedSubTitleTrackId = TVKPlayerWrapperHelper.PlayerHelper
                                            .getPlayerSelectedSubTitleTrackId(mPlayer.getTrackInfo());

        if (subtitleRet.retCode == 1) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg =
                    "switch subtitle track model : add task when select, but duplicate , subtitle name :" +
                    subtitleRet.retInfo.extraString();
            processException(exception);
            return;
        }

        // No 129 event is sent on this path. Event 128 with an empty name goes out only once the
        // player has a selected subtitle to drop.
        if (playerSelectedSubTitleTrackId == -1) {
            // 播放器中没有已选中的字幕,直接调用失败
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch subtitle , deselect , but no selected track in player ";
            processException(exception);
            mSwitcher.driveTaskWhenPlayerFailed(2, subtitleRet.taskId);
            return;
        }

        mWrapperListener.onInfo(this, 128,
                                0L, 0L, "");

        mPlayer.deselectTrack(playerSelectedSubTitleTrackId, subtitleRet.taskId);
    }

    /**
     * Switches audio in one of two ways. External tracks, or tracks that already have a play URL,
     * switch directly through the overload that takes the request info. Otherwise a type 1 task is
     * registered and mWrapperCGI is asked for track info with request type 3. Refusals are
     * reported at level 3 with model 200 and code 111003 or 111002.
     */
    private void selectAudioTrack(TVKTrackInfo trackInfo, boolean needwaitexc) throws TVKPlayerWrapperException {
        if (invalidCall(12)) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 3;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg = "switch audio track, but state is error : " + mState;
            exception.errInfo.model = 200;
            exception.errInfo.code = 111003;
            processException(exception);
            return;
        }
        if (!TVKMediaPlayerConfig.PlayerConfig.is_support_mutli_audiotrack.getValue().booleanValue()) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 3;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg = "state error, not support multi audioTrack";
            exception.errInfo.model = 200;
            exception.errInfo.code = 111002;
            processException(exception);
            return;
        }

        // Suspend state 103 is set before either path runs, and this method never clears it.
        mState.changeSuspendState(103);

        // Starts at -1; only the direct path with needwaitexc false raises it to 9999.
        long seekposition = -1;
        TVKTrackInfoWithAudio audioTackInfo = (TVKTrackInfoWithAudio) trackInfo;
        String selectedTrackName = trackInfo.name;
        TVKNetVideoInfo.AudioTrackInfo selectedTrackInfo = audioTackInfo.audioTrack;
        // 外挂音轨或已有播放地址时直接切换, 否则先请求音轨信息
        if (audioTackInfo.sourceType == TVKTrackInfoWithAudio.EXTERNAL_AUDIOTRACK ||
            (selectedTrackInfo != null && !TextUtils.isEmpty(selectedTrackInfo.getAudioPlayUrl()))) {
            // With needwaitexc false, event 524 is sent and extraInt becomes 9999. With true, no
            // event is sent and extraInt stays -1.
            if (!needwaitexc) {
                notifyAudioTrackInfoEvent(524, selectedTrackName);
                seekposition = 9999L;
            }
            mPlaybackInfo.requestInfo().extraInt(seekposition);
            mPlaybackInfo.requestInfo().audioTrack(selectedTrackName);
            // The player's current position is saved as lastPosition before the switch, on both
            // paths.
            mPlaybackInfo.lastPosition(mPlayer.getCurrentPositionMs());
            selectAudioTrack(mPlaybackInfo.requestInfo());
            return;
        }

        mPlaybackInfo.requestInfo().audioTrack(selectedTrackName);
        mPlaybackInfo.lastPosition(mPlayer.getCurrentPositionMs());
        TVKPlayerWrapperSwitchModel.Ret newTaskRet =
                mSwitcher.driveAddOneNewTask(1, mPlaybackInfo.requestInfo());

        // retCode 0 means the task was accepted: event 524 is sent, the task id is stored in
        // extraInt and the CGI request is made. retCode 1 is reported as a duplicate. Any other
        // code does nothing more here.
        if (newTaskRet.retCode == 0) {
            notifyAudioTrackInfoEvent(524, selectedTrackName);
            mPlaybackInfo.requestInfo().extraInt(newTaskRet.taskId);
            mWrapperCGI.request(3,
                                mPlaybackParams, mPlaybackInfo);
        } else if (newTaskRet.retCode == 1) {
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.state = mState.copy();
            exception.commInfo.msg = "switch audio track model : add task, but duplicate, no re video info";
            processException(exception);
        }
    }

}
