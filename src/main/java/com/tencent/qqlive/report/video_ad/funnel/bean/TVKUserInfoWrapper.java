/*
 * Plain mutable holder for a user's access token, login cookie and VIP flag; setters store values
 * as given, getters return them unchanged, and the flag is false until set.
 */
package com.tencent.qqlive.report.video_ad.funnel.bean;

public class TVKUserInfoWrapper {
    private String accessToken;
    private String loginCookie;
    private boolean vip;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getLoginCookie() {
        return this.loginCookie;
    }

    public boolean isVip() {
        return this.vip;
    }
}
