/*
 * Runnable that builds the loop ad for a MediaPlayerManager and starts loading it, writing its
 * results back into the manager's shared fields. It needs the manager's videoView. On success it
 * sets loopAd and moves loopAdState to CGIING. On a null view, a null ad or an exception it resets
 * loopAdState to NONE.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.utils.MediaLog;
import com.tencent.qqlive.mediaplayer.videoad.VideoAdCreator;

class MediaPlayerManagerCreateLoopAdRunnable implements Runnable
{
  final MediaPlayerManager manager;

  MediaPlayerManagerCreateLoopAdRunnable(MediaPlayerManager paramMediaPlayerManager)
  {
    this.manager = paramMediaPlayerManager;
  }

  @Override
  public void run()
  {
    if (this.manager.videoView == null)
    {
      this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
      MediaLog.log("MediaPlayerManager.java", 0, 10, this.manager.logTag, "loop ad, view is null:");
      return;
    }
    try
    {
      MediaLog.log("MediaPlayerManager.java", 0, 40, this.manager.logTag, "start create loop ad");
      this.manager.loopAd = VideoAdCreator.createLoopAd(this.manager.context, this.manager.videoView, this.manager.adConfig);
      if (this.manager.loopAd != null)
      {
        // User info is re-read from the listener, when one is set, so loadAd receives the current
        // value rather than an earlier one.
        if (this.manager.userInfoListener != null)
          this.manager.userInfo = this.manager.userInfoListener.onGetUserInfo(this.manager);
        this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_CGIING;
        this.manager.loopAd.setAdListener(this.manager.loopAdListener);
        this.manager.loopAd.loadAd(this.manager.loopAdParams, this.manager.adExtraParams, this.manager.userInfo);
        return;
      }
      // A null from createLoopAd leaves no ad to load, so the state drops back to NONE.
      this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
      return;
    }
    catch (Exception localException)
    {
      this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
      MediaLog.log("MediaPlayerManager.java", 0, 10, this.manager.logTag, "loop ad, e:" + localException.toString());
    }
  }
}
