package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

/**
 * Stand-in for the old Tencent video SDK's factory (com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory; the
 * SDK is not served): the video view, the player and the cast manager the app asks it for.
 */
public interface TVK_IProxyFactory {

    IVideoViewBase createVideoView_Scroll(Context context);

    IVideoViewBase createVideoView(Context context);

    TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase videoView);

    TVK_IDlnaMgr getDlnaInstance();
}
