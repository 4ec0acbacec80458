package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;

/**
 * Stand-in for the old Tencent video SDK's factory under its later package name
 * (com.tencent.qqlive.multimedia.tvkplayer.api.ITVKProxyFactory; the SDK is not served): the video view and the
 * player the legacy list player asks it for.
 */
public interface ITVKProxyFactory {

    ITVKVideoViewBase createVideoView(Context context);

    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView);
}
