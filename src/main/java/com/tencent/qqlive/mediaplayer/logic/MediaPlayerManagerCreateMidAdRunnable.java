/*
 * Runnable that builds the mid-roll ad for a MediaPlayerManager and starts its load, storing midAd
 * and midAdState on the manager. Unlike the loop-ad runnable, it passes the content request's
 * videoInfo to loadAd. A caught Throwable is only logged, without touching midAdState.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.utils.MediaLog;
import com.tencent.qqlive.mediaplayer.videoad.VideoAdCreator;

class MediaPlayerManagerCreateMidAdRunnable implements Runnable
{
  final MediaPlayerManager manager;

  MediaPlayerManagerCreateMidAdRunnable(MediaPlayerManager paramMediaPlayerManager)
  {
    this.manager = paramMediaPlayerManager;
  }

  @Override
  public void run()
  {
    try
    {
      if (this.manager.videoView == null)
      {
        MediaLog.log("MediaPlayerManager.java", 0, 10, this.manager.logTag, "mid ad, view is null:");
        this.manager.midAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
        return;
      }
      MediaLog.log("MediaPlayerManager.java", 0, 40, this.manager.logTag, "start create mid ad");
      this.manager.midAd = VideoAdCreator.createMidAd(this.manager.context, this.manager.videoView, this.manager.adConfig);
      if (this.manager.midAd != null)
      {
        if (this.manager.userInfoListener != null)
          this.manager.userInfo = this.manager.userInfoListener.onGetUserInfo(this.manager);
        // Here the listener is attached before the state becomes CGIING, the reverse of the order
        // used for the loop ad.
        this.manager.midAd.setAdListener(this.manager.midAdListener);
        this.manager.midAdState = MediaPlayerManager.VideoAdState.AD_STATE_CGIING;
        // videoRequest is dereferenced here, so if it is null the resulting exception is handled
        // by the catch below.
        this.manager.midAd.loadAd(this.manager.videoRequest.videoInfo, this.manager.midAdParams, this.manager.adExtraParams, this.manager.userInfo);
        return;
      }
      this.manager.midAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
      return;
    }
    catch (Throwable localThrowable)
    {
      MediaLog.logException(this.manager.logTag, localThrowable);
    }
  }
}
