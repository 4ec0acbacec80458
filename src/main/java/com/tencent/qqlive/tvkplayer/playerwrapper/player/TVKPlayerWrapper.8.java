/*
 * Turns messages from the underlying player and from the render surface into updates of the
 * wrapper's shared state (mPlaybackInfo, mPlaybackParams, mState) and into info callbacks on
 * mWrapperListener. General player info is converted and then either passed to an executor
 * registered in mMessageHandler or forwarded to the listener. Results of audio-track, subtitle and
 * definition switches are matched against pending tasks in mSwitcher by task id; its retCode
 * decides whether playback info is updated, a TVKPlayerWrapperException goes to processException,
 * the suspend state is restored with changeSuspendState(100), and listeners are notified. Surface
 * create, change and destroy bind or detach the render target on the player, the Monet plugin or
 * the VR control, keeping extra state 1001 between a destroy and the next create.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.view.Surface;
import android.view.SurfaceHolder;
import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.tools.TVKCodecUtils;
import com.tencent.qqlive.tvkplayer.richmedia.ITVKInnerRichMediaProcess;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.qqlive.tvkplayer.vr.ITVKInnerVRControl;
import com.tencent.thumbplayer.api.TPPlayerMsg;
import com.tencent.thumbplayer.api.TPPropertyID;
import com.tencent.thumbplayer.api.proxy.ITPPlayerProxyListener;
import java.util.HashMap;
import java.util.Map;

public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper {
    /**
     * The raw code is converted first, so logging, the executor lookup and the forwarded callback
     * all see the converted value. When an executor is registered for that code, the listener is
     * not called from here; only unregistered codes go straight to mWrapperListener.onInfo with
     * the arguments unchanged.
     */
    private void handleOnPlayerInfo(int statusCode, long arg1, long arg2, Object obj) {
        statusCode = TVKPlayerWrapperHelper.PlayerHelper.convertPlayerMsg(statusCode);
        // Some converted codes are kept out of the log. Dispatch below still happens for them.
        if (!TVKPlayerWrapperHelper.PlayerHelper.isPlayerInfoRejectLogPrint(statusCode)) {
            TVKLogUtil.i(mTag, "player info, what : " + TVKPlayerWrapperMsg.StringDefine(statusCode));
        }
        // 这里是播放器的消息，比如：缓冲开始、缓冲百分比等
        MessageExecutor executor = mMessageHandler.get(statusCode);
        if (executor != null) {
            executor.execute(statusCode, arg1, arg2, obj);
        } else {
            mWrapperListener.onInfo(this, statusCode, arg1, arg2, obj);
        }
    }
    /**
     * Only arg1 exactly equal to 1000 goes to the success path; any other value, including 0, goes
     * to the failure path. obj must be a Long task id: another type throws ClassCastException, and
     * null throws NullPointerException when it is unboxed into the long parameter.
     */
    private void handlePlayerSwitchDefinition(long arg1, Object obj) {
        if(arg1 == 1000L) {
            handlePlayerSwitchDefinitionSuccess((Long)obj);
        }
        else {
            handlePlayerSwitchDefinitionFailed((Long)obj);
        }
    }
    private void handlePlayerSelectTrack(long arg1, Object obj) {
        // Unboxing means a null obj throws NullPointerException here, before any check runs.
        long taskId = (long)(Long) obj;
        // Task ids 9999 and 9998 never reach mSwitcher and ignore arg1. Each reads the player's
        // current track list and stores a name in playback info, audio for 9999 and subtitle for
        // 9998.
        if(taskId == 9999 ){
            String audioTrack = TVKPlayerWrapperHelper.PlayerHelper.getOriginalAudioTrackNameWhenPrepared(mPlayer.getTrackInfo());
            mPlaybackInfo.currentAudioTrack(audioTrack);
            return;
        }

        // The name read here is stored as the current subtitle track, even though the local
        // variable is named audioTrack.
        if(taskId == 9998 ){
            String audioTrack = TVKPlayerWrapperHelper.PlayerHelper.getPlayerSelectedSubTitleTrackName(mPlayer.getTrackInfo());
            mPlaybackInfo.currentSubtitleTrack(audioTrack);
            return;
        }

        // retType chooses between audio (1) and subtitle (2) handling below. Any other retType
        // with a retCode other than 2 matches none of the branches and does nothing.
        TVKPlayerWrapperSwitchModel.Ret retModelPart = mSwitcher.retrieveTask(taskId);

        // retCode 2 is reported with the message for a missing task, at level 1 and logLevel 0. No
        // per-track handler runs, so the suspend state stays as it was.
        if(retModelPart.retCode == 2){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.state = mState.copy();
            exception.commInfo.level = 1;
            exception.commInfo.logLevel = 0;
            exception.commInfo.msg = "player select track success , but no task retrieved";
            processException(exception);
            return;
        }

        // Four branches cross arg1 (equal to 1000 or not) with retType (1 or 2). For example, arg1
        // = 1000 with retType 2 calls the subtitle success handler, and arg1 = 5 with retType 1
        // calls the audio failure handler.
        if(arg1 == 1000L && retModelPart.retType == 1){
            handlePlayerSelectAudioTrackSuccess(taskId);
            return;
        }

        if(arg1 != 1000L && retModelPart.retType == 1){
            handlePlayerSelectAudioTrackFailed(taskId);
            return;
        }

        if(arg1 == 1000L && retModelPart.retType == 2){
            handlePlayerSelectSubtitleTrackSuccess(taskId);
            return;
        }

        if(arg1 != 1000L && retModelPart.retType == 2){
            handlePlayerSelectSubtitleTrackFailed(taskId,arg1);
            return;
        }
    }
    /**
     * Advances the type-1 task for taskId and acts on the result. Code 2 reports a missing task
     * and restores the suspend state. Code 3 records the new track but reports that the task is
     * not the latest, leaving the suspend state alone and sending no event. Code 0 records the
     * track, restores the suspend state and sends event 126. Other codes do nothing.
     */
    private void handlePlayerSelectAudioTrackSuccess(long taskId) {
        TVKPlayerWrapperSwitchModel.Ret retModelPart = mSwitcher.driveTaskWhenPlayerSuccess(1,taskId);
        if(retModelPart.retCode == 2){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch audio track model : switch suc,but non_existent_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            mState.changeSuspendState(100);
            return;
        }
        else if (retModelPart.retCode == 3){
            // 切换成功
            mPlaybackInfo.currentAudioTrack(retModelPart.retInfo.audioTrack());

            // In this not-latest case the track name is stored above before the exception is
            // reported. Unlike code 0, the suspend state is not restored here and no event 126 is
            // sent.
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch audio track model : switch suc,but not_latest_task";
            exception.commInfo.state = mState.copy();
            processException(exception);

            return;
        }
        else if(retModelPart.retCode == 0){
            // 切换成功
            mPlaybackInfo.currentAudioTrack(retModelPart.retInfo.audioTrack());

            // The suspend state is restored before event 126 carries the new track name to
            // listeners.
            mState.changeSuspendState(100);
            notifyAudioTrackInfoEvent(126, retModelPart.retInfo.audioTrack());
            return ;
        }
    }
    /**
     * Advances the type-1 task as failed; the current audio track in playback info is never
     * changed here. Codes 0 and 2 report an exception and then restore the suspend state. Code 3
     * only reports, so the suspend state set for the newer task stays in place.
     */
    private void handlePlayerSelectAudioTrackFailed(long taskId) {
        TVKPlayerWrapperSwitchModel.Ret retModelPart = mSwitcher.driveTaskWhenPlayerFailed(1,taskId);
        if(retModelPart.retCode == 0){
            // 切换失败，恢复挂起状态
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch audio track model : switch failed";
            exception.commInfo.state = mState.copy();
            processException(exception);
            mState.changeSuspendState(100);
            return;
        }
        else if(retModelPart.retCode == 2){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch audio track model : switch failed,non_existent_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            mState.changeSuspendState(100);
            return ;
        }
        else if (retModelPart.retCode == 3){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch audio track model : switch failed,not_latest_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }
    }
    /**
     * Advances the type-2 task as successful. No branch changes the suspend state, unlike the
     * audio path. Code 0 stores the task's extraString as the current subtitle track and sends
     * info 129 with arg1 = 0. Code 3 stores the same string but reports a not-latest exception
     * instead of notifying. Code 2 only reports.
     */
    private void handlePlayerSelectSubtitleTrackSuccess(long taskId) {
        TVKPlayerWrapperSwitchModel.Ret retModelPart = mSwitcher.driveTaskWhenPlayerSuccess(2,taskId);
        if(retModelPart.retCode == 2){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch subtitle track model : switch suc,but non_existent_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }
        else if(retModelPart.retCode == 3){

            mPlaybackInfo.currentSubtitleTrack(retModelPart.retInfo.extraString());

            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch subtitle track model : switch suc,but not_latest_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }
        else if(retModelPart.retCode == 0){
            mPlaybackInfo.currentSubtitleTrack(retModelPart.retInfo.extraString());

            mWrapperListener.onInfo(this, 129, 0, 0, retModelPart.retInfo.extraString());
            return ;
        }
    }
    /**
     * On code 0 the listener gets the same info 129 used on success, with the player's result code
     * (the original arg1) as arg1 instead of 0, plus the task's string. The exception is reported
     * after that. Codes 2 and 3 only report and send no 129.
     */
    private void handlePlayerSelectSubtitleTrackFailed(long taskId, long errorCode) {
        TVKPlayerWrapperSwitchModel.Ret retModelPart = mSwitcher.driveTaskWhenPlayerFailed(2,taskId);
        if(retModelPart.retCode == 0){

            mWrapperListener.onInfo(this, 129, errorCode, 0, retModelPart.retInfo.extraString());
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch subtitle track model : switch failed";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }
        else if(retModelPart.retCode == 2){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch subtitle track model : switch failed,non_existent_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return ;
        }
        else if (retModelPart.retCode == 3){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch subtitle track model : switch failed,not_latest_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }

    }

    /**
     * Both the type-0 and type-3 tasks are advanced with the same taskId. The type-0 result is
     * used unless its retCode is 2; in that case the type-3 result is used and the event choice
     * below changes. For example, type 0 returning 2 and type 3 returning 0 ends in event 512 with
     * the task's definition.
     */
    private void handlePlayerSwitchDefinitionSuccess(long taskId) {
        TVKPlayerWrapperSwitchModel.Ret retModelPart1 = mSwitcher.driveTaskWhenPlayerSuccess(0,taskId);
        TVKPlayerWrapperSwitchModel.Ret retModelPart2 = mSwitcher.driveTaskWhenPlayerSuccess(3,taskId);


        TVKPlayerWrapperSwitchModel.Ret retModelPart;
        boolean istransH265definition = false;
        if (retModelPart1.retCode != 2) {
            retModelPart = retModelPart1;
        } else {
            istransH265definition = true;
            retModelPart = retModelPart2;
        }

        // Only when neither task type knows taskId is a missing-task exception reported. In that
        // case the suspend state is not restored.
        if(retModelPart1.retCode == 2 && retModelPart2.retCode == 2){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch definition : switch suc,but non_existent_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }


        // A not-latest result only reports. Media info is not refreshed and no definition event is
        // sent.
        if(retModelPart.retCode == 3){

            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch definition : switch suc,but not_latest_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }
        else if(retModelPart.retCode == 0){
            // After a successful switch, media info is re-read from the player. The property
            // string is stored only when it is non-null, width and height are always stored, and
            // duration is stored only outside pre-play.
            String mediainfostr = mPlayer.getPropertyString(TPPropertyID.a);
            if(mediainfostr != null){
                mPlaybackInfo.mediaInfo().mediaInfoStr(mediainfostr);
            }
            mPlaybackInfo.mediaInfo().videoWidth(mPlayer.getVideoWidth());
            mPlaybackInfo.mediaInfo().videoHeight(mPlayer.getVideoHeight());
            if (!mPlaybackInfo.isPrePlay()) {
                mPlaybackInfo.mediaInfo().duration(mPlayer.getDurationMs());
            }

            mState.changeSuspendState(100);
            TVKPlayerWrapperHelper.LogHelper.printMediaInfoWhenPrepared(mPlaybackInfo.mediaInfo());
            // A result taken from the type-3 task sends 512 with the task's definition. A result
            // from the type-0 task sends 111 with the value 1.
            if(istransH265definition){
                notifyDefinitionEvent(512,retModelPart.retInfo.definition());
            }else {
                notifyDefinitionEvent(111,1);
            }

            if (mMonetPlugin != null) {
                mMonetPlugin.a(1, 0, 0);
            }
            return ;
        }
    }
    /**
     * Only type-0 tasks are advanced here, unlike the success path, which also tries type 3. Code
     * 0 reports and restores the suspend state. Codes 2 and 3 only report.
     */
    private void handlePlayerSwitchDefinitionFailed(long taskId) {
        TVKPlayerWrapperSwitchModel.Ret retModelPart = mSwitcher.driveTaskWhenPlayerFailed(0,taskId);
        if(retModelPart.retCode == 0){
            // 切换失败，恢复挂起状态
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch definition : switch failed";
            exception.commInfo.state = mState.copy();
            processException(exception);
            mState.changeSuspendState(100);
            return;
        }
        else if(retModelPart.retCode == 2){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch definition : switch failed,non_existent_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return ;
        }
        else if (retModelPart.retCode == 3){
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException();
            exception.commInfo.level = 1;
            exception.commInfo.msg = "switch definition : switch failed,not_latest_task";
            exception.commInfo.state = mState.copy();
            processException(exception);
            return;
        }
    }

    // 播放器底层播放缓冲消息处理
    private void handlePlayerBuffer(int statusCode) {
        // The buffering code is forwarded with zero arguments and a null object; the status passed
        // in is sent through unchanged.
        mWrapperListener.onInfo(this, statusCode, 0, 0, null);
    }
    // 播放器的解码类型
    private void handlePlayerDecoderType(int statusCode, int what) {
        // what holds the raw decoder type from the player. The converted value is stored in player
        // info and sent to the listener both as arg1 and boxed as obj. Status codes other than 114
        // and 115 are dropped silently.
        switch (statusCode) {
            case 114:
                int audiodecodertype = TVKPlayerWrapperHelper.PlayerHelper.convertAudioDecoderType(what);
                mPlaybackInfo.playerInfo().audioDecoderType(audiodecodertype);
                mWrapperListener.onInfo(this, 114, audiodecodertype, 0, audiodecodertype);
                TVKPlayerWrapperHelper.LogHelper.printPlayerInfo(mPlaybackInfo.playerInfo());
                break;
            case 115:
                int videodecodertype = TVKPlayerWrapperHelper.PlayerHelper.convertVideoDecoderType(what);
                mPlaybackInfo.playerInfo().videoDecoderType(videodecodertype);
                mWrapperListener.onInfo(this, 115, videodecodertype, 0, videodecodertype);
                TVKPlayerWrapperHelper.LogHelper.printPlayerInfo(mPlaybackInfo.playerInfo());
                break;
            default:
                break;
        }
    }
    // 播放器的解码卡顿
    private void handlePlayerDecodingSlow(int statusCode) {
        // Forwarded like buffering: same code, zero arguments, null object.
        mWrapperListener.onInfo(this, statusCode, 0, 0, null);
    }

    /**
     * No action is taken; the value passed in is discarded.
     */
    private void handlePlayerSurfaceRotate(int what) {
    }

    // 播放器的视频裁边信息
    private void handlePlayerVideoCrop(TPPlayerMsg.TPVideoCropInfo o) {
        // Crop data reaches the Monet plugin only when the plugin exists and the device is not
        // blacklisted for cropping. The crop info is stored in playback info in every case.
        if (mMonetPlugin != null) {
            // 裁边黑名单机型不做裁边
            boolean crop = !TVKCodecUtils.isManufacturerBlackListForCrop();
            if (crop) {
                mMonetPlugin.a(o.a, o.b, o.c, o.d, o.e, o.f,
                        TVKMediaPlayerConfig.PlayerConfig.crop_black_list.getValue());
            }
        }
        mPlaybackInfo.videoCropInfo(o);
    }
    // 播放器HlsTag
    private void handlePlayerHlsTag(String o) {
        // The tag is saved on the report helper before being forwarded as info 123.
        mReportHelper.setHlsTag(o);
        mWrapperListener.onInfo(this, 123, 0, 0, o);
    }

    // 播放器类型
    private void handlePlayerType(int result) {
        // The converted type is stored, logged, and then sent as info 124 in both arg1 and obj.
        int type = TVKPlayerWrapperHelper.PlayerHelper.convertPlayerType(result);
        mPlaybackInfo.playerInfo().playerType(type);
        TVKPlayerWrapperHelper.LogHelper.printPlayerInfo(mPlaybackInfo.playerInfo());
        mWrapperListener.onInfo(this, 124, type, 0, type);
    }
    // dowloadproxy中proxy检测当前url过期,需要通过新的CGI去设置参数，重新获取新的URL
    private void handlePlayerUrlExpired(Map<String, String> urlmap) {
        // Every entry is merged into the video info's extra request parameters before CGI request
        // type 8 is sent. An empty map still sends the request.
        for(Map.Entry<String, String> entry : urlmap.entrySet()){
            mPlaybackParams.videoInfo().addExtraRequestParamsMap(entry.getKey(), entry.getValue());
        }

        sendCGIRequest(8);
    }
    // dowloadproxy中proxy没有更多数据，需要通过新的CGI去设置参数，重新获取URL
    private void handlePlayerProxyNoMoreData(Map<String, String> urlmap) {
        // Besides merging the parameters, the request gets its format id from the current media
        // format and DRM capability 3, and the play type becomes 2. These must be set before
        // sendCGIRequest(16) so the request uses them. Listeners get info 209 only after the
        // request has been issued.
        for(Map.Entry<String, String> entry : urlmap.entrySet()){
            mPlaybackParams.videoInfo().addExtraRequestParamsMap(entry.getKey(), entry.getValue());
        }

        mPlaybackInfo.requestInfo().formatId(mPlaybackInfo.mediaFormat());
        mPlaybackInfo.requestInfo().drmCap(3);// 默认 DRM=3
        mPlaybackParams.videoInfo().setPlayType(2);
        sendCGIRequest(16);
        mWrapperListener.onInfo(this, 209, 0, 0, null);

    }

    // 离线播放cgi失败后转为在线播放
    private void handlePlayerOfflineCgiFailedChanageToOnline(int cgiType) {
        // Play type is set to 2 and the "compatible_mode" config entry is removed before the same
        // cgiType is sent again, so the retried request uses these settings.
        mPlaybackParams.videoInfo().setPlayType(2);
        mPlaybackParams.videoInfo().removeConfigMap("compatible_mode");
        TVKLogUtil.i(mTag, "sendRequest Offline changer to PLAYER_TYPE_ONLINE_VOD");
        sendCGIRequest(cgiType);
    }
    // 安卓surface创建，主要是为了绑定video view
    private void handleSurfaceCreate(Object o) {
        // When invalidCallBack rejects callback 110, nothing below runs, including the listener
        // notification and surface binding.
        if (invalidCallBack(110, "onSurfaceCreated")) {
            return;
        }

        if (mWrapperListener != null) {
            mWrapperListener.onInfo(this, 518, 0, 0, null);
        }

        TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(110);
        // With a VR control, the player renders into the VR control's render object and the VR
        // control receives the params' render surface. The control must also implement
        // ITVKRenderSurface, or the cast throws. Without VR, the player is bound directly only
        // when there is no Monet plugin; with a plugin, the surface goes to the plugin below.
        if (mPlaybackParams.vrControl() != null && mPlayer != null) {
            mPlayer.setSurface(((ITVKRenderSurface) mPlaybackParams.vrControl()).getRenderObject());
            ((ITVKInnerVRControl) mPlaybackParams.vrControl()).setRenderSurface(mPlaybackParams.renderSurface());
        } else if (mMonetPlugin == null && mPlayer != null) {
            if (mPlaybackParams.renderSurface() != null) {
                mPlayer.setSurface(mPlaybackParams.renderSurface().getRenderObject());
            }
        }
        // Extra state 1001 is recorded by handleSurfaceDestroyed when the state is 6 or 7. It is
        // cleared here only when mState.is(7, 6) holds and the flag is present.
        if (mState.is(7, 6) && mState.hasExtra(1001)) {
            mState.removeExtraState(1001);
        }
        if (mMonetPlugin != null) {
            // 这里需要渲染View已经创建了
            if (mPlaybackParams.renderSurface() != null) {
                mMonetPlugin.a(mPlaybackParams.renderSurface().getRenderObject());
            }
        }

        // The VR control gets the created callback last, after the player and plugin have been
        // handed their surfaces.
        if (mPlaybackParams.vrControl() != null) {
            ((ITVKRenderSurface.IVideoSurfaceCallBack) mPlaybackParams.vrControl()).onSurfaceCreated(o);
        }
    }

    private void handleSurfaceDestroyed(Object o) {
        // When callback 112 is rejected, the early return is logged, unlike the created and
        // changed handlers.
        if (invalidCallBack(112, "onSurfaceDestroyed")) {
            TVKLogUtil.i(mTag, "onSurfaceDestroyed return");
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(112);
        // This flag is what handleSurfaceCreate checks and clears when the surface comes back.
        if (mState.is(6, 7)) {
            mState.recordExtraState(1001);
        }
        //接入播放器加速插件时，onSurfaceDestroyed这里不去设置 surface 为null
        if (mPlayer != null && mMonetPlugin == null) {
            mPlayer.setSurface(null);
        }
        // The cast picks the Surface overload of the plugin call, passing a null Surface.
        if (mMonetPlugin != null) {
            mMonetPlugin.a((Surface) null);
        }
        if (mWrapperListener != null) {
            mWrapperListener.onInfo(this, 519, 0, 0, null);
        }

        if (mPlaybackParams.vrControl() != null) {
            ((ITVKRenderSurface.IVideoSurfaceCallBack) mPlaybackParams.vrControl()).onSurfaceDestroy(o);
        }
    }

    private void handleSurfaceChanged(Object o, int what1, int what2) {
        if (invalidCallBack(111, "onSurfaceChanged")) {
            return;
        }
        TVKPlayerWrapperHelper.LogHelper.printWrapperCallback(111);

        // The new view size goes to the listener first, then to the rich media process, then to
        // the VR control.
        mWrapperListener.onVideoViewChanged(this, what1, what2);
        mInnerRichMediaProcess.setViewWidthAndHeight(what1, what2);
        if (mPlaybackParams.vrControl() != null) {
            ((ITVKRenderSurface.IVideoSurfaceCallBack) mPlaybackParams.vrControl()).onSurfaceChanged(o, what1, what2);
        }

        // 按配置在surface变化时重新设置surface
        if (mPlayer != null && TVKMediaPlayerConfig.PlayerConfig.set_display_mul_times_surfacechange.getValue()) {
            // Only a Surface or a SurfaceHolder is re-applied; any other object type is ignored
            // even when the config flag is on.
            if (o instanceof Surface) {
                mPlayer.setSurface((Surface)o);
            } else if(o instanceof SurfaceHolder) {
                mPlayer.setSurface(((SurfaceHolder)o).getSurface());
            }
        }
    }

    /**
     * With a positive duration, the percent uses info.c over info.d when both are positive; for
     * example, 500 and 1000 give 50. Otherwise it uses (info.a + 1000) over the duration; for
     * example, 9000 with duration 20000 gives 50. The result is clamped to 0..100. Without a
     * duration, a c-over-d value outside 0..100 is logged and not stored.
     */
    private void handleDownloadProgress(int statusCode, long arg1, long arg2, Object obj) {
        // 当前缓冲百分比，取缓冲长度和视频时长的百分比
        if (obj instanceof TPPlayerMsg.TPDownLoadProgressInfo) {
            TPPlayerMsg.TPDownLoadProgressInfo info = (TPPlayerMsg.TPDownLoadProgressInfo) obj;
            // 缓冲速度
            mPlaybackInfo.setDownloadSpeedKBps(info.b);

            if (getDuration() > 0) {
                int percent = 0;
                if (info.c > 0 && info.d > 0) {
                    // 根据实际读取数据算百分比
                    percent = (int) (info.c * 1.0f / info.d * 100);
                } else {
                    percent = (int) ((info.a + 1000) * 1.0f / getDuration() * 100);
                }
                percent = percent > 0 ? percent : 0;
                percent = percent < 100 ? percent : 100;
                mPlaybackInfo.setBufferPercent(percent);
            } else if (info.d > 0) {
                // fileSize不为0，使用fileSize计算缓冲百分比
                int percent = (int) ((info.c * 1.0f) / info.d * 100);
                if (percent < 0 || percent > 100) {
                    TVKLogUtil.w(mTag, "file dowload progress is invalid:" + percent);
                } else {
                    mPlaybackInfo.setBufferPercent(percent);
                }
            }

            // The buffer percent is never left behind the playback position. For example, 10% of
            // 20000 is 2000; if the position is 5000, the percent is raised to 25.
            if (getDuration() > 0
                && mPlaybackInfo.getBufferPercent() / 100.0f * getDuration() < getCurrentPosition()) {
                mPlaybackInfo.setBufferPercent((int) (getCurrentPosition() * 1.0f / getDuration() * 100));
            }
        }
        // The listener always gets the original message, even when obj is not progress info and no
        // state changed.
        mWrapperListener.onInfo(this, statusCode, arg1, arg2, obj);
    }

    /**
     * Values 1, 2 and 3 map to themselves. Any other value, including negatives, maps to 0.
     */
    private int TPToTVKTrackType(int type){

        int ret = 0;
        switch (type){
            case 1:{
                ret = 1;
            }
            break;
            case 2:{
                ret = 2;
            }
            break;
            case 3:{
                ret = 3;
            }
            break;
            default:
                ret = 0;
        }

        return ret;
    }
    /**
     * Supplies the rich media process with the wrapper's current position whenever it asks.
     */
    private class TVKPlayerRichMedidiaListener implements ITVKInnerRichMediaProcess.OnInnerRichMediaProcessListener {

        @Override
        public long onNeedUpdatePosition(ITVKInnerRichMediaProcess process) {
            return getCurrentPosition();
        }
    }

    /**
     * Answers the player proxy by returning mWrapperListener.getAdvRemainTimeMs() unchanged.
     */
    private class TVKPlayerProxyListener implements ITPPlayerProxyListener {

        @Override
        public long getAdvRemainTimeMs() {
            return mWrapperListener.getAdvRemainTimeMs();
        }
    }

    /**
     * 播放状态的消息事件处理器
     */
    interface MessageExecutor {
        /**
         * Receives the converted status code and the raw arguments from handleOnPlayerInfo.
         */
        void execute(int statusCode, long arg1, long arg2, Object obj);
    }
    private TVKPlayerWrapperListeners     mWrapperListener;
    private TVKPlayerWrapperInfo          mPlaybackInfo;
    private TVKPlayerWrapperParam         mPlaybackParams;
    /**
     * Holds the suspend state and the extra-state flags that the switch and surface handlers read
     * and change.
     */
    private TVKPlayerState                mState;
    private TVKTPPlayer                   mPlayer;
    /**
     * Pending switch tasks, looked up by task id and by type 0, 1, 2 or 3; its Ret codes 0, 2 and
     * 3 drive every switch handler.
     */
    private TVKPlayerWrapperSwitchModel   mSwitcher;
    private TVKPlayerWrapperHelper.ReportHelper            mReportHelper;
    private ITVKInnerRichMediaProcess     mInnerRichMediaProcess;
    private TPMonetPlayerProcess          mMonetPlugin;
    /**
     * Starts empty. Any code without an entry here is forwarded straight to mWrapperListener by
     * handleOnPlayerInfo.
     */
    private Map<Integer, MessageExecutor> mMessageHandler                = new HashMap<>();
    private String                        mTag                           = "TVKPlayer[TVKPlayerWrapper]";
}
