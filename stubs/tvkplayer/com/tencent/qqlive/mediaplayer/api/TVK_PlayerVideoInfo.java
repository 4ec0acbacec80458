package com.tencent.qqlive.mediaplayer.api;

/**
 * Stand-in for the old Tencent video SDK's play request (com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
 * the SDK is not served): the play type, video id and cover id the app hands to the player.
 */
public class TVK_PlayerVideoInfo {
    private int playType;
    private String vid;
    private String cid;

    public TVK_PlayerVideoInfo(int playType, String vid, String cid) {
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

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
