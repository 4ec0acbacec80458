package com.tencent.qqlive.tvkplayer.api;

import java.io.Serializable;

/**
 * Stand-in for the TVK player SDK's video description (the SDK is not served): what to play, a play
 * type with the video id and the collection id. It travels in intents, so it is Serializable.
 */
public class TVKPlayerVideoInfo implements Serializable {
    private final int playType;
    private final String vid;
    private final String cid;

    public TVKPlayerVideoInfo(int playType, String vid, String cid) {
        this.playType = playType;
        this.vid = vid;
        this.cid = cid;
    }

    public int getPlayType() {
        return playType;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }
}
