/*
 * Takes the results of video-info CGI requests for on-demand, live and high-rail playback and
 * sends each one to the wrapper step that matches the kind of request made. The on-demand and live
 * success callbacks first ask invalidCallBack whether to drop the result, then merge the common
 * info, then check for a pre-play reject, and only then choose a follow-up by requestType.
 * Failures go to handleOnVideoInfoError, except one on-demand detail code that switches playback
 * from offline to online. All callbacks share the enclosing wrapper's state, params, playback
 * info, listeners and report helper.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKCommonErrorCodeUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;
import java.util.HashMap;

public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged, ITVKPlayerWrapper {
  private String mTag = "TVKPlayer[TVKPlayerWrapper]";
  private TVKPlayerWrapperParam mPlaybackParams;
  private TVKPlayerWrapperInfo mPlaybackInfo;
  private TVKPlayerState mState;
  private TVKPlayerWrapperListeners mWrapperListener;
  private TVKTPPlayerListener mPlayerListener;
  private TVKPlayerWrapperHelper.ReportHelper mReportHelper;

  /**
   * Being a non-static inner class, each callback reads and writes the enclosing wrapper's fields
   * directly, and its listener calls pass TVKPlayerWrapper.this as the source.
   */
  private class TVKPlayerCGICallback implements TVKPlayerWrapperCGIModel.CGIWrapperCallback {

    @Override
    public void onGetVodInfoSuccess(int requestType, TVKPlayerWrapperInfo.RequestInfo requestInfo, TVKVideoInfo tvkVideoInfo) {
      // When invalidCallBack, called with 108 and a label, returns true, the result is dropped
      // before any state, listener or exception is touched.
      if (invalidCallBack(108, "VodInfoSuccess")) {
        return;
      }
      // This check runs only while the is_def_list_empty config is on. A null or empty definition
      // list then ends handling with a level-2 exception carrying CGI_DEFLIST_EMPTY, before the
      // common info is merged.
      if (TVKMediaPlayerConfig.PlayerConfig.is_def_list_empty.getValue()) {
        if (tvkVideoInfo instanceof TVKVideoInfo) {
          TVKVideoInfo v = tvkVideoInfo;
          if (v.getDefinitionList() == null || v.getDefinitionList().size() <= 0) {
            TVKPlayerWrapperException e = new TVKPlayerWrapperException();
            e.commInfo.state = mState.copy();
            e.commInfo.level = 2;
            e.errInfo.type = 101;
            e.errInfo.code = TVKCommonErrorCodeUtil.CGI_DEFLIST_EMPTY;
            e.errInfo.model = 200;
            e.commInfo.msg = "player [preview permission timeout] error";
            processException(e);
            return;
          }
        }
      }
      // Common info is merged before the reject check below, which reads
      // mPlaybackInfo.netVideoInfo().
      handleOnVideoInfoDealCommonInfo(requestType, tvkVideoInfo);
      // A pre-play reject raises a level-2 exception whose type and code are both 111012, and no
      // handler for the request type runs.
      if (TVKPlayerWrapperHelper.NetVideoInfoHelper.isNetVideoInfoPrePlayReject(mPlaybackParams.videoInfo(), mPlaybackInfo.netVideoInfo())) {
        TVKPlayerWrapperException e = new TVKPlayerWrapperException();
        e.commInfo.state = mState.copy();
        e.commInfo.level = 2;
        e.errInfo.type = 111012;
        e.errInfo.code = 111012;
        e.errInfo.model = 200;
        e.commInfo.msg = "player [preview permission timeout] error";
        processException(e);
        return;
      }
      // Only requestType 0 adjusts the start position through dealStartPosWhenHasPAd before
      // opening. Type 4, and any value without a branch (5 or 7 on this path), does nothing
      // further.
      if (requestType == 0) {
        TVKPlayerWrapperHelper.NetVideoInfoHelper.dealStartPosWhenHasPAd(mTag, tvkVideoInfo, mPlaybackInfo);
        handleOnVideoInfoForNormalOpen();
      }
      else if (requestType == 1) {
        handleOnVideoInfoForSwitchDefinition(requestInfo);
      }
      else if (requestType == 2) {
        handleOnVideoInfoForSwitchDefinitionReOpen();
      }
      else if (requestType == 3) {
        handleOnVideoInfoForSelectAudioTrack(requestInfo);
      }
      else if (requestType == 4) {
        // nothing to do for this request type
      }
      else if (requestType == 6) {
        handleOnVideoInfoForErrorRetry();
      }
      else if (requestType == 8) {
        handleOnVideoInfoForVideoKeyExpire();
      }
      else if (requestType == 16) {
        handleOnVideoInfoForNoMoreData();
      }
      else if (requestType == 9) {
        handleOnVideoInfoForReOpen();
      }
    }

    @Override
    public void onGetVodInfoFailed(int requestType, TVKPlayerWrapperInfo.RequestInfo requestInfo, String errInfo, int errType, int detailCode, String xml) {
      if (invalidCallBack(108, "VodInfoFailed")) {
        return;
      }
      // offline CGI failure: switch over to online playback
      if (detailCode == 1401025) {
        handlePlayerOfflineCgiFailedChanageToOnline(requestType);
        return;
      }
      TVKLogUtil.e(mTag, "CGI : vod video info request failed");
      // Every other on-demand failure passes its errType, detailCode, message and XML to the
      // shared error handler, which the live and high-rail failures also use.
      handleOnVideoInfoError(requestType, requestInfo, errType, detailCode, errInfo, xml);
    }

    @Override
    public void onGetLiveInfoSuccess(int requestType, TVKPlayerWrapperInfo.RequestInfo requestInfo, TVKLiveVideoInfo tvkLiveVideoInfo) {
      if (invalidCallBack(108, "LiveInfoSuccess")) {
        return;
      }
      TVKLogUtil.i(mTag, "live video info request success");
      handleOnVideoInfoDealCommonInfo(requestType, tvkLiveVideoInfo);
      if (TVKPlayerWrapperHelper.NetVideoInfoHelper.isNetVideoInfoPrePlayReject(mPlaybackParams.videoInfo(), mPlaybackInfo.netVideoInfo())) {
        TVKPlayerWrapperException e = new TVKPlayerWrapperException();
        e.commInfo.state = mState.copy();
        e.commInfo.level = 2;
        e.errInfo.type = 111012;
        e.errInfo.code = 111012;
        e.errInfo.model = 200;
        e.commInfo.msg = "player [preview permission timeout] error";
        processException(e);
        return;
      }
      // This dispatch mirrors the on-demand one, but it has no start-position step and no branch
      // for 16. Type 7 is handled only on this live path.
      if (requestType == 0) {
        handleOnVideoInfoForNormalOpen();
      }
      else if (requestType == 1) {
        handleOnVideoInfoForSwitchDefinition(requestInfo);
      }
      else if (requestType == 2) {
        handleOnVideoInfoForSwitchDefinitionReOpen();
      }
      else if (requestType == 3) {
        handleOnVideoInfoForSelectAudioTrack(requestInfo);
      }
      else if (requestType == 4) {
        // nothing to do for this request type
      }
      else if (requestType == 6) {
        handleOnVideoInfoForErrorRetry();
      }
      else if (requestType == 7) {
        handleOnVideoInfoForLiveBackPlay();
      }
      else if (requestType == 8) {
        handleOnVideoInfoForVideoKeyExpire();
      }
      else if (requestType == 9) {
        handleOnVideoInfoForReOpen();
      }
    }

    @Override
    public void onGetLiveInfoFailed(int requestType, TVKPlayerWrapperInfo.RequestInfo requestInfo, TVKLiveVideoInfo tvkLiveVideoInfo) {
      if (invalidCallBack(108, "LiveInfoFailed")) {
        return;
      }
      TVKLogUtil.e(mTag, "video info request failed");
      // Live failures carry their details inside tvkLiveVideoInfo. The error type is fixed at 104
      // and the sub error type becomes the detail code, so the argument must be non-null here.
      handleOnVideoInfoError(requestType, requestInfo, 104, tvkLiveVideoInfo.getSubErrType(), tvkLiveVideoInfo.getErrInfo(), tvkLiveVideoInfo.getXml());
    }

    @Override
    public void onGetHighRailInfoSuccess(int requestType, TVKPlayerWrapperInfo.RequestInfo requestInfo, String url, long playTime) {
      // High-rail callbacks do not call invalidCallBack and accept only requestType 5. Any other
      // type raises a level-1 exception and stops.
      if (requestType != 5) {
        TVKPlayerWrapperException e = new TVKPlayerWrapperException();
        e.commInfo.state = mState.copy();
        e.commInfo.level = 1;
        e.commInfo.msg = "high rail info success, but req type not high rail";
        processException(e);
        return;
      }
      // The order is fixed: listeners get event 521 with the current net info, the report helper
      // records it and finishes the CGI request, a new media source built from url and playTime
      // replaces the params' source, URLs are updated, the state becomes 3, and finally
      // onVideoCGIED fires.
      TVKEventParams.GetVInfoResponseParam param = new TVKEventParams.GetVInfoResponseParam();
      param.videoInfo = mPlaybackInfo.netVideoInfo();
      mWrapperListener.onInfo(TVKPlayerWrapper.this, 521, 0L, 0L, param);
      mReportHelper.setNetVideoInfo(mPlaybackInfo.netVideoInfo());
      mReportHelper.cgiRequestFinish(mState, "", null);
      mPlaybackParams.mediaSource(new TVKMediaSource(url, playTime, new HashMap()));
      TVKPlayerWrapperHelper.NetVideoInfoHelper.dealNetVideoInfoUpdateUrls(mPlaybackInfo, mPlaybackParams);
      mState.changeState(3);
      mPlayerListener.onVideoCGIED(mPlaybackInfo.netVideoInfo());
    }

    @Override
    public void onGetHighRailInfoFailed(int requestType, TVKPlayerWrapperInfo.RequestInfo requestInfo, int errType, int errCode) {
      if (requestType != 5) {
        TVKPlayerWrapperException e = new TVKPlayerWrapperException();
        e.commInfo.state = mState.copy();
        e.commInfo.level = 1;
        e.commInfo.msg = "high rail info failed, but req type not high rail";
        processException(e);
        return;
      }
      // This callback receives neither a message nor XML, so both are passed as empty strings,
      // with errCode in the detail-code position.
      handleOnVideoInfoError(requestType, requestInfo, errType, errCode, "", "");
    }


  }
}
