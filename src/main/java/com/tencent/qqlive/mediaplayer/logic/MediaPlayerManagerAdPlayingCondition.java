/*
 * Exposes MediaPlayerManager's ad-state fields through the report module's AdPlayingCondition,
 * reading the manager's state fresh on each call.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.report.ReportCallbacks;

class MediaPlayerManagerAdPlayingCondition implements ReportCallbacks.AdPlayingCondition
{
  final MediaPlayerManager manager;

  MediaPlayerManagerAdPlayingCondition(MediaPlayerManager paramMediaPlayerManager)
  {
    this.manager = paramMediaPlayerManager;
  }

  // True while any of the ad slots is still in progress.
  @Override
  public boolean isAdPlaying()
  {
    // The slots are tested differently: pre-roll counts in any state except NONE or DONE,
    // post-roll only while PREPARING, PREPARED or PLAYING, and mid-roll only while PLAYING;
    // loopAdState is not consulted.
    return ((this.manager.preAdState != MediaPlayerManager.VideoAdState.AD_STATE_NONE) && (this.manager.preAdState != MediaPlayerManager.VideoAdState.AD_STATE_DONE)) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PREPARING) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PREPARED) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PLAYING) || (this.manager.midAdState == MediaPlayerManager.VideoAdState.AD_STATE_PLAYING);
  }
}
