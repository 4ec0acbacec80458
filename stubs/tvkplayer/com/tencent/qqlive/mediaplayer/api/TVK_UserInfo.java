package com.tencent.qqlive.mediaplayer.api;

/**
 * Stand-in for the old Tencent video SDK's viewer account (com.tencent.qqlive.mediaplayer.api.TVK_UserInfo; the
 * SDK is not served). The app only creates it with empty login values: no one is signed in to the video service.
 */
public class TVK_UserInfo {
    private final String loginCookie;
    private final String uin;

    public TVK_UserInfo(String loginCookie, String uin) {
        this.loginCookie = loginCookie;
        this.uin = uin;
    }
}
