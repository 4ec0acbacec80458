package com.jalmetec.function.flowmedia.event;

import android.app.Activity;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * Asks the home screen to open the casting (DLNA) screen for a video: the activity to start it from,
 * the viewer and video descriptions and the video id.
 */
public class EventDlna {
    public Activity activity;
    public TVKUserInfo mUserInfo;
    public TVKPlayerVideoInfo mVideoInfo;
    public String vid;

    public EventDlna(Activity activity, TVKUserInfo mUserInfo, TVKPlayerVideoInfo mVideoInfo, String vid) {
        this.activity = activity;
        this.mUserInfo = mUserInfo;
        this.mVideoInfo = mVideoInfo;
        this.vid = vid;
    }
}
