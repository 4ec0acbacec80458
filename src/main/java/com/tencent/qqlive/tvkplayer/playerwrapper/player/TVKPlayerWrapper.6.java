/*
 * Handles the responses to video-info requests and the registering and releasing of VR rendering
 * for the player wrapper. handleOnVideoInfoDealCommonInfo stores the returned TVKNetVideoInfo in
 * mPlaybackInfo, runs it through a fixed chain of helper steps, and merges its subtitle and audio
 * tracks into the track list. The per-request handlers then read the media source and definition
 * data held in mPlaybackInfo. They move the state forward, drive a definition-switch task, push
 * new video info into mPlayer, or reopen playback. VR control and the Monet plugin both decide
 * which render object mPlayer draws to, and getVRControl refuses VR while a Monet plugin is set.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.text.TextUtils;
import com.tencent.monet.TPMonetPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.ITVKVRControl;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.logic.TVKTrackInfoWithAudio;
import com.tencent.qqlive.tvkplayer.logic.TVKTrackInfoWithSubtitle;
import com.tencent.qqlive.tvkplayer.monet.TVKMonetAdaptor;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.richmedia.ITVKInnerRichMediaProcess;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.qqlive.tvkplayer.vr.ITVKInnerVRControl;
import com.tencent.qqlive.tvkplayer.vr.TVKVrRenderControl;
import java.util.Iterator;

/**
 * Holds the playback state (mState), the request results (mPlaybackInfo), the caller's parameters
 * and views (mPlaybackParams), and the underlying player (mPlayer), which the methods below read
 * and change in place.
 */
public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper {
    /**
     * While this is non-null, getVRControl refuses to register VR. HDR10 or DRM sources stop it
     * and clear it when a definition switch succeeds.
     */
    private TPMonetPlayerProcess mMonetPlugin;
    private String mTag = "TVKPlayer[TVKPlayerWrapper]";
    /**
     * Its Android looper is passed whenever the render surface is rebuilt from the video view.
     */
    private WrapperInnerLooper mLooper;
    private TVKPlayerWrapperListeners mWrapperListener;
    /**
     * state() is compared against 4 before a render object is handed to mPlayer. A copy of it is
     * attached to every wrapper exception raised here.
     */
    private TVKPlayerState mState;
    private TVKPlayerWrapperInfo mPlaybackInfo;
    private TVKPlayerWrapperParam mPlaybackParams;
    private WrapperInnerSurfaceCallback mSurfaceCallback;
    private TVKPlayerWrapperCGIModel mWrapperCGI;
    /**
     * Tracks definition-switch tasks. driveTaskWhenVideoInfoSuccess returns a Ret whose retCode
     * and taskId decide whether and how the switch continues.
     */
    private TVKPlayerWrapperSwitchModel mSwitcher;
    private TVKTPPlayer mPlayer;
    private TVKTPPlayerListener mPlayerListener;
    private TVKMonetAdaptor mMonetAdaptor;
    private TVKPlayerWrapperHelper.ReportHelper mReportHelper;
    private ITVKInnerRichMediaProcess mInnerRichMediaProcess;

    /**
     * Moves the state to 3 before passing the stored net video info to the player listener, so the
     * listener sees the new state.
     */
    private void handleOnVideoInfoForNormalOpen() {
        this.mState.changeState(3);
        this.mPlayerListener.onVideoCGIED(this.mPlaybackInfo.netVideoInfo());
    }

    /**
     * Finishes a definition switch once its video info has arrived. It checks the switch task,
     * turns off VR or Monet for HDR10 and DRM sources, and then asks mPlayer to switch to the new
     * media source under the task id.
     */
    private void handleOnVideoInfoForSwitchDefinition(TVKPlayerWrapperInfo.RequestInfo requestInfo) {
        // extraInt from the request identifies the task. A retCode of 2 or 3 raises a level-1
        // exception and returns before any surface or player change. Any other code goes on, and
        // ret.taskId is passed to switchDefinition.
        TVKPlayerWrapperSwitchModel.Ret ret = this.mSwitcher.driveTaskWhenVideoInfoSuccess(0, requestInfo.extraInt());
        if (ret.retCode == 2) {
            TVKPlayerWrapperException playerException = new TVKPlayerWrapperException();
            playerException.commInfo.level = 1;
            playerException.commInfo.msg = "switch definition : video info suc,but non_existent_task";
            playerException.commInfo.state = this.mState.copy();
            processException(playerException);
            return;
        } else if (ret.retCode == 3) {
            TVKPlayerWrapperException playerException = new TVKPlayerWrapperException();
            playerException.commInfo.level = 1;
            playerException.commInfo.msg = "switch definition : video info suc,but not_latest_task";
            playerException.commInfo.state = this.mState.copy();
            processException(playerException);
            return;
        }
        // A DRM type other than -1 counts as DRM. Both checks rebind mPlayer to a plain render
        // surface built from the video view, so that VR or Monet no longer sits between the player
        // and the view.
        if (this.mPlaybackInfo.isHDR10() || this.mPlaybackInfo.getDrmType() != -1) {
            if (this.mPlaybackParams.vrControl() != null) {
                TVKLogUtil.i(this.mTag, "VR closed by source is HDR10 or DRM");
                this.mWrapperListener.onInfo(this, 73, 0, 0, null);
                ((TVKVrRenderControl) this.mPlaybackParams.vrControl()).releaseRender();
                // The render surface is rebuilt from the video view. If that yields no surface,
                // the player is given null instead.
                this.mPlaybackParams.renderSurface((ITVKRenderSurface) this.mPlaybackParams.videoView(), this.mLooper.getLooper(), this.mSurfaceCallback);
                if (this.mPlaybackParams.renderSurface() != null) {
                    this.mPlayer.setSurface(this.mPlaybackParams.renderSurface().getRenderObject());
                } else {
                    this.mPlayer.setSurface(null);
                }
            }
            // mMonetPlugin is stopped and cleared, and the adaptor's plugin is unset. After that,
            // getVRControl no longer refuses VR because of Monet.
            if (this.mMonetAdaptor != null) {
                if (this.mMonetPlugin != null) {
                    this.mMonetPlugin.stop();
                    this.mMonetPlugin = null;
                }
                this.mMonetAdaptor.setPlugin(null);
                TVKLogUtil.i(this.mTag, "Monet closed by source is HDR10 or DRM");
                // The event chosen depends on enableHDREnhance: a value of 1 sends 74, and 0 sends
                // 75.
                if (this.mPlaybackInfo.enableHDREnhance() != 0) {
                    this.mWrapperListener.onInfo(this, 74, 0, 0, null);
                } else {
                    this.mWrapperListener.onInfo(this, 75, 0, 0, null);
                }
                this.mPlaybackParams.renderSurface((ITVKRenderSurface) this.mPlaybackParams.videoView(), this.mLooper.getLooper(), this.mSurfaceCallback);
                if (this.mPlaybackParams.renderSurface() != null) {
                    this.mPlayer.setSurface(this.mPlaybackParams.renderSurface().getRenderObject());
                } else {
                    this.mPlayer.setSurface(null);
                }
            }
        } else {
            // Only sources that are neither HDR10 nor DRM reach these two calls.
            handleHDR10Enhance();
            handleSuperResolution();
        }
        // A null or invalid media source raises a level-2 exception with model 200 and type and
        // code 111007, and the switch is not started.
        if (this.mPlaybackInfo.mediaSource() == null) {
            TVKPlayerWrapperException localMediaSourceException = new TVKPlayerWrapperException();
            localMediaSourceException.commInfo.state = this.mState.copy();
            localMediaSourceException.commInfo.level = 2;
            localMediaSourceException.commInfo.msg = "switch definition, but media source in playback info is null";
            localMediaSourceException.errInfo.model = 200;
            localMediaSourceException.errInfo.type = 111007;
            localMediaSourceException.errInfo.code = 111007;
            processException(localMediaSourceException);
        } else if (this.mPlaybackInfo.mediaSource().isValid()) {
            // The switch mode defaults to 2. It becomes 3 only when the video info's
            // "self_adaptive" config equals "true" in any case. A missing key reads as "false" and
            // keeps 2.
            int selfAdapterType = 2;
            if (this.mPlaybackParams.videoInfo() != null && this.mPlaybackParams.videoInfo().getConfigMapValue("self_adaptive", "false").equalsIgnoreCase("true")) {
                selfAdapterType = 3;
            }
            try {
                // Type 1 switches by URL and type 3 by media asset. Each sends event 523 with mode
                // 1 first. For any other type, no switch or event is sent, but the Monet plugin is
                // still told about the definition event.
                if (this.mPlaybackInfo.mediaSource().type() == 1) {
                    // With int literals, Java picks the (int, int) overload because it needs no
                    // boxing, so this call logs and sends 523 with arg1 = 1.
                    notifyDefinitionEvent(523, 1);
                    this.mPlayer.switchDefinition(this.mPlaybackInfo.mediaSource().url(), ret.taskId, this.mPlaybackInfo.mediaSource().tpVideoInfo(), selfAdapterType);
                } else if (this.mPlaybackInfo.mediaSource().type() == 3) {
                    notifyDefinitionEvent(523, 1);
                    this.mPlayer.switchDefinition(this.mPlaybackInfo.mediaSource().mediaAsset(), ret.taskId, this.mPlaybackInfo.mediaSource().tpVideoInfo(), selfAdapterType);
                }
                if (this.mMonetPlugin != null) {
                    this.mMonetPlugin.onDefinitionEvent(0, 0, 0);
                }
            } catch (IllegalStateException e) {
                TVKPlayerWrapperException playException = new TVKPlayerWrapperException();
                playException.commInfo.state = this.mState.copy();
                playException.commInfo.level = 2;
                playException.commInfo.msg = "switch definition, tp player occur an exception : " + e.getMessage();
                playException.errInfo.model = 200;
                playException.errInfo.type = 111007;
                processException(playException);
            }
        } else {
            TVKPlayerWrapperException localMediaSourceException = new TVKPlayerWrapperException();
            localMediaSourceException.commInfo.state = this.mState.copy();
            localMediaSourceException.commInfo.level = 2;
            localMediaSourceException.commInfo.msg = "switch definition, but media source in playback info is invalid";
            localMediaSourceException.errInfo.model = 200;
            localMediaSourceException.errInfo.type = 111007;
            localMediaSourceException.errInfo.code = 111007;
            processException(localMediaSourceException);
        }
    }

    /**
     * Registers or releases VR rendering. On success it returns a VR control, and in every other
     * case it returns null. Each path leaves mPlayer bound to either the VR control's render
     * object or the plain render surface.
     */
    @Override
    public ITVKVRControl getVRControl(boolean isRegister) {
        if (isRegister) {
            // VR and Monet are exclusive. A present Monet plugin clears any stored VR control and
            // refuses the request.
            if (this.mMonetPlugin != null) {
                TVKLogUtil.e(this.mTag, "getVRControl error, had monet!");
                this.mPlaybackParams.vrControl(null);
                return null;
            }
            // VR is allowed only for non-DRM, non-HDR10 sources. An already registered control is
            // returned as it is, so repeated calls do not build a second one.
            if (this.mPlaybackInfo.getDrmType() == -1 && !this.mPlaybackInfo.isHDR10()) {
                if (this.mPlaybackParams.vrControl() != null) {
                    return this.mPlaybackParams.vrControl();
                }
                // The new control wraps the current render surface. It also acts as the surface
                // the player draws into, which is why it is cast to ITVKRenderSurface below.
                ITVKInnerVRControl control = new TVKVrRenderControl(this.mPlaybackParams.context(), this.mPlaybackParams.renderSurface(), null);
                ITVKRenderSurface surface = this.mPlaybackParams.renderSurface();
                // The player is rebound to the VR render object only when it exists and the state
                // is at least 4. Earlier states leave the player's surface unchanged.
                if (!(this.mPlayer == null || this.mState.state() < 4)) {
                    this.mPlayer.setSurface(((ITVKRenderSurface) control).getRenderObject());
                }
                control.setRenderSurface(surface);
                this.mPlaybackParams.vrControl(control);
                ((ITVKRenderSurface) control).setFixedSize(this.mPlaybackInfo.mediaInfo().videoWidth(), this.mPlaybackInfo.mediaInfo().videoHeight());
                return control;
            }
            // For DRM or HDR10, any stored control is dropped. The player is bound to the current
            // render surface first, and only then is the render surface rebuilt from the video
            // view.
            TVKLogUtil.e(this.mTag, "getVRControl error,drm or hdr10!");
            this.mPlaybackParams.vrControl(null);
            if (this.mPlayer != null) {
                if (this.mPlaybackParams.renderSurface() != null) {
                    this.mPlayer.setSurface(this.mPlaybackParams.renderSurface().getRenderObject());
                } else {
                    this.mPlayer.setSurface(null);
                }
                this.mPlaybackParams.renderSurface((ITVKRenderSurface) this.mPlaybackParams.videoView(), this.mLooper.getLooper(), this.mSurfaceCallback);
            }
            return null;
        } else if (this.mPlaybackParams.vrControl() == null) {
            return null;
        } else {
            // Releasing detaches the control from its surface, frees its renderer, and rebuilds
            // the plain render surface. The player is rebound to it only when the state is at
            // least 4. A release always returns null.
            TVKVrRenderControl control = (TVKVrRenderControl) this.mPlaybackParams.vrControl();
            control.setRenderSurface(null);
            control.releaseRender();
            this.mPlaybackParams.vrControl(null);
            this.mPlaybackParams.renderSurface((ITVKRenderSurface) this.mPlaybackParams.videoView(), this.mLooper.getLooper(), this.mSurfaceCallback);
            if (this.mPlayer == null || this.mState.state() < 4) {
                return null;
            }
            if (this.mPlaybackParams.renderSurface() != null) {
                this.mPlayer.setSurface(this.mPlaybackParams.renderSurface().getRenderObject());
                return null;
            }
            this.mPlayer.setSurface(null);
            return null;
        }
    }

    /**
     * Sends a video-info request of the given type, built from the current params and info. It
     * then posts event 520 and records the request for reporting.
     */
    private void sendCGIRequest(int requestType) {
        this.mWrapperCGI.request(requestType, this.mPlaybackParams, this.mPlaybackInfo);
        this.mWrapperListener.onInfo(this, 520, 0, 0, null);
        this.mReportHelper.cgiRequest();
    }

    /**
     * The track id is used as the event code of the info callback, and the rewrapped track name is
     * its payload.
     */
    private void notifyAudioTrackInfoEvent(int trackId, String trackName) {
        String realTrackName = TVKPlayerWrapperHelper.PlayerHelper.reWrapperAudioTrackName(trackName);
        this.mWrapperListener.onInfo(this, trackId, 0, 0, realTrackName);
    }

    /**
     * Forwards only 522, 523 and 111, with the mode as arg1. Any other id is dropped without a
     * log.
     */
    private void notifyDefinitionEvent(int definitionId, int state) {
        if (definitionId == 522) {
            TVKLogUtil.i(this.mTag, "wrapper event notify , switch definition start , mode : " + state);
            this.mWrapperListener.onInfo(this, 522, (long) state, 0, null);
        } else if (definitionId == 523) {
            TVKLogUtil.i(this.mTag, "wrapper event notify , switch definition player start , mode : " + state);
            this.mWrapperListener.onInfo(this, 523, (long) state, 0, null);
        } else if (definitionId == 111) {
            TVKLogUtil.i(this.mTag, "wrapper event notify , switch definition done , mode : " + state);
            this.mWrapperListener.onInfo(this, 111, (long) state, 0, null);
        }
    }

    /**
     * Used for adaptive switches, with the extra object as payload. 511 is sent as event 523, 512
     * is sent as 512, and anything else is ignored.
     */
    private void notifyDefinitionEvent(int state, Object extra) {
        if (state == 511) {
            TVKLogUtil.i(this.mTag, "wrapper event notify , switch definition with self adaption player start , extra: " + extra);
            this.mWrapperListener.onInfo(this, 523, 0, 0, extra);
        } else if (state == 512) {
            TVKLogUtil.i(this.mTag, "wrapper event notify , switch definition with self adaption player end , extra: " + extra);
            this.mWrapperListener.onInfo(this, 512, 0, 0, extra);
        }
    }

    /**
     * Stores the new net video info, then adjusts the player's video info and the stored net video
     * info through the helper chain. Listeners are told only after every step has run.
     */
    private void handleOnVideoInfoDealCommonInfo(int requestType, TVKNetVideoInfo info) {
        // The following helpers read the response back through mPlaybackInfo.netVideoInfo(), so it
        // must be stored first.
        this.mPlaybackInfo.netVideoInfo(info);
        TVKPlayerWrapperHelper.PlayerVideoInfoHelper.dealVideoInfoMergeFromNetVideoInfo(this.mPlaybackParams.videoInfo(), info);
        TVKPlayerWrapperHelper.PlayerVideoInfoHelper.dealVideoInfoStartSkipTime(requestType, this.mPlaybackParams, this.mPlaybackInfo.netVideoInfo(), this.mPlaybackInfo);
        TVKPlayerWrapperHelper.PlayerVideoInfoHelper.dealVideoInfoRemoveQuickPlay(this.mPlaybackParams.videoInfo());
        TVKPlayerWrapperHelper.PlayerVideoInfoHelper.dealVideoInfoLiveBackPlay(this.mPlaybackParams.videoInfo(), this.mPlaybackInfo.netVideoInfo(), this.mPlaybackInfo);
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoPrePlay(this.mPlaybackParams.videoInfo(), this.mPlaybackInfo.netVideoInfo(), this.mPlaybackInfo);
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoDefinitionList(this.mPlaybackInfo.netVideoInfo());
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoConvertMediaFormat(this.mPlaybackInfo.netVideoInfo(), this.mPlaybackInfo);
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoPayType(this.mPlaybackInfo.netVideoInfo(), this.mPlaybackInfo);
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoDRM(this.mPlaybackInfo, this.mPlaybackInfo.netVideoInfo());
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoHDREnhance(this.mPlaybackInfo, this.mPlaybackInfo.netVideoInfo());
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoPresetSubtitle(this.mPlaybackParams.videoInfo(), this.mPlaybackInfo.netVideoInfo());
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoUpdateUrls(this.mPlaybackInfo, this.mPlaybackParams);
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoMediaInfoDuration(this.mPlaybackInfo.netVideoInfo(), this.mPlaybackInfo);
        // Tracks are merged after the URL, DRM and duration steps and before the duration
        // adjustment for ads.
        handleMediaTrack(info);
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealMediaDurationWhenHasPAd(this.mPlaybackInfo.netVideoInfo(), this.mPlaybackInfo);
        TVKPlayerWrapperHelper.LogHelper.printVideoInfoResponse(requestType, this.mPlaybackInfo);
        this.mWrapperListener.onNetVideoInfo(this, this.mPlaybackInfo.netVideoInfo());
        if (this.mPlaybackInfo.netVideoInfo().getCurDefinition() != null) {
            TVKLogUtil.i("SuperResolution", "enable sr : " + this.mPlaybackInfo.netVideoInfo().getCurDefinition().getSuperResolution());
        }
        // Event 521 carries both the raw response and the player's video info.
        TVKEventParams.GetVInfoResponseParam responseParam = new TVKEventParams.GetVInfoResponseParam();
        responseParam.videoInfo = info;
        responseParam.playerVideoInfo = this.mPlaybackParams.videoInfo();
        TVKLogUtil.i(this.mTag, "adsid=" + this.mPlaybackParams.videoInfo().getSessionId());
        this.mWrapperListener.onInfo(this, 521, 0, 0, responseParam);
        this.mReportHelper.setNetVideoInfo(info);
        // The request is reported as finished with an empty string and a null value, using the
        // current state.
        this.mReportHelper.cgiRequestFinish(this.mState, "", null);
        this.mInnerRichMediaProcess.setVideoInfo(info);
    }

    /**
     * Merges the response's subtitles (track type 3) and audio tracks (type 2) into the track
     * list, matching by name. It then selects the current ones unless a track of that type is
     * already selected, and adds one built-in original audio track if it is missing.
     */
    private void handleMediaTrack(TVKNetVideoInfo netVideoInfo) {
        TVKTrackInfo trackInfo;
        Iterator<TVKTrackInfo> iterator;
        // Subtitles with empty names are skipped. A name that matches an existing subtitle track
        // updates that track's subtitle, and a new name adds a track. A repeated name in one
        // response therefore updates the track added just before.
        for (TVKNetVideoInfo.SubTitle subTitle : netVideoInfo.getSubTitleList()) {
            if (TextUtils.isEmpty(subTitle.getmName())) {
                TVKLogUtil.w(this.mTag, "subtitile name is empty.");
            } else {
                trackInfo = null;
                iterator = this.mPlaybackInfo.getTrackInfoList().iterator();
                while (iterator.hasNext()) {
                    TVKTrackInfo candidate = iterator.next();
                    if (candidate.trackType == 3 && candidate.name.equals(subTitle.getmName())) {
                        trackInfo = candidate;
                        break;
                    }
                }
                if (trackInfo != null) {
                    ((TVKTrackInfoWithSubtitle) trackInfo).subTitle = subTitle;
                } else {
                    TVKTrackInfoWithSubtitle tvkTrackInfoWithSubtitle = new TVKTrackInfoWithSubtitle();
                    tvkTrackInfoWithSubtitle.sourceType = TVKTrackInfoWithSubtitle.GETVINFO_SUBTITLE;
                    tvkTrackInfoWithSubtitle.trackType = 3;
                    tvkTrackInfoWithSubtitle.name = subTitle.getmName();
                    tvkTrackInfoWithSubtitle.subTitle = subTitle;
                    this.mPlaybackInfo.addTrackInfo(tvkTrackInfoWithSubtitle);
                }
            }
        }
        // An existing selection wins. The response's current subtitle is applied only when no
        // subtitle track is already selected.
        boolean haveSelect = false;
        for (TVKTrackInfo selectedTrack : this.mPlaybackInfo.getTrackInfoList()) {
            if (selectedTrack.trackType == 3 && selectedTrack.isSelected) {
                haveSelect = true;
                break;
            }
        }
        TVKNetVideoInfo.SubTitle curSubTitle = netVideoInfo.getCurSubtitle();
        // Set only by the audio step below. It records whether a track from this response became
        // the selected audio track.
        boolean postVideoInfo = false;
        if (!haveSelect && curSubTitle != null) {
            for (TVKTrackInfo subtitleTrack : this.mPlaybackInfo.getTrackInfoList()) {
                TVKTrackInfoWithSubtitle subtitleTrackInfo;
                if (subtitleTrack.trackType == 3) {
                    subtitleTrackInfo = (TVKTrackInfoWithSubtitle) subtitleTrack;
                    // Matching is by object identity, so only a subtitle object taken from this
                    // response's own list can be selected.
                    if (subtitleTrackInfo.subTitle == curSubTitle) {
                        subtitleTrackInfo.isSelected = true;
                    }
                }
            }
        }
        // Audio tracks follow the same name rule as subtitles: empty names are skipped, matches
        // are updated, and new names are added.
        for (TVKNetVideoInfo.AudioTrackInfo audioTrackInfo : netVideoInfo.getAudioTrackList()) {
            if (TextUtils.isEmpty(audioTrackInfo.getAudioTrack())) {
                TVKLogUtil.w(this.mTag, "audio track name is empty.");
            } else {
                trackInfo = null;
                iterator = this.mPlaybackInfo.getTrackInfoList().iterator();
                while (iterator.hasNext()) {
                    TVKTrackInfo candidate = iterator.next();
                    if (candidate.trackType == 2 && candidate.name.equals(audioTrackInfo.getAudioTrack())) {
                        trackInfo = candidate;
                        break;
                    }
                }
                if (trackInfo != null) {
                    ((TVKTrackInfoWithAudio) trackInfo).audioTrack = audioTrackInfo;
                } else {
                    TVKTrackInfoWithAudio tvkTrackInfoWithAudio = new TVKTrackInfoWithAudio();
                    tvkTrackInfoWithAudio.sourceType = TVKTrackInfoWithAudio.GETVINFO_AUDIOTRACK;
                    tvkTrackInfoWithAudio.trackType = 2;
                    tvkTrackInfoWithAudio.name = audioTrackInfo.getAudioTrack();
                    tvkTrackInfoWithAudio.audioTrack = audioTrackInfo;
                    this.mPlaybackInfo.addTrackInfo(tvkTrackInfoWithAudio);
                }
            }
        }
        haveSelect = false;
        for (TVKTrackInfo selectedTrack : this.mPlaybackInfo.getTrackInfoList()) {
            if (selectedTrack.trackType == 2 && selectedTrack.isSelected) {
                haveSelect = true;
                break;
            }
        }
        TVKNetVideoInfo.AudioTrackInfo curAudioTrackInfo = netVideoInfo.getCurAudioTrack();
        // Every audio track holding the current audio object is selected, and postVideoInfo
        // records that at least one was.
        if (!haveSelect && curAudioTrackInfo != null) {
            postVideoInfo = false;
            for (TVKTrackInfo audioTrack : this.mPlaybackInfo.getTrackInfoList()) {
                TVKTrackInfoWithAudio audioTrackWithInfo;
                if (audioTrack.trackType == 2) {
                    audioTrackWithInfo = (TVKTrackInfoWithAudio) audioTrack;
                    if (audioTrackWithInfo.audioTrack == curAudioTrackInfo) {
                        audioTrackWithInfo.isSelected = true;
                        postVideoInfo = true;
                    }
                }
            }
        }
        // The original audio track is added once, under a fixed name. Later calls find it by that
        // name and do not add another.
        boolean haveOriginalAudioTrack = false;
        for (TVKTrackInfo audioTrack : this.mPlaybackInfo.getTrackInfoList()) {
            if (audioTrack.trackType == 2 && audioTrack.name.equals("tvk_original_audio_track_name")) {
                haveOriginalAudioTrack = true;
                break;
            }
        }
        if (!haveOriginalAudioTrack) {
            TVKTrackInfoWithAudio trackInfoWithAudio = new TVKTrackInfoWithAudio();
            trackInfoWithAudio.sourceType = TVKTrackInfoWithAudio.GETVINFO_AUDIOTRACK;
            trackInfoWithAudio.trackType = 2;
            trackInfoWithAudio.name = "tvk_original_audio_track_name";
            trackInfoWithAudio.audioTrack = null;
            // The original track starts selected only when no audio track from this response was
            // selected in this call.
            trackInfoWithAudio.isSelected = !postVideoInfo;
            // The null set just above is replaced with an empty AudioTrackInfo, so the audioTrack
            // field of this track is never null.
            trackInfoWithAudio.audioTrack = new TVKNetVideoInfo.AudioTrackInfo();
            this.mPlaybackInfo.addTrackInfo(trackInfoWithAudio);
        }
    }

    /**
     * Pushes the refreshed player video info into mPlayer when a media source exists. It then
     * removes "exttag" from the extra request params so later requests go without it.
     */
    private void handleOnVideoInfoForVideoKeyExpire() {
        if (this.mPlaybackInfo.mediaSource() != null) {
            this.mPlayer.updateTpVideoInfo(this.mPlaybackInfo.mediaSource().tpVideoInfo());
        }
        this.mPlaybackParams.videoInfo().getExtraRequestParamsMap().remove("exttag");
    }

    /**
     * Does the same as the key-expire handler but reads the media source without a null check, so
     * a media source must already be set.
     */
    private void handleOnVideoInfoForNoMoreData() {
        this.mPlayer.updateTpVideoInfo(this.mPlaybackInfo.mediaSource().tpVideoInfo());
        this.mPlaybackParams.videoInfo().getExtraRequestParamsMap().remove("exttag");
    }

    /**
     * The request info is passed on unchanged so the audio track selection can use it.
     */
    private void handleOnVideoInfoForSelectAudioTrack(TVKPlayerWrapperInfo.RequestInfo requestInfo) {
        selectAudioTrack(requestInfo);
    }

    /**
     * A switch that needs a reopen, an error retry, live back-play and a plain reopen all restart
     * playback from the media source just stored.
     */
    private void handleOnVideoInfoForSwitchDefinitionReOpen() {
        playVideoWithMediaSource();
    }

    private void handleOnVideoInfoForErrorRetry() {
        playVideoWithMediaSource();
    }

    private void handleOnVideoInfoForLiveBackPlay() {
        playVideoWithMediaSource();
    }

    private void handleOnVideoInfoForReOpen() {
        playVideoWithMediaSource();
    }
}
