package com.tencent.nbagametime.flowmedia;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;

/**
 * What the ControllerView reports to its player (the user's taps) and asks it (position, next item,
 * definitions).
 */
public interface IVideoUIListner {
    void onPlayStart();

    void onPlayStop();

    void onPlayPause();

    void onPlayResume();

    void onMuteChanged(boolean mute);

    void onFullScreenClick();

    void onActionClick();

    void onNextClick();

    void onDlnaClick();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    String getNextTitle();

    boolean hasNext();

    TVKNetVideoInfo.DefnInfo getSelectedDefinition();

    TVKNetVideoInfo getVideoInfo();

    void switchDefinition(TVKNetVideoInfo.DefnInfo definition);
}
